/*
 * Gives callers the more button, the upload button and the source label of view_local_upload_menu
 * as final fields, so click listeners and text can be set without looking views up. The protected
 * constructor takes the three views from the concrete subclass that maps them out of the inflated
 * tree. Instances come from the static methods: inflate builds the menu from its layout, and bind
 * wraps a root already inflated. Each overload without a component passes DataBindingUtil's
 * default component to its deprecated twin.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on view_local_upload_menu: where a local file comes from, the button that uploads it
 * and a more button. It has no bound variables.
 */
public abstract class ViewLocalUploadMenuBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final TextView btnUploadLocal;

    @NonNull
    public final TextView tvFromLocation;

    /**
     * Views arrive in the order btnMore, btnUploadLocal, tvFromLocation; the two TextView
     * arguments share a type, so swapping them would compile and assign each to the wrong field.
     */
    protected ViewLocalUploadMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnMore, TextView btnUploadLocal, TextView tvFromLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMore = btnMore;
        this.btnUploadLocal = btnUploadLocal;
        this.tvFromLocation = tvFromLocation;
    }

    @NonNull
    public static ViewLocalUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the menu to root at once; false borrows root's layout parameters
        // and leaves adding it to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewLocalUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewLocalUploadMenuBinding>inflateInternal(inflater, R.layout.view_local_upload_menu, root, attachToRoot, component);
    }

    @NonNull
    public static ViewLocalUploadMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewLocalUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewLocalUploadMenuBinding>inflateInternal(inflater, R.layout.view_local_upload_menu, null, false, component);
    }

    /**
     * The view must be the root of an inflated view_local_upload_menu layout.
     */
    public static ViewLocalUploadMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewLocalUploadMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewLocalUploadMenuBinding)bind(component, view, R.layout.view_local_upload_menu);
    }
}
