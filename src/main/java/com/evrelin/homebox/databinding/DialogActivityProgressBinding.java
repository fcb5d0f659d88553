/*
 * Abstract binding for dialog_activity_progress that holds eight views as public final fields, set
 * once by the implementation's constructor. The dialog code gets the binding from an inflate
 * overload, all of which end in ViewDataBinding.inflateInternal with this layout's id, or from
 * bind on an existing root. It then fills the views itself, because the layout binds no data.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on dialog_activity_progress, the activity progress dialog: a title, the amount
 * reached, a progress track with its filled part, and a confirm button. It has no bound variables.
 */
public abstract class DialogActivityProgressBinding extends ViewDataBinding {

    /**
     * The name is spelt as in the layout id btn_comfirm, so the two must change together.
     */
    @NonNull
    public final Button btnComfirm;

    @NonNull
    public final ImageView imgClose;

    /**
     * The filled part, which is a separate view from imgProgressTotal, the track; showing progress
     * means sizing this view against that one.
     */
    @NonNull
    public final ImageView imgProgress;

    @NonNull
    public final ImageView imgProgressTotal;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDiff;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYuanNumber;

    /**
     * Parameters follow the field order, not the slot order; the implementation passes bindings[8]
     * first, as btnComfirm.
     */
    protected DialogActivityProgressBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnComfirm, ImageView imgClose, ImageView imgProgress,
        ImageView imgProgressTotal, TextView tvContent, TextView tvDiff, TextView tvTitle,
        TextView tvYuanNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComfirm = btnComfirm;
        this.imgClose = imgClose;
        this.imgProgress = imgProgress;
        this.imgProgressTotal = imgProgressTotal;
        this.tvContent = tvContent;
        this.tvDiff = tvDiff;
        this.tvTitle = tvTitle;
        this.tvYuanNumber = tvYuanNumber;
    }

    @NonNull
    public static DialogActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so that callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<DialogActivityProgressBinding>inflateInternal(inflater, R.layout.dialog_activity_progress, root, attachToRoot, component);
    }

    @NonNull
    public static DialogActivityProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes null and false, so the view is inflated detached from any parent.
        return ViewDataBinding.<DialogActivityProgressBinding>inflateInternal(inflater, R.layout.dialog_activity_progress, null, false, component);
    }

    /**
     * The view must be the root of an inflated dialog_activity_progress layout.
     */
    public static DialogActivityProgressBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogActivityProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class the library builds, and the cast relies on it
        // being this one.
        return (DialogActivityProgressBinding)bind(component, view, R.layout.dialog_activity_progress);
    }
}
