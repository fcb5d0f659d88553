/*
 * Gives typed access to the views of the dialog_share_pic layout: a text button, a close image and
 * a picture list. Callers either inflate the layout through one of the inflate overloads or attach
 * to an already inflated root with bind. Both paths end in the data binding library, which builds
 * the concrete subclass and passes the three looked-up views to the protected constructor.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Binding for dialog_share_pic: the pictures list and the two buttons. The view fields are set once
 * in the constructor. It has no bindable variables.
 */
public abstract class DialogSharePicBinding extends ViewDataBinding {
  public final TextView btnShare;

  public final ImageView imgClose;

  public final RecyclerView rvPics;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the views arrive
   * already found, so nothing here searches the view tree.
   */
  protected DialogSharePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnShare, ImageView imgClose, RecyclerView rvPics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.imgClose = imgClose;
    this.rvPics = rvPics;
  }

  public static DialogSharePicBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSharePicBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogSharePicBinding>inflateInternal(inflater, R.layout.dialog_share_pic, root, attachToRoot, component);
  }

  public static DialogSharePicBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and the
    // view is not attached, so the caller must add it, for example as a dialog's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSharePicBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogSharePicBinding>inflateInternal(inflater, R.layout.dialog_share_pic, null, false, component);
  }

  public static DialogSharePicBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSharePicBinding bind(View view, Object component) {
    // The view must be the root of an inflated dialog_share_pic layout.
    return (DialogSharePicBinding)bind(component, view, R.layout.dialog_share_pic);
  }
}
