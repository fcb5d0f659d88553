/*
 * Produces typed LayoutTwitterHeaderBinding objects for the layout_twitter_header view tree,
 * either by inflating the layout or by wrapping a root that was inflated elsewhere. Each overload
 * without a component argument passes DataBindingUtil's default component to a deprecated twin.
 * All creation therefore ends in inflateInternal for new trees or in bind for existing ones. The
 * layout id handed to those calls decides which binding is built, and the casts hold only for this
 * layout.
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
 * Typed handle on layout_twitter_header, the pull-to-refresh header of the album list. It has no
 * bound variables.
 */
public abstract class LayoutTwitterHeaderBinding extends ViewDataBinding {

    /**
     * Subclasses pass the binding component, the root view and how many observable fields they
     * track.
     */
    protected LayoutTwitterHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutTwitterHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new header is added to root; with false, root only supplies
        // layout parameters, and the caller must attach the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTwitterHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutTwitterHeaderBinding>inflateInternal(inflater, R.layout.layout_twitter_header, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutTwitterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTwitterHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LayoutTwitterHeaderBinding>inflateInternal(inflater, R.layout.layout_twitter_header, null, false, component);
    }

    /**
     * The view must be the root of an inflated layout_twitter_header layout.
     */
    public static LayoutTwitterHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTwitterHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutTwitterHeaderBinding)bind(component, view, R.layout.layout_twitter_header);
    }
}
