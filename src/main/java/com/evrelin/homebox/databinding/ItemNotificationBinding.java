/*
 * Declares the notification row's typed views and two bound values, the notice model and the
 * last-row flag. The implementing class's setters receive those values, and the getters here
 * return whatever is held in mModel and mIsLast. The inflate overloads create the tree from
 * item_notification, and bind wraps an existing one. The component-free overloads pass
 * DataBindingUtil's default component to the deprecated ones.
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

import com.evrelin.homebox.R;
import com.evrelin.homebox.network.model.noticelist.NoticeDto;

/**
 * Typed handle on item_notification, one notice with its agree and ignore buttons; the divider
 * below it is hidden on the last row.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {

    /**
     * agreeTv and ignoreTv are public final fields; nothing here attaches listeners to them.
     */
    @NonNull
    public final TextView agreeTv;

    @NonNull
    public final TextView ignoreTv;

    /**
     * Typed as a plain View, so the field does not depend on the divider's concrete class.
     */
    @NonNull
    public final View line;

    /**
     * Null until a model is stored; protected so the implementing setter can assign it.
     */
    @Bindable
    protected NoticeDto mModel;

    /**
     * Defaults to false, so a row counts as not last until true is stored.
     */
    @Bindable
    protected boolean mIsLast;

    protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView agreeTv, TextView ignoreTv, View line) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeTv = agreeTv;
        this.ignoreTv = ignoreTv;
        this.line = line;
    }

    /**
     * getModel reads mModel, so it returns a new model only once the implementation stores it
     * there.
     */
    public abstract void setModel(@Nullable NoticeDto model);

    @Nullable
    public NoticeDto getModel() {
        return mModel;
    }

    public abstract void setIsLast(boolean isLast);

    /**
     * Returns the stored flag, not the divider's current visibility.
     */
    public boolean getIsLast() {
        return mIsLast;
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view stays
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes yield no LayoutParams until the view is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_notification layout.
     */
    public static ItemNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to have been inflated from item_notification.
        return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
    }
}
