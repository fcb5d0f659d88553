/*
 * Creates PickerActionbarBinding instances for the picker_actionbar layout. Inflate overloads
 * build a fresh tree, and bind overloads wrap a root that is already inflated. The shorter forms
 * pass DataBindingUtil's default component into the deprecated ones, which make the single call to
 * inflateInternal or bind. Each cast is sound only when the layout id matches the view's layout.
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
 * Typed handle on picker_actionbar, the picker's action bar. No screen looks up its views and it has no bound
 * variables, so it holds only its root.
 */
public abstract class PickerActionbarBinding extends ViewDataBinding {

    /**
     * Called by the subclass with zero tracked observable fields.
     */
    protected PickerActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PickerActionbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root still shapes the bar's layout parameters, but the
        // caller must add the bar to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PickerActionbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PickerActionbarBinding>inflateInternal(inflater, R.layout.picker_actionbar, root, attachToRoot, component);
    }

    @NonNull
    public static PickerActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PickerActionbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent at all: the bar's root gets no layout parameters from a container until the
        // caller adds it somewhere.
        return ViewDataBinding.<PickerActionbarBinding>inflateInternal(inflater, R.layout.picker_actionbar, null, false, component);
    }

    /**
     * The view must be the root of an inflated picker_actionbar layout.
     */
    public static PickerActionbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PickerActionbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (PickerActionbarBinding)bind(component, view, R.layout.picker_actionbar);
    }
}
