/*
 * Gives typed access to the two buttons of the dialog_share_to_wx layout. A caller gets an
 * instance either by inflating the layout through an inflate overload or by binding an already
 * inflated root. Both routes go through the data binding library, which creates the concrete
 * subclass and passes the two buttons to the protected constructor. The button fields are final
 * and never change after construction.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on dialog_share_to_wx: asks whether to share to WeChat, with cancel and confirm
 * buttons. It has no bound variables.
 */
public abstract class DialogShareToWxBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnComfirm;

    /**
     * _localFieldCount tells the base class how many observed fields to track; the subclass passes
     * 0.
     */
    protected DialogShareToWxBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnCancel, Button btnComfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnComfirm = btnComfirm;
    }

    @NonNull
    public static DialogShareToWxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShareToWxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is attached to root only when attachToRoot is true; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<DialogShareToWxBinding>inflateInternal(inflater, R.layout.dialog_share_to_wx, root, attachToRoot, component);
    }

    @NonNull
    public static DialogShareToWxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a window or view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogShareToWxBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogShareToWxBinding>inflateInternal(inflater, R.layout.dialog_share_to_wx, null, false, component);
    }

    /**
     * The view must be the root of an inflated dialog_share_to_wx layout.
     */
    public static DialogShareToWxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShareToWxBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogShareToWxBinding)bind(component, view, R.layout.dialog_share_to_wx);
    }
}
