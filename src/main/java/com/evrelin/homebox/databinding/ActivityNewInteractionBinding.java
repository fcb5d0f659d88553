/*
 * Declares the layout's typed binding: the public final view fields are filled once by the
 * implementation's constructor, and the two @Bindable strings hold the values shown in the badges.
 * The setters are abstract so that the implementation can mark dirty bits and schedule a rebind
 * whenever a count changes; the getters only read the stored fields. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout's id, and the overloads without a component
 * use DataBindingUtil's default.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evrelin.homebox.R;

/**
 * Typed handle on activity_new_interaction: the two tabs (interactions, notifications) over a pager.
 * The unread counts are shown as badges beside the tabs; a null count hides its badge.
 */
public abstract class ActivityNewInteractionBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvInteraction;

    @NonNull
    public final TextView tvNotification;

    @NonNull
    public final ViewPager viewPager;

    @Bindable
    protected String mInteractionUnreadCount;

    @Bindable
    protected String mNotificationUnreadCount;

    /**
     * The views arrive already found by mapBindings, and _localFieldCount is the number of
     * observable fields the implementation watches.
     */
    protected ActivityNewInteractionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvInteraction, TextView tvNotification,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvInteraction = tvInteraction;
        this.tvNotification = tvNotification;
        this.viewPager = viewPager;
    }

    /**
     * Takes effect on the next binding pass, not at once, so the badge text lags the call until
     * the rebind runs or pending bindings are executed.
     */
    public abstract void setInteractionUnreadCount(@Nullable String interactionUnreadCount);

    @Nullable
    public String getInteractionUnreadCount() {
        // Returns the last value set, which may not be on screen yet if a rebind is still pending.
        return mInteractionUnreadCount;
    }

    public abstract void setNotificationUnreadCount(@Nullable String notificationUnreadCount);

    @Nullable
    public String getNotificationUnreadCount() {
        return mNotificationUnreadCount;
    }

    @NonNull
    public static ActivityNewInteractionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so that callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewInteractionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns the binding the library creates for it; when
        // attachToRoot is false, root only supplies layout parameters and the view is not added to
        // it.
        return ViewDataBinding.<ActivityNewInteractionBinding>inflateInternal(inflater, R.layout.activity_new_interaction, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewInteractionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given here, so the inflated root gets no layout parameters from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewInteractionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes null and false, so the view is inflated detached from any parent.
        return ViewDataBinding.<ActivityNewInteractionBinding>inflateInternal(inflater, R.layout.activity_new_interaction, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_new_interaction layout.
     */
    public static ActivityNewInteractionBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewInteractionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view, and the cast
        // relies on that class being this one.
        return (ActivityNewInteractionBinding)bind(component, view, R.layout.activity_new_interaction);
    }
}
