/*
 * Base type for R.layout.view_selectable_image_view. It holds the image, its RelativeLayout
 * container, a mask view, a selection icon and a bindable selected flag that the concrete subclass
 * applies to the views. Every static inflate and bind overload loads or wraps that one layout. The
 * overloads without a component argument pass DataBindingUtil's default component on to the longer
 * forms, which call inflateInternal or bind.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

public abstract class ViewSelectableImageViewBinding extends ViewDataBinding {
  public final ImageView img;

  public final RelativeLayout layout;

  public final View maskView;

  public final ImageView selected;

  /**
   * Stays false until setSelected runs. getSelected reads this field directly and never triggers a
   * rebind.
   */
  @Bindable
  protected boolean mSelected;

  protected ViewSelectableImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, RelativeLayout layout, View maskView, ImageView selected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.layout = layout;
    this.maskView = maskView;
    this.selected = selected;
  }

  /**
   * An implementation must store the value and schedule the views to update; this base class has
   * no logic of its own for it.
   */
  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return mSelected;
  }

  /**
   * When attachToRoot is true the inflated root is added to root; when it is false, root only
   * supplies layout parameters.
   */
  public static ViewSelectableImageViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectableImageViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewSelectableImageViewBinding>inflateInternal(inflater, R.layout.view_selectable_image_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root to a
   * hierarchy itself.
   */
  public static ViewSelectableImageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectableImageViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ViewSelectableImageViewBinding>inflateInternal(inflater, R.layout.view_selectable_image_view, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of creating a new one.
   */
  public static ViewSelectableImageViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectableImageViewBinding bind(View view, Object component) {
    return (ViewSelectableImageViewBinding)bind(component, view, R.layout.view_selectable_image_view);
  }
}
