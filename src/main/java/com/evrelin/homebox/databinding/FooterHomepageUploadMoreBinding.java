/*
 * Gives typed access to the footer_homepage_upload_more layout through its single LinearLayout,
 * layoutUoloadMore. Callers inflate the layout with one of the inflate overloads or attach to an
 * already inflated root with bind. Either way the data binding library constructs the concrete
 * subclass, which looks up the view and passes it to the protected constructor. The field is final
 * and set once.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on footer_homepage_upload_more, the last page of the home pager that invites
 * uploading more. It has no bound variables.
 */
public abstract class FooterHomepageUploadMoreBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutUoloadMore;

    /**
     * _localFieldCount is forwarded to the base class as the number of observed fields; the
     * subclass passes 0.
     */
    protected FooterHomepageUploadMoreBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout layoutUoloadMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutUoloadMore = layoutUoloadMore;
    }

    @NonNull
    public static FooterHomepageUploadMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FooterHomepageUploadMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends its layout parameters and the caller
        // attaches the view later.
        return ViewDataBinding.<FooterHomepageUploadMoreBinding>inflateInternal(inflater, R.layout.footer_homepage_upload_more, root, attachToRoot, component);
    }

    @NonNull
    public static FooterHomepageUploadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent means the root's layout parameters are not resolved against
        // any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FooterHomepageUploadMoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FooterHomepageUploadMoreBinding>inflateInternal(inflater, R.layout.footer_homepage_upload_more, null, false, component);
    }

    /**
     * The view must be the root of an inflated footer_homepage_upload_more layout.
     */
    public static FooterHomepageUploadMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FooterHomepageUploadMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (FooterHomepageUploadMoreBinding)bind(component, view, R.layout.footer_homepage_upload_more);
    }
}
