package com.evrelin.homebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;

/**
 * Typed handle on layout_dialog_download_reward, the download reward dialog. No screen looks up its views and it has no bound
 * variables, so it holds only its root.
 */
public abstract class LayoutDialogDownloadRewardBinding extends ViewDataBinding {

    protected LayoutDialogDownloadRewardBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutDialogDownloadRewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogDownloadRewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutDialogDownloadRewardBinding>inflateInternal(inflater, R.layout.layout_dialog_download_reward, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutDialogDownloadRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutDialogDownloadRewardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LayoutDialogDownloadRewardBinding>inflateInternal(inflater, R.layout.layout_dialog_download_reward, null, false, component);
    }

    /**
     * The view must be the root of an inflated layout_dialog_download_reward layout.
     */
    public static LayoutDialogDownloadRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutDialogDownloadRewardBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutDialogDownloadRewardBinding)bind(component, view, R.layout.layout_dialog_download_reward);
    }
}
