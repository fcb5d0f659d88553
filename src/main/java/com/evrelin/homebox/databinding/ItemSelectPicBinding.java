/*
 * Gives typed access to the item_select_pic layout. Every inflate overload ends in inflateInternal
 * with that layout id, and the bind overloads return the binding for a view already inflated from
 * it. The overloads without a component argument supply DataBindingUtil's default component and
 * pass it to the deprecated ones. The class keeps no state of its own beyond its base.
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
 * Typed handle on item_select_pic, one picture of a selection list. No screen looks up its views and it has no bound
 * variables, so it holds only its root.
 */
public abstract class ItemSelectPicBinding extends ViewDataBinding {

    /**
     * Only subclasses construct it; callers get instances from inflate or bind.
     */
    protected ItemSelectPicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller adds the view
        // itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSelectPicBinding>inflateInternal(inflater, R.layout.item_select_pic, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectPicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return ViewDataBinding.<ItemSelectPicBinding>inflateInternal(inflater, R.layout.item_select_pic, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_select_pic layout.
     */
    public static ItemSelectPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectPicBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the view under this layout id, passing the component through as
        // given.
        return (ItemSelectPicBinding)bind(component, view, R.layout.item_select_pic);
    }
}
