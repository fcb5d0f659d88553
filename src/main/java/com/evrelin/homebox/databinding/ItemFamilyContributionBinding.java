/*
 * Gives typed access to the item_family_contribution layout, which binds one variable, a
 * ContributionVo model. Instances are made with an inflate overload or with bind on an existing
 * root, and the data binding library supplies the concrete subclass. A caller sets the row's data
 * through setModel. getModel reads back the field that setModel is expected to store, so the two
 * must be used as a pair.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;
import com.evrelin.homebox.network.model.familycontributions.ContributionVo;

/**
 * Typed handle on item_family_contribution, one row of a family's contribution list, bound to its
 * ContributionVo.
 */
public abstract class ItemFamilyContributionBinding extends ViewDataBinding {

    /**
     * Marked Bindable so the library can report changes to it; it stays null until a model is set.
     */
    @Bindable
    protected ContributionVo mModel;

    /**
     * No views are exposed as fields, so only the base class state and the model are held here.
     */
    protected ItemFamilyContributionBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Accepts null; the subclass decides how the layout's expressions treat a missing model.
     */
    public abstract void setModel(@Nullable ContributionVo model);

    @Nullable
    public ContributionVo getModel() {
        // Returns whatever setModel last stored, or null if it has never been called.
        return mModel;
    }

    @NonNull
    public static ItemFamilyContributionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was registered with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFamilyContributionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends its layout parameters, as a RecyclerView
        // adapter does when creating a row.
        return ViewDataBinding.<ItemFamilyContributionBinding>inflateInternal(inflater, R.layout.item_family_contribution, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFamilyContributionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the returned row is not attached and its layout parameters are not
        // resolved against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFamilyContributionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemFamilyContributionBinding>inflateInternal(inflater, R.layout.item_family_contribution, null, false, component);
    }

    /**
     * The view must be the root of an inflated item_family_contribution layout.
     */
    public static ItemFamilyContributionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFamilyContributionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemFamilyContributionBinding)bind(component, view, R.layout.item_family_contribution);
    }
}
