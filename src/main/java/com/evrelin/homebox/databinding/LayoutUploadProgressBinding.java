/*
 * Gives callers the upload icon and the circular progress view of layout_upload_progress as final
 * fields, so they can swap or update them without a findViewById lookup. The protected constructor
 * receives both views from the concrete subclass, which maps them out of the inflated tree. The
 * static methods create instances: inflate builds a new tree from the layout, and bind wraps a
 * root inflated elsewhere. The overloads without a component pass DataBindingUtil's default
 * component to their deprecated twins.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;
import com.evrelin.homebox.album.view.CircularProgressView;

/**
 * Typed handle on layout_upload_progress: the upload icon and the circular progress that replaces it
 * while uploading. It has no bound variables.
 */
public abstract class LayoutUploadProgressBinding extends ViewDataBinding {

    /**
     * Filled from the view with id iv_upload and never reassigned.
     */
    @NonNull
    public final ImageView ivUpload;

    /**
     * Filled from the view with id progress_view; callers drive its progress directly, since no
     * binding expression touches it.
     */
    @NonNull
    public final CircularProgressView progressView;

    protected LayoutUploadProgressBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivUpload, CircularProgressView progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUpload = ivUpload;
        this.progressView = progressView;
    }

    @NonNull
    public static LayoutUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
        return ViewDataBinding.<LayoutUploadProgressBinding>inflateInternal(inflater, R.layout.layout_upload_progress, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LayoutUploadProgressBinding>inflateInternal(inflater, R.layout.layout_upload_progress, null, false, component);
    }

    /**
     * The view must be the root of an inflated layout_upload_progress layout.
     */
    public static LayoutUploadProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutUploadProgressBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutUploadProgressBinding)bind(component, view, R.layout.layout_upload_progress);
    }
}
