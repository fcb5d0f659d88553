/*
 * Gives typed access to the views of fragment_new_album_time_line and holds two bindable flags,
 * one for loading and one for the empty state. An instance comes from an inflate overload, which
 * inflates that layout, or from bind, which wraps an existing view. Each route passes the layout
 * id and a component to ViewDataBinding. The subclass implements the two setters, which write
 * mLoading and mShowEmptyView, and the getters read those fields back.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public abstract class FragmentNewAlbumTimeLineBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgLoading;

    @NonNull
    public final LayoutAlbumNoPictureBinding layoutAlbumEmpty;

    @NonNull
    public final FrameLayout layoutLoading;

    @NonNull
    public final RecyclerView rvTime;

    /**
     * Both flags are false until set, which the subclass's first pass applies as a GONE loading
     * frame and an INVISIBLE empty view.
     */
    @Bindable
    protected boolean mLoading;

    @Bindable
    protected boolean mShowEmptyView;

    protected FragmentNewAlbumTimeLineBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imgLoading, LayoutAlbumNoPictureBinding layoutAlbumEmpty,
        FrameLayout layoutLoading, RecyclerView rvTime) {
        // The subclass passes 1 here, a single observed field for the included empty-state
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLoading = imgLoading;
        this.layoutAlbumEmpty = layoutAlbumEmpty;
        // The included empty-state binding is registered as contained so it is tied to this
        // parent.
        setContainedBinding(this.layoutAlbumEmpty);
        this.layoutLoading = layoutLoading;
        this.rvTime = rvTime;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setShowEmptyView(boolean showEmptyView);

    public boolean getShowEmptyView() {
        return mShowEmptyView;
    }

    public boolean getLoading() {
        return mLoading;
    }

    @NonNull
    public static FragmentNewAlbumTimeLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent; parent may be null, and the
        // default component is used.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewAlbumTimeLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewAlbumTimeLineBinding>inflateInternal(inflater, R.layout.fragment_new_album_time_line, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentNewAlbumTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewAlbumTimeLineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and never attaches the root.
        return ViewDataBinding.<FragmentNewAlbumTimeLineBinding>inflateInternal(inflater, R.layout.fragment_new_album_time_line, null, false, component);
    }

    public static FragmentNewAlbumTimeLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewAlbumTimeLineBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Wraps a view that is already inflated; the base result is cast to this type.
        return (FragmentNewAlbumTimeLineBinding)bind(component, view, R.layout.fragment_new_album_time_line);
    }
}
