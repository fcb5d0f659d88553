/*
 * Gives the popup_picture_info view tree a typed binding that carries one ResourceVo. Callers
 * inflate or bind through the static methods, then hand in the resource with setRes. The subclass
 * stores it in mRes, marks it dirty and schedules a rebind, and getRes reads the same field back.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones, which do the inflating or binding.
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

import com.evrelin.homebox.R;
import com.evrelin.homebox.network.model.resource_info.ResourceVo;

/**
 * Typed handle on popup_picture_info, the bottom sheet with the details of one picture, bound to its
 * ResourceVo.
 */
public abstract class PopupPictureInfoBinding extends ViewDataBinding {

    /**
     * Bindable gives res a property id, which setRes announces through notifyPropertyChanged; the
     * field is protected so the subclass can write it.
     */
    @Bindable
    protected ResourceVo mRes;

    protected PopupPictureInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract, so the subclass pairs the store with its dirty bit and rebind request; null is
     * accepted.
     */
    public abstract void setRes(@Nullable ResourceVo res);

    @Nullable
    public ResourceVo getRes() {
        return mRes;
    }

    @NonNull
    public static PopupPictureInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupPictureInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupPictureInfoBinding>inflateInternal(inflater, R.layout.popup_picture_info, root, attachToRoot, component);
    }

    @NonNull
    public static PopupPictureInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupPictureInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<PopupPictureInfoBinding>inflateInternal(inflater, R.layout.popup_picture_info, null, false, component);
    }

    /**
     * The view must be the root of an inflated popup_picture_info layout.
     */
    public static PopupPictureInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupPictureInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopupPictureInfoBinding)bind(component, view, R.layout.popup_picture_info);
    }
}
