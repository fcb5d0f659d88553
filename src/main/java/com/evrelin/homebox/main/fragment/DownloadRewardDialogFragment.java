/*
 * Shows a points-reward dialog. The count comes from the arguments and is formatted into the
 * reward text, and either the confirm button or the close icon dismisses the dialog.
 */
package com.evrelin.homebox.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.dialog.MyDialogFragment;
import com.evrelin.homebox.databinding.LayoutDialogDownloadRewardBinding;

/**
 * Tells the user the points (KEY_INTERGRAL) earned for installing the app. Both buttons close it;
 * closing lets the dialog chain show its next dialog.
 */
public class DownloadRewardDialogFragment extends MyDialogFragment implements View.OnClickListener {

    private LayoutDialogDownloadRewardBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_dialog_download_reward, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, or no KEY_INTERGRAL entry, the dialog shows 0 points rather than
        // failing.
        int intergral = getArguments() == null ? 0 : getArguments().getInt("KEY_INTERGRAL", 0);
        mBinding.tvIntergral.setText(getString(R.string.download_reward_intergral, intergral));
        mBinding.btnComfirm.setOnClickListener(this);
        mBinding.imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so no view check is needed; dismissing is the only
        // action.
        dismiss();
    }
}
