/*
 * Gives typed access to the local-video page's VideoView and LocalUploadMenu. The inflate
 * overloads create a new tree from item_homepage_local_video, and bind wraps a tree that already
 * exists. The overloads without a component supply DataBindingUtil's default component and forward
 * to the deprecated overloads. Those call inflateInternal or ViewDataBinding.bind with this
 * layout's id.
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
import com.evrelin.homebox.homepagenew.view.view.LocalUploadMenu;
import com.evrelin.homebox.homepagenew.view.view.VideoView;

/**
 * Typed handle on item_homepage_local_video: a local video in the home pager with the menu that
 * uploads it. It has no bound variables.
 */
public abstract class ItemHomepageLocalVideoBinding extends ViewDataBinding {

    /**
     * Both view fields are final and filled by the constructor from the subclass's mapped slots.
     */
    @NonNull
    public final LocalUploadMenu localUploadMenu;

    @NonNull
    public final VideoView videoView;

    /**
     * The subclass passes 0 for _localFieldCount, since the layout observes nothing.
     */
    protected ItemHomepageLocalVideoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LocalUploadMenu localUploadMenu, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.localUploadMenu = localUploadMenu;
        this.videoView = videoView;
    }

    @NonNull
    public static ItemHomepageLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root or root only provides its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomepageLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHomepageLocalVideoBinding>inflateInternal(inflater, R.layout.item_homepage_local_video, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomepageLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes produce no LayoutParams until the view
        // is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomepageLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemHomepageLocalVideoBinding>inflateInternal(inflater, R.layout.item_homepage_local_video, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_homepage_local_video layout.
     */
    public static ItemHomepageLocalVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomepageLocalVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the tree was inflated from item_homepage_local_video.
        return (ItemHomepageLocalVideoBinding)bind(component, view, R.layout.item_homepage_local_video);
    }
}
