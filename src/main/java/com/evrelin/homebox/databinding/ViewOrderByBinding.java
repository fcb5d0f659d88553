/*
 * Gives the order-by view a typed handle: the two sort TextViews are final fields. All static
 * inflate and bind entry points pass R.layout.view_order_by to the data binding library, which
 * returns this layout's concrete binding. The entry points without a component use
 * DataBindingUtil's default component, and the variants taking a component are deprecated.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on view_order_by, the two sort choices of the album (upload time, shooting time).
 * It has no bound variables.
 */
public abstract class ViewOrderByBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvOrderByShootTime;

    @NonNull
    public final TextView tvOrderByUploadTime;

    /**
     * _localFieldCount is the number of observable fields the concrete binding watches.
     * ViewOrderByBindingImpl passes 0.
     */
    protected ViewOrderByBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvOrderByShootTime, TextView tvOrderByUploadTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOrderByShootTime = tvOrderByShootTime;
        this.tvOrderByUploadTime = tvOrderByUploadTime;
    }

    @NonNull
    public static ViewOrderByBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever default DataBindingComponent has been set, which may be none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewOrderByBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. A non-null root also supplies
        // the layout params for the view's own layout attributes.
        return ViewDataBinding.<ViewOrderByBinding>inflateInternal(inflater, R.layout.view_order_by, root, attachToRoot, component);
    }

    @NonNull
    public static ViewOrderByBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewOrderByBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent the view is inflated detached, so the XML layout_ attributes of its root
        // are not applied until a parent takes it.
        return ViewDataBinding.<ViewOrderByBinding>inflateInternal(inflater, R.layout.view_order_by, null, false, component);
    }

    /**
     * The view must be the root of an inflated view_order_by layout.
     */
    public static ViewOrderByBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewOrderByBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is by the view_order_by layout id, so the cast holds only for a view inflated
        // from that layout.
        return (ViewOrderByBinding)bind(component, view, R.layout.view_order_by);
    }
}
