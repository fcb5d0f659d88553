/*
 * Base type for R.layout.view_upload_more_picture. It exposes a header RelativeLayout, a close
 * icon, a plain View, a LinearLayout holding three SelectableImageView slots, and a TextView. It
 * declares no bindable variables and only hands out direct references to these views. The static
 * inflate overloads load the layout either into a given parent or detached, and bind wraps a view
 * that is already inflated. The overloads without a component argument forward DataBindingUtil's
 * default component.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;
import com.evrelin.homebox.album.view.SelectableImageView;

public abstract class ViewUploadMorePictureBinding extends ViewDataBinding {
  /**
   * The field name starts with a capital letter, matching its view id Rectangle_view, so callers
   * refer to it as binding.RectangleView.
   */
  public final View RectangleView;

  public final ImageView imgClose;

  public final LinearLayout locationPictureLayout;

  /**
   * The three photo slots are separate fields rather than a list, so code that handles them must
   * name photo1, photo2 and photo3 one by one.
   */
  public final SelectableImageView photo1;

  public final SelectableImageView photo2;

  public final SelectableImageView photo3;

  public final RelativeLayout rlTitle;

  public final TextView upload;

  /**
   * The views are stored exactly as passed and nothing is looked up here, so a subclass must
   * supply them in this parameter order.
   */
  protected ViewUploadMorePictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View RectangleView, ImageView imgClose,
      LinearLayout locationPictureLayout, SelectableImageView photo1, SelectableImageView photo2,
      SelectableImageView photo3, RelativeLayout rlTitle, TextView upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RectangleView = RectangleView;
    this.imgClose = imgClose;
    this.locationPictureLayout = locationPictureLayout;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.rlTitle = rlTitle;
    this.upload = upload;
  }

  /**
   * When attachToRoot is true the inflated root is added to root; when it is false, root only
   * supplies layout parameters.
   */
  public static ViewUploadMorePictureBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUploadMorePictureBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewUploadMorePictureBinding>inflateInternal(inflater, R.layout.view_upload_more_picture, root, attachToRoot, component);
  }

  /**
   * Returns a root with no parent, which the caller must attach itself.
   */
  public static ViewUploadMorePictureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUploadMorePictureBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ViewUploadMorePictureBinding>inflateInternal(inflater, R.layout.view_upload_more_picture, null, false, component);
  }

  public static ViewUploadMorePictureBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUploadMorePictureBinding bind(View view, Object component) {
    return (ViewUploadMorePictureBinding)bind(component, view, R.layout.view_upload_more_picture);
  }
}
