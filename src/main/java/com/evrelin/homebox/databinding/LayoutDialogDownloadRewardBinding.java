/*
 * Holds the download-reward dialog's views in final fields that the constructor sets once.
 * Instances come from static inflate and bind overloads, which all end at the same layout id. The
 * overloads without a component argument substitute DataBindingUtil's default component. These
 * signatures carry no nullness annotations, but root and component are still passed straight
 * through to the base methods.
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

/**
 * Binding for layout_dialog_download_reward: the points text and the two buttons. The view fields are
 * set once in the constructor. It has no bindable variables.
 */
public abstract class LayoutDialogDownloadRewardBinding extends ViewDataBinding {
  /**
   * A TextView, not a Button; filled from slot 3 of the mapped views is wrong, it is filled from
   * slot 1.
   */
  public final TextView btnComfirm;

  /**
   * Filled from slot 2 of the mapped views.
   */
  public final ImageView imgClose;

  /**
   * Filled from slot 3. No variable binds it, so any text it shows is set by callers through this
   * field.
   */
  public final TextView tvIntergral;

  protected LayoutDialogDownloadRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnComfirm, ImageView imgClose, TextView tvIntergral) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComfirm = btnComfirm;
    this.imgClose = imgClose;
    this.tvIntergral = tvIntergral;
  }

  public static LayoutDialogDownloadRewardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogDownloadRewardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutDialogDownloadRewardBinding>inflateInternal(inflater, R.layout.layout_dialog_download_reward, root, attachToRoot, component);
  }

  public static LayoutDialogDownloadRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogDownloadRewardBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<LayoutDialogDownloadRewardBinding>inflateInternal(inflater, R.layout.layout_dialog_download_reward, null, false, component);
  }

  public static LayoutDialogDownloadRewardBinding bind(View view) {
    // Uses the default component, like the component-free inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogDownloadRewardBinding bind(View view, Object component) {
    // The view must be the root of an inflated layout_dialog_download_reward layout.
    return (LayoutDialogDownloadRewardBinding)bind(component, view, R.layout.layout_dialog_download_reward);
  }
}
