/*
 * A base DialogFragment that finds or creates subclass instances through a FragmentManager, using
 * the subclass's class name as the fragment tag. The static getDialog returns an existing fragment
 * under that tag, or creates a new one, styles it and lets the caller configure it through
 * OnDialogFragmentPrepareCallback. showIfNotShowing adds the fragment under the same tag only when
 * its dialog is not already showing. onDismiss notifies a DialogChain listener when the dialog
 * goes away.
 */
package com.evrelin.homebox.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrelin.homebox.R;
import com.evrelin.homebox.utils.DialogChain;

public class MyDialogFragment extends DialogFragment {

    private DialogChain.OnDialogChainDismissListener mOnDialogChainDismissListener;

    public boolean isDialogShowing() {
        // DialogFragment.getDialog returns null until the dialog has been created, so an
        // unattached fragment counts as not showing.
        return getDialog() != null && getDialog().isShowing();
    }

    public void showIfNotShowing(FragmentManager fragmentManager) {
        if (!isDialogShowing()) {
            try {
                // The tag is the runtime class name, which matches the tag getDialog looks up for
                // that class, so a later lookup finds this instance.
                show(fragmentManager, getClass().getName());
            } catch (Exception e) {
            }
        }
    }

    public interface OnDialogFragmentPrepareCallback<T extends  MyDialogFragment> {
        void onPrepare(T dialogFragment);
    }

    public static <T extends MyDialogFragment> T getDialog(Context context,
                                                           FragmentManager fragmentManager,
                                                           Class<T> tClass,
                                                           OnDialogFragmentPrepareCallback<T>
                                                                   onDialogFragmentPrepareCallback) {
        String tag = tClass.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Styling and the prepare callback apply only to newly created instances. An existing
        // fragment is returned as it is.
        if (fragment == null) {
            // Fragment.instantiate builds the class by name through its public no-argument
            // constructor. The cast to T is unchecked.
            T commentInputDialog = (T)Fragment.instantiate(context, tag);
            commentInputDialog.setStyle(STYLE_NO_TITLE,
                    R.style.CommentBottomInputDialog);
            commentInputDialog.setCancelable(true);
            if (onDialogFragmentPrepareCallback != null) {
                onDialogFragmentPrepareCallback.onPrepare(commentInputDialog);
            }
            return commentInputDialog;
        } else {
            return (T) fragment;
        }
    }


    public void setOnDialogChainDismissListener(DialogChain.OnDialogChainDismissListener
                                                onDialogChainDismissListener) {
        mOnDialogChainDismissListener = onDialogChainDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDialogChainDismissListener != null) {
            // The listener is called after the base class has handled the dismissal.
            mOnDialogChainDismissListener.onDimiss();
        }
    }

}
