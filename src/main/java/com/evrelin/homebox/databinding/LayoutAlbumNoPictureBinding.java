/*
 * Gives typed access to layout_album_no_picture. The constructor stores the root RelativeLayout
 * and the upload LinearLayout in final fields, so the static inflate and bind overloads return a
 * binding whose fields are already filled. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones, which call inflateInternal or bind
 * with the layout id. The fields never change after construction.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on layout_album_no_picture, the empty album placeholder with its upload button. It
 * has no bound variables.
 */
public abstract class LayoutAlbumNoPictureBinding extends ViewDataBinding {

    /**
     * Filled from slot 0 of the mapped views, which is the layout's root.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    /**
     * Filled from slot 1. Nothing here sets a listener on it; callers reach the view through this
     * field.
     */
    @NonNull
    public final LinearLayout layoutUpload;

    protected LayoutAlbumNoPictureBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout layoutRoot, LinearLayout layoutUpload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutUpload = layoutUpload;
    }

    @NonNull
    public static LayoutAlbumNoPictureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAlbumNoPictureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutAlbumNoPictureBinding>inflateInternal(inflater, R.layout.layout_album_no_picture, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutAlbumNoPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAlbumNoPictureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the caller must add the root view to a container itself.
        return ViewDataBinding.<LayoutAlbumNoPictureBinding>inflateInternal(inflater, R.layout.layout_album_no_picture, null, false, component);
    }

    /**
     * The view must be the root of an inflated layout_album_no_picture layout.
     */
    public static LayoutAlbumNoPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAlbumNoPictureBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the component through unchanged; null is accepted by the signature.
        return (LayoutAlbumNoPictureBinding)bind(component, view, R.layout.layout_album_no_picture);
    }
}
