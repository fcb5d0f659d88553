/*
 * Gives the like-reward layout a typed handle. It exposes the container LinearLayout and holds two
 * bindable strings, name and coin, which the layout's expressions read. The setters are abstract
 * and the getters return the stored fields. The static inflate and bind entry points all pass
 * R.layout.view_post_like_get_cotton_coin to the data binding library, so they return that
 * layout's concrete binding.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on view_post_like_get_cotton_coin, the note that a like earned cotton coins: who
 * liked and how many coins.
 */
public abstract class ViewPostLikeGetCottonCoinBinding extends ViewDataBinding {

    /**
     * Container of the note, for callers that show, hide or restyle it as a whole.
     */
    @NonNull
    public final LinearLayout layoutPostLikeGetCotton;

    @Bindable
    protected String mName;

    /**
     * The coin amount is kept as text, so any number formatting is the caller's job before
     * setCoin.
     */
    @Bindable
    protected String mCoin;

    /**
     * _localFieldCount is the number of observable fields the concrete binding watches.
     */
    protected ViewPostLikeGetCottonCoinBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout layoutPostLikeGetCotton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutPostLikeGetCotton = layoutPostLikeGetCotton;
    }

    /**
     * The concrete binding for this layout provides this. getName reads back mName, so the value
     * shows only as stored there.
     */
    public abstract void setName(@Nullable String name);

    /**
     * Returns null until a name has been set.
     */
    @Nullable
    public String getName() {
        return mName;
    }

    /**
     * Takes a string, so the caller passes the coin count already formatted.
     */
    public abstract void setCoin(@Nullable String coin);

    @Nullable
    public String getCoin() {
        return mCoin;
    }

    @NonNull
    public static ViewPostLikeGetCottonCoinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent has been set, which may be none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPostLikeGetCottonCoinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params. With attachToRoot true the view is also added to
        // it.
        return ViewDataBinding.<ViewPostLikeGetCottonCoinBinding>inflateInternal(inflater, R.layout.view_post_like_get_cotton_coin, root, attachToRoot, component);
    }

    @NonNull
    public static ViewPostLikeGetCottonCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPostLikeGetCottonCoinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated without a parent, so the root's layout_ attributes wait for the view to be
        // added.
        return ViewDataBinding.<ViewPostLikeGetCottonCoinBinding>inflateInternal(inflater, R.layout.view_post_like_get_cotton_coin, null, false, component);
    }

    /**
     * The view must be the root of an inflated view_post_like_get_cotton_coin layout.
     */
    public static ViewPostLikeGetCottonCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPostLikeGetCottonCoinBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is by this layout's id, so the cast holds only for a view inflated from
        // view_post_like_get_cotton_coin.
        return (ViewPostLikeGetCottonCoinBinding)bind(component, view, R.layout.view_post_like_get_cotton_coin);
    }
}
