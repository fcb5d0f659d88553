/*
 * Gives typed access to three views of fragment_new_home_page: a RecyclerView, a
 * SwipeRefreshLayout and a floating action button. It has no bindable variables. An instance comes
 * from an inflate overload, which inflates that layout, or from bind, which wraps an existing
 * view; each route passes the layout id and a binding component to ViewDataBinding. The subclass
 * supplies the views through the constructor.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrelin.homebox.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentNewHomePageBinding extends ViewDataBinding {

    /**
     * These fields are set once in the constructor and are the binding's only handles to these
     * views.
     */
    @NonNull
    public final RecyclerView rvDyn;

    @NonNull
    public final SwipeRefreshLayout swipeFreshLayout;

    @NonNull
    public final FloatingActionButton uploadLayout;

    protected FragmentNewHomePageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvDyn, SwipeRefreshLayout swipeFreshLayout,
        FloatingActionButton uploadLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDyn = rvDyn;
        this.swipeFreshLayout = swipeFreshLayout;
        this.uploadLayout = uploadLayout;
    }

    @NonNull
    public static FragmentNewHomePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component from DataBindingUtil; parent may be null, and with
        // attachToParent true the root is added to it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewHomePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewHomePageBinding>inflateInternal(inflater, R.layout.fragment_new_home_page, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentNewHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewHomePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and never attaches the root.
        return ViewDataBinding.<FragmentNewHomePageBinding>inflateInternal(inflater, R.layout.fragment_new_home_page, null, false, component);
    }

    public static FragmentNewHomePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewHomePageBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the fragment_new_home_page layout id to the base bind and casts the result to
        // this type.
        return (FragmentNewHomePageBinding)bind(component, view, R.layout.fragment_new_home_page);
    }
}
