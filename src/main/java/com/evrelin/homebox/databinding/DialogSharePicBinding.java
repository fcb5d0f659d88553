package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on dialog_share_pic, the picture sharing dialog. No screen looks up its views and it has no bound
 * variables, so it holds only its root.
 */
public abstract class DialogSharePicBinding extends ViewDataBinding {

    protected DialogSharePicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogSharePicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSharePicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogSharePicBinding>inflateInternal(inflater, R.layout.dialog_share_pic, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSharePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSharePicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogSharePicBinding>inflateInternal(inflater, R.layout.dialog_share_pic, null, false, component);
    }

    /**
     * The view must be the root of an inflated dialog_share_pic layout.
     */
    public static DialogSharePicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSharePicBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogSharePicBinding)bind(component, view, R.layout.dialog_share_pic);
    }
}
