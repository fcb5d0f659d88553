/*
 * Gives typed access to the local-picture page's PhotoView and LocalUploadMenu, along with the
 * static ways to obtain one. The inflate overloads build a new view tree from
 * item_homepage_local_picture, while bind wraps a tree that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads.
 * Those in turn call inflateInternal or ViewDataBinding.bind with this layout's id.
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
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Typed handle on item_homepage_local_picture: a local picture in the home pager with the menu
 * that uploads it. It has no bound variables.
 */
public abstract class ItemHomepageLocalPictureBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the subclass's mapped slots; final, so it refers to the
     * same view for the binding's whole life.
     */
    @NonNull
    public final PhotoView imgPhoto;

    @NonNull
    public final LocalUploadMenu localUploadMenu;

    /**
     * _localFieldCount is the number of observed fields; the subclass passes 0 because nothing is
     * observed.
     */
    protected ItemHomepageLocalPictureBinding(Object _bindingComponent, View _root,
        int _localFieldCount, PhotoView imgPhoto, LocalUploadMenu localUploadMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPhoto = imgPhoto;
        this.localUploadMenu = localUploadMenu;
    }

    @NonNull
    public static ItemHomepageLocalPictureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomepageLocalPictureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHomepageLocalPictureBinding>inflateInternal(inflater, R.layout.item_homepage_local_picture, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomepageLocalPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes yield no LayoutParams until the
        // caller adds the view to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomepageLocalPictureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemHomepageLocalPictureBinding>inflateInternal(inflater, R.layout.item_homepage_local_picture, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_homepage_local_picture layout.
     */
    public static ItemHomepageLocalPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomepageLocalPictureBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on this layout id resolving to an ItemHomepageLocalPictureBinding.
        return (ItemHomepageLocalPictureBinding)bind(component, view, R.layout.item_homepage_local_picture);
    }
}
