/*
 * Gives typed access to the fragment_dialog_score layout: cancel and confirm buttons plus action,
 * content and score texts. Instances come either from an inflate overload or from bind on an
 * already inflated root. The data binding library then creates the concrete subclass, which looks
 * up the five views and passes them in parameter order to the protected constructor.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Binding for fragment_dialog_score: the action, content and score texts and the two buttons. The
 * view fields are set once in the constructor. It has no bindable variables.
 */
public abstract class FragmentDialogScoreBinding extends ViewDataBinding {
  public final Button btnCancel;

  public final Button btnComfirm;

  public final TextView tvAction;

  public final TextView tvContent;

  public final TextView tvScore;

  /**
   * Parameter order is fixed (btnCancel, btnComfirm, tvAction, tvContent, tvScore), and the
   * subclass passes its looked-up views in exactly this order.
   */
  protected FragmentDialogScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnComfirm, TextView tvAction, TextView tvContent, TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnComfirm = btnComfirm;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvScore = tvScore;
  }

  public static FragmentDialogScoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogScoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout is attached to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentDialogScoreBinding>inflateInternal(inflater, R.layout.fragment_dialog_score, root, attachToRoot, component);
  }

  public static FragmentDialogScoreBinding inflate(LayoutInflater inflater) {
    // With no parent, the returned root is neither attached nor given parent-resolved layout
    // parameters; the caller, for example a dialog fragment's view creation, must place it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogScoreBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentDialogScoreBinding>inflateInternal(inflater, R.layout.fragment_dialog_score, null, false, component);
  }

  public static FragmentDialogScoreBinding bind(View view) {
    // Falls back to the default component, which is null when none has been registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogScoreBinding bind(View view, Object component) {
    // The view must be the root of an inflated fragment_dialog_score layout.
    return (FragmentDialogScoreBinding)bind(component, view, R.layout.fragment_dialog_score);
  }
}
