/*
 * Fills CommonDialog's texts from string resources and installs a callback that dismisses on
 * cancel. On confirm it first posts a DeleteLocalPhoto event carrying the item given to setDate,
 * then dismisses. setDate has to be called before the user confirms, or confirming only closes the
 * dialog.
 */
package com.evrelin.homebox.common.dialog;

import androidx.fragment.app.FragmentActivity;

import com.evrelin.homebox.R;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks before deleting a local photo of the feed. Confirming posts DeleteLocalPhoto, on which the
 * feed removes the item and its file.
 */
public class DeletePhotoDialog extends CommonDialog {

    private MyDynInfoBean mDynInfo;

    public DeletePhotoDialog(FragmentActivity activity) {
        super(activity, 0);
        setTitleContent(activity.getString(R.string.common_delete_photo_title));
        setContentStr(activity.getString(R.string.common_delete_photo_content));
        setCancelButtonText(activity.getString(R.string.cancel));
        setPositiveButtonText(activity.getString(R.string.txt_delete));
        setOnCallBack(new OnCallBackListener() {
            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onConfirmed() {
                // mDynInfo is still null when setDate was never called; then no event is posted.
                if (mDynInfo != null) {
                    EventBus.getDefault().post(new EventBusManager.DeleteLocalPhoto(mDynInfo));
                }
                dismiss();
            }
        });
    }

    /** The feed item to delete. */
    public void setDate(MyDynInfoBean dynInfo) {
        mDynInfo = dynInfo;
    }
}
