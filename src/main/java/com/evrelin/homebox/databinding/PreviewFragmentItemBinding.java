/*
 * Creates PreviewFragmentItemBinding instances for the preview_fragment_item layout, which holds
 * no exposed views or variables. Inflate overloads produce a new page tree, and bind overloads
 * wrap a root that was inflated already. The forms without a component hand DataBindingUtil's
 * default component to their deprecated counterparts, which make the one call to inflateInternal
 * or bind. The cast in each holds only for views of this layout.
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
 * Typed handle on preview_fragment_item, one page of the picker's preview. No screen looks up its views and it has no bound
 * variables, so it holds only its root.
 */
public abstract class PreviewFragmentItemBinding extends ViewDataBinding {

    /**
     * Reached only from the subclass, which tracks zero observable fields.
     */
    protected PreviewFragmentItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PreviewFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the page to root right away; false lets root lend layout
        // parameters while the caller adds the page later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PreviewFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PreviewFragmentItemBinding>inflateInternal(inflater, R.layout.preview_fragment_item, root, attachToRoot, component);
    }

    @NonNull
    public static PreviewFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PreviewFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no container, so the page's root has no parent layout parameters until it
        // is added somewhere.
        return ViewDataBinding.<PreviewFragmentItemBinding>inflateInternal(inflater, R.layout.preview_fragment_item, null, false, component);
    }

    /**
     * The view must be the root of an inflated preview_fragment_item layout.
     */
    public static PreviewFragmentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PreviewFragmentItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (PreviewFragmentItemBinding)bind(component, view, R.layout.preview_fragment_item);
    }
}
