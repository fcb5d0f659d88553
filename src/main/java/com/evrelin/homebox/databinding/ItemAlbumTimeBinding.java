/*
 * Holds typed references to the seven views of the item_album_time layout, including a nested
 * RecyclerView, and declares no bindable variables of its own. The static inflate and bind
 * factories all resolve R.layout.item_album_time. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which call
 * ViewDataBinding.inflateInternal or bind.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public abstract class ItemAlbumTimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addAlbum;

  @NonNull
  public final LinearLayout layoutFrom;

  @NonNull
  public final RecyclerView rvAlbumTime;

  @NonNull
  public final LinearLayout timeLineAlbumListLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvFrom;

  /**
   * Arguments arrive in the order the concrete subclass supplies them. Two parameters of the same
   * view type could be swapped without a compile error and would bind the wrong views.
   */
  protected ItemAlbumTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addAlbum, LinearLayout layoutFrom, RecyclerView rvAlbumTime,
      LinearLayout timeLineAlbumListLayout, TextView tv1, TextView tvDay, TextView tvFrom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAlbum = addAlbum;
    this.layoutFrom = layoutFrom;
    this.rvAlbumTime = rvAlbumTime;
    this.timeLineAlbumListLayout = timeLineAlbumListLayout;
    this.tv1 = tv1;
    this.tvDay = tvDay;
    this.tvFrom = tvFrom;
  }

  /**
   * Inside a RecyclerView adapter, attachToRoot must be false, because the list attaches item
   * views itself.
   */
  @NonNull
  public static ItemAlbumTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumTimeBinding>inflateInternal(inflater, R.layout.item_album_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlbumTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params, so a list item may lose its declared size.
    return ViewDataBinding.<ItemAlbumTimeBinding>inflateInternal(inflater, R.layout.item_album_time, null, false, component);
  }

  /**
   * Uses the default binding component.
   */
  public static ItemAlbumTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated item_album_time layout.
    return (ItemAlbumTimeBinding)bind(component, view, R.layout.item_album_time);
  }
}
