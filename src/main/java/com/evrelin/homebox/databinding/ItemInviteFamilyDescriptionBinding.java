/*
 * Gives typed access to the single TextView of item_invite_family_description. The inflate
 * overloads create that tree, and bind wraps one already inflated. The component-free overloads
 * add DataBindingUtil's default component and delegate to the deprecated ones, which call
 * inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on item_invite_family_description, one line of the invite page's explanation. It
 * has no bound variables.
 */
public abstract class ItemInviteFamilyDescriptionBinding extends ViewDataBinding {

    /**
     * Not bound to any variable, so its text is set only through this field.
     */
    @NonNull
    public final TextView tvDescription;

    /**
     * The subclass passes 0 for _localFieldCount because nothing is observed.
     */
    protected ItemInviteFamilyDescriptionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDescription = tvDescription;
    }

    @NonNull
    public static ItemInviteFamilyDescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the view is not added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemInviteFamilyDescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemInviteFamilyDescriptionBinding>inflateInternal(inflater, R.layout.item_invite_family_description, root, attachToRoot, component);
    }

    @NonNull
    public static ItemInviteFamilyDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes yield no LayoutParams until the
        // view is attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemInviteFamilyDescriptionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemInviteFamilyDescriptionBinding>inflateInternal(inflater, R.layout.item_invite_family_description, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_invite_family_description layout.
     */
    public static ItemInviteFamilyDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemInviteFamilyDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a tree inflated from item_invite_family_description.
        return (ItemInviteFamilyDescriptionBinding)bind(component, view, R.layout.item_invite_family_description);
    }
}
