/*
 * Gives typed access to the uploaded-video page's VideoView and DynMenu. The inflate overloads
 * create a new tree from item_homepage_net_video, and bind wraps one that exists already. The
 * overloads without a component supply DataBindingUtil's default component and call the deprecated
 * ones. Those pass this layout's id to inflateInternal or ViewDataBinding.bind.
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
import com.evrelin.homebox.homepagenew.view.view.DynMenu;
import com.evrelin.homebox.homepagenew.view.view.VideoView;

/**
 * Typed handle on item_homepage_net_video: an uploaded video in the home pager with the
 * like/comment menu. It has no bound variables.
 */
public abstract class ItemHomepageNetVideoBinding extends ViewDataBinding {

    /**
     * Both fields are final and assigned once from the subclass's mapped slots.
     */
    @NonNull
    public final DynMenu dynMenu;

    @NonNull
    public final VideoView videoView;

    /**
     * _localFieldCount is 0 from the subclass, since no field is observed.
     */
    protected ItemHomepageNetVideoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, DynMenu dynMenu, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dynMenu = dynMenu;
        this.videoView = videoView;
    }

    @NonNull
    public static ItemHomepageNetVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false means root only provides layout parameters; the view is not added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomepageNetVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHomepageNetVideoBinding>inflateInternal(inflater, R.layout.item_homepage_net_video, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomepageNetVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes get no LayoutParams until the view is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomepageNetVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemHomepageNetVideoBinding>inflateInternal(inflater, R.layout.item_homepage_net_video, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_homepage_net_video layout.
     */
    public static ItemHomepageNetVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomepageNetVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a tree inflated from item_homepage_net_video.
        return (ItemHomepageNetVideoBinding)bind(component, view, R.layout.item_homepage_net_video);
    }
}
