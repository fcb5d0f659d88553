/*
 * Gives typed access to the views of the fragment_new_album layout and holds its one bindable
 * value, a list of AlbumTime entries. An instance comes from an inflate overload, which inflates
 * the layout, or from bind, which wraps a view that is already inflated. Each route passes
 * R.layout.fragment_new_album and a binding component to ViewDataBinding. The concrete subclass
 * hands the views to the constructor and implements setAlbumTimes, which stores into mAlbumTimes;
 * getAlbumTimes reads that same field back.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.AlbumTime;
import com.evrelin.homebox.homepage.view.UploadProgressView;
import com.evrelin.homebox.main.view.MySwipeToLoadLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public abstract class FragmentNewAlbumBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgLoading;

    /**
     * This is the binding of an included layout, not a plain view; the constructor registers it as
     * contained so it is tied to this parent binding.
     */
    @NonNull
    public final LayoutAlbumNoPictureBinding layoutAlbumEmpty;

    @NonNull
    public final FrameLayout layoutLoading;

    @NonNull
    public final MySwipeToLoadLayout refreshLayout;

    @NonNull
    public final RecyclerView rvTime;

    @NonNull
    public final LayoutTwitterHeaderBinding swipeRefreshHeader;

    @NonNull
    public final ConstraintLayout swipeTarget;

    @NonNull
    public final FloatingActionButton uploadButton;

    @NonNull
    public final UploadProgressView uploadProgressView;

    /**
     * Holds the last list passed to setAlbumTimes; it is null until set, and getAlbumTimes returns
     * it as stored.
     */
    @Bindable
    protected List<AlbumTime> mAlbumTimes;

    protected FragmentNewAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgLoading, LayoutAlbumNoPictureBinding layoutAlbumEmpty, FrameLayout layoutLoading,
        MySwipeToLoadLayout refreshLayout, RecyclerView rvTime,
        LayoutTwitterHeaderBinding swipeRefreshHeader, ConstraintLayout swipeTarget,
        FloatingActionButton uploadButton, UploadProgressView uploadProgressView) {
        // The local field count reserves observed slots in the base class; the subclass passes 2,
        // one for each included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLoading = imgLoading;
        this.layoutAlbumEmpty = layoutAlbumEmpty;
        // Both included bindings, this one and the refresh header below, are registered as
        // contained right after being stored.
        setContainedBinding(this.layoutAlbumEmpty);
        this.layoutLoading = layoutLoading;
        this.refreshLayout = refreshLayout;
        this.rvTime = rvTime;
        this.swipeRefreshHeader = swipeRefreshHeader;
        setContainedBinding(this.swipeRefreshHeader);
        this.swipeTarget = swipeTarget;
        this.uploadButton = uploadButton;
        this.uploadProgressView = uploadProgressView;
    }

    public abstract void setAlbumTimes(@Nullable List<AlbumTime> albumTimes);

    @Nullable
    public List<AlbumTime> getAlbumTimes() {
        return mAlbumTimes;
    }

    @NonNull
    public static FragmentNewAlbumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent; parent may be null, and
        // the default component from DataBindingUtil is used.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewAlbumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewAlbumBinding>inflateInternal(inflater, R.layout.fragment_new_album, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentNewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNewAlbumBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and never attaches the root.
        return ViewDataBinding.<FragmentNewAlbumBinding>inflateInternal(inflater, R.layout.fragment_new_album, null, false, component);
    }

    public static FragmentNewAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNewAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of inflating; the base result is cast to
        // this type.
        return (FragmentNewAlbumBinding)bind(component, view, R.layout.fragment_new_album);
    }
}
