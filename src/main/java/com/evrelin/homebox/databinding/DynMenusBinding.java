/*
 * Gives typed access to the views of the dyn_menus layout: three LinearLayout containers for
 * comment, like and more, and a LikeButton. Instances come from the inflate overloads or from bind
 * on an existing root. The data binding library creates the concrete subclass and hands the four
 * views to the protected constructor, after which the final fields never change.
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
import com.like.LikeButton;

/**
 * Typed handle on dyn_menus, the like, comment and more buttons under a feed item. It has no bound
 * variables.
 */
public abstract class DynMenusBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutComment;

    @NonNull
    public final LinearLayout layoutLike;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final LikeButton liked;

    /**
     * Parameters come in a fixed order (comment, like, more, liked), which the subclass must
     * follow when it casts the looked-up views.
     */
    protected DynMenusBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutComment, LinearLayout layoutLike, LinearLayout layoutMore,
        LikeButton liked) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutComment = layoutComment;
        this.layoutLike = layoutLike;
        this.layoutMore = layoutMore;
        this.liked = liked;
    }

    @NonNull
    public static DynMenusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the registered default component, or null if none was set with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DynMenusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.dyn_menus and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<DynMenusBinding>inflateInternal(inflater, R.layout.dyn_menus, root, attachToRoot, component);
    }

    @NonNull
    public static DynMenusBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the returned root is not attached and its layout parameters are not
        // resolved against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DynMenusBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DynMenusBinding>inflateInternal(inflater, R.layout.dyn_menus, null, false, component);
    }

    /**
     * The view must be the root of an inflated dyn_menus layout.
     */
    public static DynMenusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DynMenusBinding bind(@NonNull View view, @Nullable Object component) {
        return (DynMenusBinding)bind(component, view, R.layout.dyn_menus);
    }
}
