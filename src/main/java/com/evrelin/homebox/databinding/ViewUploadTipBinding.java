/*
 * Base type for R.layout.view_upload_tip. It exposes a score icon, a close icon and a tip text
 * view as final fields and declares no bindable variables. The inflate overloads either attach to
 * a given parent or return a detached root, and bind wraps an existing view. The overloads without
 * a component argument forward DataBindingUtil's default component.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

public abstract class ViewUploadTipBinding extends ViewDataBinding {
  public final ImageView iconScore;

  public final ImageView imgClose;

  public final TextView tvTip;

  /**
   * The views are stored exactly as passed, so a subclass must supply them in the order iconScore,
   * imgClose, tvTip.
   */
  protected ViewUploadTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconScore, ImageView imgClose, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconScore = iconScore;
    this.imgClose = imgClose;
    this.tvTip = tvTip;
  }

  /**
   * When attachToRoot is true the inflated root is added to root; when it is false, root only
   * supplies layout parameters.
   */
  public static ViewUploadTipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUploadTipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewUploadTipBinding>inflateInternal(inflater, R.layout.view_upload_tip, root, attachToRoot, component);
  }

  /**
   * The returned root has no parent, so the caller must add it to a hierarchy.
   */
  public static ViewUploadTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUploadTipBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ViewUploadTipBinding>inflateInternal(inflater, R.layout.view_upload_tip, null, false, component);
  }

  public static ViewUploadTipBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUploadTipBinding bind(View view, Object component) {
    return (ViewUploadTipBinding)bind(component, view, R.layout.view_upload_tip);
  }
}
