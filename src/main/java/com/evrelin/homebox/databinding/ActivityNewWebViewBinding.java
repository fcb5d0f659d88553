/*
 * Abstract binding for activity_new_web_view that exposes four views as public final fields, set
 * once by the implementation's constructor. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout's id, and both bind overloads end in the
 * library's bind with the same id; the overloads without a component use DataBindingUtil's
 * default.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on activity_new_web_view: a title bar with its back button over the frame that
 * holds the web view. It has no bound variables.
 */
public abstract class ActivityNewWebViewBinding extends ViewDataBinding {

    /**
     * Only the frame is exposed, with no field typed as a web view, so callers work through this
     * container.
     */
    @NonNull
    public final FrameLayout layoutWebview;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final FrameLayout mainback;

    @NonNull
    public final TextView tvMaintitle;

    /**
     * Parameters follow the field order, not the slot order; the implementation passes bindings[4]
     * first, as layoutWebview.
     */
    protected ActivityNewWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout layoutWebview, LinearLayout llTitle, FrameLayout mainback,
        TextView tvMaintitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutWebview = layoutWebview;
        this.llTitle = llTitle;
        this.mainback = mainback;
        this.tvMaintitle = tvMaintitle;
    }

    @NonNull
    public static ActivityNewWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<ActivityNewWebViewBinding>inflateInternal(inflater, R.layout.activity_new_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes null and false, so the view is inflated detached.
        return ViewDataBinding.<ActivityNewWebViewBinding>inflateInternal(inflater, R.layout.activity_new_web_view, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_new_web_view layout.
     */
    public static ActivityNewWebViewBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class the library builds, and the cast relies on it
        // being this one.
        return (ActivityNewWebViewBinding)bind(component, view, R.layout.activity_new_web_view);
    }
}
