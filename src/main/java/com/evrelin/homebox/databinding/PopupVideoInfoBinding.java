/*
 * Gives the popup_video_info view tree a typed binding holding one ResourceVo. After creating it
 * through the inflate or bind methods, callers pass the video's resource to setRes. The subclass
 * keeps it in mRes, flags it and schedules a rebind, and getRes returns that field. Overloads
 * lacking a component argument forward DataBindingUtil's default component to the deprecated
 * forms, which perform the actual inflate or bind.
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
 * Typed handle on popup_video_info, the bottom sheet with the details of one video, bound to its
 * ResourceVo.
 */
public abstract class PopupVideoInfoBinding extends ViewDataBinding {

    /**
     * Bindable assigns res the property id that setRes reports through notifyPropertyChanged; the
     * field is protected so the subclass can set it.
     */
    @Bindable
    protected ResourceVo mRes;

    protected PopupVideoInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Left abstract so the subclass can tie the assignment to its dirty bit and rebind request; a
     * null resource is allowed.
     */
    public abstract void setRes(@Nullable ResourceVo res);

    @Nullable
    public ResourceVo getRes() {
        return mRes;
    }

    @NonNull
    public static PopupVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupVideoInfoBinding>inflateInternal(inflater, R.layout.popup_video_info, root, attachToRoot, component);
    }

    @NonNull
    public static PopupVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopupVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<PopupVideoInfoBinding>inflateInternal(inflater, R.layout.popup_video_info, null, false, component);
    }

    /**
     * The view must be the root of an inflated popup_video_info layout.
     */
    public static PopupVideoInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupVideoInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopupVideoInfoBinding)bind(component, view, R.layout.popup_video_info);
    }
}
