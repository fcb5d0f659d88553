/*
 * Shows a dialog with cancel and confirm buttons; confirm invokes the supplied ShareToWxCallback,
 * and both buttons dismiss it. getInstance looks for an existing fragment under the class-name tag
 * that showIfNotShowing also uses, so repeated calls reuse the attached instance instead of
 * stacking dialogs.
 */
package com.evrelin.homebox.homepage.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.DialogShareToWxBinding;

public class ShareToWxDialogFragment extends DialogFragment implements View.OnClickListener {

    private DialogShareToWxBinding mBinding;

    private ShareToWxCallback mShareToWxCallback;

    public interface ShareToWxCallback {
        void shareToWx();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_share_to_wx, container, false);
        return mBinding.getRoot();
    }

    /**
     * A fragment already in the manager is returned as it is, so the callback passed here is not
     * applied to it. Otherwise a new instance is created through Fragment.instantiate, which needs
     * the public no-argument constructor, and is configured before it is shown.
     */
    public static ShareToWxDialogFragment getInstance(Context context, FragmentManager manager, ShareToWxCallback fragment) {
        String tag = ShareToWxDialogFragment.class.getName();
        Fragment fragmentByTag = manager.findFragmentByTag(tag);
        if (fragmentByTag == null) {
            ShareToWxDialogFragment dialogFragment = (ShareToWxDialogFragment) Fragment.instantiate(context, tag);
            dialogFragment.setStyle(STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
            dialogFragment.setCancelable(true);
            dialogFragment.setShareToWxCallback(fragment);
            return dialogFragment;
        }
        return (ShareToWxDialogFragment) fragmentByTag;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mBinding is set by now, since onCreateView runs before onActivityCreated.
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.btnComfirm.setOnClickListener(this);
    }

    public void setShareToWxCallback(ShareToWxCallback shareToWxCallback) {
        mShareToWxCallback = shareToWxCallback;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_comfirm:
                // The callback runs before dismiss is called; without a callback, confirm just
                // closes the dialog.
                if (mShareToWxCallback != null) {
                    mShareToWxCallback.shareToWx();
                }
                dismiss();
                break;
        }
    }

    /**
     * Uses the same tag as getInstance, so a later getInstance call finds this fragment in the
     * manager.
     */
    public void showIfNotShowing(FragmentManager fragmentManager) {
        if (!isDialogShowing()) {
            show(fragmentManager, ShareToWxDialogFragment.class.getName());
        }
    }

    /**
     * getDialog is null before the dialog is created and after it is destroyed, so both cases
     * count as not showing.
     */
    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
