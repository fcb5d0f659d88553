/*
 * Exposes nine typed views of the fragment_upload_reward layout and two bindable values, content
 * and needInviteFamily, along with static inflate and bind factories for that layout. The getters
 * return the stored fields. The concrete subclass implements the abstract setters: it records the
 * change and schedules a rebind, so views update on the next binding pass rather than inside the
 * setter. Factories without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

public abstract class FragmentUploadRewardBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnComfirm;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCottonCoin;

  @NonNull
  public final ImageView imgDouble;

  @NonNull
  public final ImageView imgRedPacket;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTitle;

  /**
   * Text that the subclass writes into tvContent. Set it only through setContent so that a rebind
   * follows.
   */
  @Bindable
  protected CharSequence mContent;

  /**
   * Controls the visibility of imgDouble in the subclass: true shows it, false hides it with GONE.
   */
  @Bindable
  protected boolean mNeedInviteFamily;

  /**
   * The parameter order must match the casts the subclass passes from its bindings array. Swapping
   * two views of the same type would still compile but would bind the wrong ids.
   */
  protected FragmentUploadRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnComfirm, ImageView imgClose, ImageView imgCottonCoin, ImageView imgDouble,
      ImageView imgRedPacket, TextView tvContent, TextView tvPlus, TextView tvReward,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned before the subclass constructor continues, so the subclass can clear tags on these
    // fields right after super returns.
    this.btnComfirm = btnComfirm;
    this.imgClose = imgClose;
    this.imgCottonCoin = imgCottonCoin;
    this.imgDouble = imgDouble;
    this.imgRedPacket = imgRedPacket;
    this.tvContent = tvContent;
    this.tvPlus = tvPlus;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass marks the content bit dirty and requests a rebind; tvContent changes on the next
   * pass.
   */
  public abstract void setContent(CharSequence content);

  public CharSequence getContent() {
    return mContent;
  }

  /**
   * The subclass marks the visibility bit dirty and requests a rebind.
   */
  public abstract void setNeedInviteFamily(boolean needInviteFamily);

  public boolean getNeedInviteFamily() {
    return mNeedInviteFamily;
  }

  @NonNull
  public static FragmentUploadRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the inflater still applies the parent's layout
    // params but does not add the view.
    return ViewDataBinding.<FragmentUploadRewardBinding>inflateInternal(inflater, R.layout.fragment_upload_reward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root gets no layout params from a parent.
    return ViewDataBinding.<FragmentUploadRewardBinding>inflateInternal(inflater, R.layout.fragment_upload_reward, null, false, component);
  }

  public static FragmentUploadRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_upload_reward layout.
    return (FragmentUploadRewardBinding)bind(component, view, R.layout.fragment_upload_reward);
  }
}
