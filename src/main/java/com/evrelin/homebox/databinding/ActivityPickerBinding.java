/*
 * Abstract binding for activity_picker that holds sixteen views as public final fields, set once
 * by the implementation's constructor. Callers get the binding from the inflate overloads, which
 * all end in ViewDataBinding.inflateInternal with this layout's id, or from bind on a view that
 * was already inflated. Its views are then read directly: nothing here sets text or listeners, so
 * that work falls to the code that holds the binding.
 */
package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

/**
 * Typed handle on activity_picker, the picker of local pictures and videos to upload: the title bar,
 * the family to upload to, the grid, and the footer with the folder, preview and upload buttons. It
 * has no bound variables.
 */
public abstract class ActivityPickerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final Button categoryBtn;

    /**
     * One of two check boxes; selectAllPicCheckBox is the other, so the two are told apart only by
     * their field names.
     */
    @NonNull
    public final CheckBox cbUploadSrc;

    @NonNull
    public final Button done;

    @NonNull
    public final LinearLayout footer;

    /**
     * The implementation fills this from slot 0, so it is the layout's root view itself rather
     * than a child.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final LinearLayout layoutUploadSrc;

    @NonNull
    public final LinearLayout llPreview;

    /**
     * A FrameLayout, unlike btnBack, which is an ImageView; the two are separate views.
     */
    @NonNull
    public final FrameLayout mainback;

    @NonNull
    public final TextView preview;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CheckBox selectAllPicCheckBox;

    @NonNull
    public final TextView selectSizeTv;

    @NonNull
    public final TextView tvFamily;

    @NonNull
    public final TextView tvUpload;

    @NonNull
    public final TextView updateFamily;

    /**
     * Parameters follow the field order, not the layout's slot order, so adding a view means
     * changing this signature and the implementation's argument list together.
     */
    protected ActivityPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnBack, Button categoryBtn, CheckBox cbUploadSrc, Button done,
        LinearLayout footer, RelativeLayout layoutRoot, LinearLayout layoutUploadSrc,
        LinearLayout llPreview, FrameLayout mainback, TextView preview, RecyclerView recyclerView,
        CheckBox selectAllPicCheckBox, TextView selectSizeTv, TextView tvFamily, TextView tvUpload,
        TextView updateFamily) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.categoryBtn = categoryBtn;
        this.cbUploadSrc = cbUploadSrc;
        this.done = done;
        this.footer = footer;
        this.layoutRoot = layoutRoot;
        this.layoutUploadSrc = layoutUploadSrc;
        this.llPreview = llPreview;
        this.mainback = mainback;
        this.preview = preview;
        this.recyclerView = recyclerView;
        this.selectAllPicCheckBox = selectAllPicCheckBox;
        this.selectSizeTv = selectSizeTv;
        this.tvFamily = tvFamily;
        this.tvUpload = tvUpload;
        this.updateFamily = updateFamily;
    }

    @NonNull
    public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so that callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return ViewDataBinding.<ActivityPickerBinding>inflateInternal(inflater, R.layout.activity_picker, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes null and false, so the view is inflated detached from any parent.
        return ViewDataBinding.<ActivityPickerBinding>inflateInternal(inflater, R.layout.activity_picker, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_picker layout.
     */
    public static ActivityPickerBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class the library builds, and the cast relies on it
        // being this one.
        return (ActivityPickerBinding)bind(component, view, R.layout.activity_picker);
    }
}
