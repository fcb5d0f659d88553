/*
 * Gives typed access to layout_status_bar_view. It has no view fields and no variables, so a
 * binding here carries only its root. Every inflate overload ends in inflateInternal with the
 * layout id, and the two bind overloads look up the binding for an already inflated view. The
 * versions without a component argument supply DataBindingUtil's default component.
 */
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
 * Typed handle on layout_status_bar_view, the bar that stands in for the status bar. No screen looks up its views and it has no bound
 * variables, so it holds only its root.
 */
public abstract class LayoutStatusBarViewBinding extends ViewDataBinding {

    /**
     * Only subclasses construct it; callers get instances from inflate or bind.
     */
    protected LayoutStatusBarViewBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutStatusBarViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and then attachToRoot has nothing to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutStatusBarViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutStatusBarViewBinding>inflateInternal(inflater, R.layout.layout_status_bar_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutStatusBarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutStatusBarViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root has no layout params from a container until the caller adds it.
        return ViewDataBinding.<LayoutStatusBarViewBinding>inflateInternal(inflater, R.layout.layout_status_bar_view, null, false, component);
    }

    /**
     * The view must be the root of an inflated layout_status_bar_view layout.
     */
    public static LayoutStatusBarViewBinding bind(@NonNull View view) {
        // Same layout id lookup as the deprecated overload, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutStatusBarViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutStatusBarViewBinding)bind(component, view, R.layout.layout_status_bar_view);
    }
}
