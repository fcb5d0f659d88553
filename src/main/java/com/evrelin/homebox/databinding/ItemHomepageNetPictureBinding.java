/*
 * Gives typed access to the uploaded-picture page's six views: the photo, two loading indicators
 * and their container, the family-name TextView and the DynMenu. The inflate overloads create the
 * tree from item_homepage_net_picture, and bind wraps an existing tree. The short overloads add
 * DataBindingUtil's default component and delegate to the deprecated ones, which call
 * inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.BothLineProgress;
import com.evrelin.homebox.homepagenew.view.view.DynMenu;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Typed handle on item_homepage_net_picture: an uploaded picture in the home pager with its loading
 * indicators, its family's name and the like/comment menu. It has no bound variables.
 */
public abstract class ItemHomepageNetPictureBinding extends ViewDataBinding {

    /**
     * Every view field is final and annotated NonNull, filled once from the subclass's mapped
     * slots.
     */
    @NonNull
    public final DynMenu dynMenu;

    @NonNull
    public final PhotoView imgPhoto;

    /**
     * loadingImgAnim, loadingLayoutAnim and loadingLine are separate fields, so callers can show
     * or hide each one on its own; nothing here changes their state.
     */
    @NonNull
    public final ImageView loadingImgAnim;

    @NonNull
    public final FrameLayout loadingLayoutAnim;

    @NonNull
    public final BothLineProgress loadingLine;

    /**
     * tvFamilyName is not bound to any variable, so its text is set only through this field.
     */
    @NonNull
    public final TextView tvFamilyName;

    /**
     * The constructor takes the views in field order, which differs from their slot order in the
     * subclass.
     */
    protected ItemHomepageNetPictureBinding(Object _bindingComponent, View _root,
        int _localFieldCount, DynMenu dynMenu, PhotoView imgPhoto, ImageView loadingImgAnim,
        FrameLayout loadingLayoutAnim, BothLineProgress loadingLine, TextView tvFamilyName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dynMenu = dynMenu;
        this.imgPhoto = imgPhoto;
        this.loadingImgAnim = loadingImgAnim;
        this.loadingLayoutAnim = loadingLayoutAnim;
        this.loadingLine = loadingLine;
        this.tvFamilyName = tvFamilyName;
    }

    @NonNull
    public static ItemHomepageNetPictureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only gives layout parameters and the view stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomepageNetPictureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHomepageNetPictureBinding>inflateInternal(inflater, R.layout.item_homepage_net_picture, root, attachToRoot, component);
    }

    @NonNull
    public static ItemHomepageNetPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root's layout_ attributes without LayoutParams until the
        // view is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHomepageNetPictureBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemHomepageNetPictureBinding>inflateInternal(inflater, R.layout.item_homepage_net_picture, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_homepage_net_picture layout.
     */
    public static ItemHomepageNetPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHomepageNetPictureBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to come from item_homepage_net_picture.
        return (ItemHomepageNetPictureBinding)bind(component, view, R.layout.item_homepage_net_picture);
    }
}
