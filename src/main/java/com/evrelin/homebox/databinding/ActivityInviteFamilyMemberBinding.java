/*
 * Typed holder for the activity_invite_family_member layout, exposing title, loading overlay, back
 * area, description list and invite button as final fields with no binding variables. The static
 * inflate and bind factories all resolve to ViewDataBinding with this layout's resource ID. They
 * use DataBindingUtil's default component unless one is passed.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public abstract class ActivityInviteFamilyMemberBinding extends ViewDataBinding {
  /**
   * Container for the invite action.
   */
  public final FrameLayout layoutGotoWxInvite;

  public final LinearLayout layoutTitle;

  /**
   * The image inside loadingLayout; both are exposed, so the overlay and its image can be handled
   * separately.
   */
  public final ImageView loadingImage;

  public final FrameLayout loadingLayout;

  public final FrameLayout mainback;

  public final RecyclerView rvDescriptions;

  public final TextView tvMaintitle;

  public final TextView tvTitle;

  /**
   * Views are supplied once by the Impl subclass and cannot be replaced afterwards.
   */
  protected ActivityInviteFamilyMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutGotoWxInvite, LinearLayout layoutTitle,
      ImageView loadingImage, FrameLayout loadingLayout, FrameLayout mainback,
      RecyclerView rvDescriptions, TextView tvMaintitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGotoWxInvite = layoutGotoWxInvite;
    this.layoutTitle = layoutTitle;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.mainback = mainback;
    this.rvDescriptions = rvDescriptions;
    this.tvMaintitle = tvMaintitle;
    this.tvTitle = tvTitle;
  }

  public static ActivityInviteFamilyMemberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteFamilyMemberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // params.
    return ViewDataBinding.<ActivityInviteFamilyMemberBinding>inflateInternal(inflater, R.layout.activity_invite_family_member, root, attachToRoot, component);
  }

  public static ActivityInviteFamilyMemberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteFamilyMemberBinding inflate(LayoutInflater inflater,
      Object component) {
    // Creates the view detached, with no parent.
    return ViewDataBinding.<ActivityInviteFamilyMemberBinding>inflateInternal(inflater, R.layout.activity_invite_family_member, null, false, component);
  }

  public static ActivityInviteFamilyMemberBinding bind(View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteFamilyMemberBinding bind(View view,
      Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ActivityInviteFamilyMemberBinding)bind(component, view, R.layout.activity_invite_family_member);
  }
}
