package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on fragment_dialog_score: the score earned, the action that earned it, a message
 * and two buttons. It has no bound variables.
 */
public abstract class FragmentDialogScoreBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnComfirm;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvScore;

    protected FragmentDialogScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnCancel, Button btnComfirm, TextView tvAction, TextView tvContent,
        TextView tvScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnComfirm = btnComfirm;
        this.tvAction = tvAction;
        this.tvContent = tvContent;
        this.tvScore = tvScore;
    }

    @NonNull
    public static FragmentDialogScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogScoreBinding>inflateInternal(inflater, R.layout.fragment_dialog_score, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialogScoreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogScoreBinding>inflateInternal(inflater, R.layout.fragment_dialog_score, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_dialog_score layout.
     */
    public static FragmentDialogScoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialogScoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialogScoreBinding)bind(component, view, R.layout.fragment_dialog_score);
    }
}
