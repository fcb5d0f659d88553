/*
 * Gives typed access to layout_family_info. The constructor stores nine views in final fields, and
 * one bindable value, the family name, lives in mFamilyName. The subclass implements setFamilyName
 * to store the name and schedule a rebind. getFamilyName only reads the field back, so it returns
 * the last value set even before the view has been updated. The static inflate and bind overloads
 * all resolve to the layout id, and the ones without a component argument pass DataBindingUtil's
 * default component.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Typed handle on layout_family_info: the family's name, a switch to the other families, the first
 * members' avatars and the invite button.
 */
public abstract class LayoutFamilyInfoBinding extends ViewDataBinding {

    /**
     * Filled from slot 7 of the mapped views.
     */
    @NonNull
    public final Button btnInviteMoreFamily;

    /**
     * img1 to img4 come from slots 3 to 6 in that order; nothing in this class loads images into
     * them.
     */
    @NonNull
    public final RoundedImageView img1;

    @NonNull
    public final RoundedImageView img2;

    @NonNull
    public final RoundedImageView img3;

    @NonNull
    public final RoundedImageView img4;

    /**
     * Filled from slot 2 of the mapped views.
     */
    @NonNull
    public final ImageView imgOtherFamily;

    /**
     * Filled from slot 8 of the mapped views.
     */
    @NonNull
    public final LinearLayout layoutInviteFamilyGetCrash;

    /**
     * Slot 0, the root view itself.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    /**
     * Filled from slot 1. It is the only view whose content comes from a binding expression, using
     * mFamilyName.
     */
    @NonNull
    public final TextView tvFamilyName;

    /**
     * Written only through setFamilyName. Null is allowed and clears the text on the next pass.
     */
    @Bindable
    protected String mFamilyName;

    protected LayoutFamilyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnInviteMoreFamily, RoundedImageView img1, RoundedImageView img2,
        RoundedImageView img3, RoundedImageView img4, ImageView imgOtherFamily,
        LinearLayout layoutInviteFamilyGetCrash, RelativeLayout layoutRoot, TextView tvFamilyName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnInviteMoreFamily = btnInviteMoreFamily;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.imgOtherFamily = imgOtherFamily;
        this.layoutInviteFamilyGetCrash = layoutInviteFamilyGetCrash;
        this.layoutRoot = layoutRoot;
        this.tvFamilyName = tvFamilyName;
    }

    /**
     * Implementations must store the value, mark it dirty and request a rebind; the text view
     * changes only when the bind pass runs.
     */
    public abstract void setFamilyName(@Nullable String familyName);

    @Nullable
    public String getFamilyName() {
        // Returns the stored value, not the text on screen, so it can be ahead of the view until
        // the pending pass runs.
        return mFamilyName;
    }

    @NonNull
    public static LayoutFamilyInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFamilyInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutFamilyInfoBinding>inflateInternal(inflater, R.layout.layout_family_info, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFamilyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFamilyInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the caller adds the returned root to a container.
        return ViewDataBinding.<LayoutFamilyInfoBinding>inflateInternal(inflater, R.layout.layout_family_info, null, false, component);
    }

    /**
     * The view must be the root of an inflated layout_family_info layout.
     */
    public static LayoutFamilyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFamilyInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutFamilyInfoBinding)bind(component, view, R.layout.layout_family_info);
    }
}
