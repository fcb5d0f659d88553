/*
 * Typed holder for the activity_family_info layout: sixteen view references plus two bindable
 * variables, a manager flag and a click handler. The setters are abstract so that the Impl
 * subclass can mark itself dirty and request a rebind when a value changes. The static factories
 * all resolve to ViewDataBinding with this layout's resource ID. They use DataBindingUtil's
 * default component unless one is passed.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.contact.view.activity.FamilyInfoActivity;

public abstract class ActivityFamilyInfoBinding extends ViewDataBinding {
  public final FrameLayout activityMyFamilyListFrame;

  public final ImageView activityMyFamilyListIvWaiting;

  public final ImageView arrow1;

  public final ImageView arrow2;

  /**
   * Kept as a plain View, so callers get no narrower type for the bar.
   */
  public final View familyInfoBar;

  public final ImageView img1;

  public final ImageView img2;

  public final ImageView ivFamilyMember;

  public final ConstraintLayout layoutFamilyName;

  public final ConstraintLayout layoutMemberContribute;

  public final LinearLayout llDissolveFamily;

  public final NestedScrollView nsLayout;

  public final RecyclerView rvFamilyMember;

  public final TextView tvDissolveFamily;

  public final TextView tvFamilyMemberTitle;

  public final TextView tvFamilyName;

  /**
   * Read when binding to show or hide arrow2. It is also passed to onFamilyNameClick when the
   * family-name row is tapped.
   */
  @Bindable
  protected boolean mIsManager;

  /**
   * Receives the family-name and member-contribution row clicks; while it is null those clicks do
   * nothing.
   */
  @Bindable
  protected FamilyInfoActivity.Clicker mClicker;

  /**
   * Views are passed in the Impl subclass's cast order and stored once; none of them can be
   * swapped later.
   */
  protected ActivityFamilyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityMyFamilyListFrame, ImageView activityMyFamilyListIvWaiting,
      ImageView arrow1, ImageView arrow2, View familyInfoBar, ImageView img1, ImageView img2,
      ImageView ivFamilyMember, ConstraintLayout layoutFamilyName,
      ConstraintLayout layoutMemberContribute, LinearLayout llDissolveFamily,
      NestedScrollView nsLayout, RecyclerView rvFamilyMember, TextView tvDissolveFamily,
      TextView tvFamilyMemberTitle, TextView tvFamilyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMyFamilyListFrame = activityMyFamilyListFrame;
    this.activityMyFamilyListIvWaiting = activityMyFamilyListIvWaiting;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.familyInfoBar = familyInfoBar;
    this.img1 = img1;
    this.img2 = img2;
    this.ivFamilyMember = ivFamilyMember;
    this.layoutFamilyName = layoutFamilyName;
    this.layoutMemberContribute = layoutMemberContribute;
    this.llDissolveFamily = llDissolveFamily;
    this.nsLayout = nsLayout;
    this.rvFamilyMember = rvFamilyMember;
    this.tvDissolveFamily = tvDissolveFamily;
    this.tvFamilyMemberTitle = tvFamilyMemberTitle;
    this.tvFamilyName = tvFamilyName;
  }

  /**
   * Callers must go through this setter rather than the field. The implementation also flags the
   * change and schedules a rebind, and writing mIsManager directly would skip that.
   */
  public abstract void setIsManager(boolean IsManager);

  public boolean getIsManager() {
    return mIsManager;
  }

  /**
   * Like setIsManager, the implementation flags the change and requests a rebind. The click
   * listeners themselves read the current value at click time.
   */
  public abstract void setClicker(FamilyInfoActivity.Clicker Clicker);

  public FamilyInfoActivity.Clicker getClicker() {
    return mClicker;
  }

  public static ActivityFamilyInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityFamilyInfoBinding>inflateInternal(inflater, R.layout.activity_family_info, root, attachToRoot, component);
  }

  public static ActivityFamilyInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null parent and attachToRoot false: the view is created detached and must be added by the
    // caller.
    return ViewDataBinding.<ActivityFamilyInfoBinding>inflateInternal(inflater, R.layout.activity_family_info, null, false, component);
  }

  public static ActivityFamilyInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyInfoBinding bind(View view, Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ActivityFamilyInfoBinding)bind(component, view, R.layout.activity_family_info);
  }
}
