/*
 * Dialog fragment that shows an action title, content text, a score and confirm and cancel
 * buttons, with every text supplied by a ScoreDialogCallback. getFragment finds an existing
 * instance by the callback's tag or creates, styles and adds a new one, and showIfNotShowing then
 * displays it under that same tag. The view is inflated in onCreateView and filled in
 * onActivityCreated, which relies on the callback already being set. Confirm notifies the callback
 * and dismisses; cancel only dismisses.
 */
package com.evrelin.homebox.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.FragmentDialogScoreBinding;

public class ScoreDialogFragment extends DialogFragment implements View.OnClickListener {

    private FragmentDialogScoreBinding mBinding;
    private ScoreDialogCallback mCallback = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = (FragmentDialogScoreBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_score, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a callback, neither the texts nor the click listeners are applied.
        if (mCallback != null) {

            mBinding.btnCancel.setOnClickListener(this);
            mBinding.btnComfirm.setOnClickListener(this);
            mBinding.tvAction.setText(mCallback.getActionText());
            mBinding.tvContent.setText(mCallback.getContentText());
            mBinding.btnComfirm.setText(mCallback.getComfirmText());
            mBinding.btnCancel.setText(mCallback.getCancelText());
            mBinding.tvScore.setText(mCallback.getScore());

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_comfirm:
                // With no callback, a confirm click neither notifies anyone nor dismisses the
                // dialog.
                if (mCallback != null) {
                    mCallback.onConfirmClick();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setCallback(ScoreDialogCallback callback){
        mCallback = callback;
    }

    public static ScoreDialogFragment getFragment(Context context, FragmentManager manager, ScoreDialogCallback callback){
        // Returns null when any argument is null, so callers must check the result.
        if (context == null || manager == null || callback == null) {
            return null;
        }
        String tag = callback.getTag();
        Fragment fragment = manager.findFragmentByTag(tag);
        ScoreDialogFragment fragment1 = null;
        // A fragment already registered under the callback's tag is reused as is; the callback
        // passed in is not applied to it.
        if (fragment == null) {
            fragment1 = new ScoreDialogFragment();
            fragment1.setStyle(STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
            fragment1.setCancelable(true);
            fragment1.setCallback(callback);
            // commit only schedules the transaction, so the new fragment may not be findable by
            // tag until it runs.
            manager.beginTransaction().add(fragment1,tag).commit();
        } else {
            // The cast assumes whatever is stored under this tag is a ScoreDialogFragment.
            fragment1 = (ScoreDialogFragment) fragment;
        }
        return fragment1;
    }

    public boolean isDialogShowing(){
        // getDialog is null until the dialog exists, and that case counts as not showing.
        return (getDialog() != null && getDialog().isShowing());
    }

    public void showIfNotShowing(FragmentManager fragmentManager) {
        if (!isDialogShowing()) {
            // Reads the tag from mCallback, so a callback must be set before this is called.
            show(fragmentManager, mCallback.getTag());
        }
    }

    /**
     * Supplies the fragment tag, every string the dialog shows and the confirm action; getScore is
     * placed straight into a TextView, so it is a display string.
     */
    public interface ScoreDialogCallback {
        /*--------------------- get tag ------------------*/
        String getTag();
        /*--------------------- Text ------------------*/
        String getActionText();
        String getContentText();
        String getComfirmText();
        String getCancelText();
        /*--------------------- Score ------------------*/
        String getScore();
        /*-------------------- onConfirmClick --------------------*/
        void onConfirmClick();
    }
}
