/*
 * Typed holder for the activity_family_contribution layout, exposing its back-button container,
 * title bar and list as final fields with no binding variables. Each static factory ends in
 * ViewDataBinding with this layout's resource ID. When no component is passed, DataBindingUtil's
 * default component is used.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public abstract class ActivityFamilyContributionBinding extends ViewDataBinding {
  public final LinearLayout activityImIvBack;

  public final RelativeLayout activityImRlTitle;

  public final RecyclerView recyclerView;

  /**
   * The views come from the Impl subclass, which casts them out of its mapped bindings array. They
   * are then fixed for the binding's lifetime.
   */
  protected ActivityFamilyContributionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityImIvBack, RelativeLayout activityImRlTitle,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityImIvBack = activityImIvBack;
    this.activityImRlTitle = activityImRlTitle;
    this.recyclerView = recyclerView;
  }

  public static ActivityFamilyContributionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyContributionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated view is added to root or only uses it for layout
    // params.
    return ViewDataBinding.<ActivityFamilyContributionBinding>inflateInternal(inflater, R.layout.activity_family_contribution, root, attachToRoot, component);
  }

  public static ActivityFamilyContributionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyContributionBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and attachToRoot false, so the root's layout params are those
    // the inflater gives without a parent.
    return ViewDataBinding.<ActivityFamilyContributionBinding>inflateInternal(inflater, R.layout.activity_family_contribution, null, false, component);
  }

  public static ActivityFamilyContributionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFamilyContributionBinding bind(View view,
      Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ActivityFamilyContributionBinding)bind(component, view, R.layout.activity_family_contribution);
  }
}
