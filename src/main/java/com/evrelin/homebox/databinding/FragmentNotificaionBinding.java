/*
 * Holds typed references to the RecyclerView and SpringView of the fragment_notificaion layout and
 * one bindable flag, isNoData, and offers static factories that inflate or bind that layout. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_notificaion, so callers get back whatever concrete subclass serves that
 * layout. The overloads without a component argument fill in DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated ones.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.liaoinstan.springview.widget.SpringView;

public abstract class FragmentNotificaionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SpringView springView;

  /**
   * The getter reads this field directly; writes must go through setIsNoData so the subclass can
   * mark the value dirty and schedule a rebind.
   */
  @Bindable
  protected boolean mIsNoData;

  protected FragmentNotificaionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SpringView springView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.springView = springView;
  }

  /**
   * The subclass stores the value, flags it dirty and requests a rebind instead of updating views
   * at once.
   */
  public abstract void setIsNoData(boolean isNoData);

  public boolean getIsNoData() {
    return mIsNoData;
  }

  @NonNull
  public static FragmentNotificaionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificaionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificaionBinding>inflateInternal(inflater, R.layout.fragment_notificaion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificaionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificaionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays unattached and gets no
    // layout params from a parent.
    return ViewDataBinding.<FragmentNotificaionBinding>inflateInternal(inflater, R.layout.fragment_notificaion, null, false, component);
  }

  public static FragmentNotificaionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificaionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_notificaion layout.
    return (FragmentNotificaionBinding)bind(component, view, R.layout.fragment_notificaion);
  }
}
