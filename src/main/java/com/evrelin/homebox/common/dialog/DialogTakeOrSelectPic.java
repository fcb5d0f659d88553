/*
 * Shows a bottom-anchored, full-width dialog with three buttons and reports which one was tapped
 * as one of three string constants. The constructor styles the window, looks up the buttons in the
 * inflated layout and wires each one to dismiss the dialog and then call DialogCallback.onChoose
 * with its constant. setDialogCallback must be called before any button can be tapped, because
 * each handler calls the callback without a null check.
 */
package com.evrelin.homebox.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.AppUtils;

public class DialogTakeOrSelectPic {

    /**
     * onChoose receives these values. Compare against them rather than the button labels, which
     * setFirstItemText and setSecondItemText can change.
     */
    public static final String TAKE_PICTURE = "takePicture";
    public static final String SELECT_PICTURE = "selectPicture";
    public static final String CANCEL = "cancel";

    private Context context;
    private Dialog dialog;
    private Button takePictureBt,selectPictureBt,cancelBt;
    private DialogCallback dialogcallback;

    public void setDialogCallback(DialogCallback callback) {
        this.dialogcallback = callback;
    }

    public DialogTakeOrSelectPic(Context context) {
        this.context = context;

        dialog = new Dialog(context, R.style.remind_dialog);
        dialog.setContentView(R.layout.dg_take_select_pic);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null) {
            // layoutParams and window params
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawable(AppUtils.getDrawable(context, R.color.transparent));
            window.setGravity(Gravity.BOTTOM); // set dialog location
            // match_parent & wrap_content
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dg_multiple_animation);
        }
        
        // The views exist only after setContentView, so these lookups must stay after it.
        cancelBt = dialog.findViewById(R.id.btn_cancel);
        takePictureBt = dialog.findViewById(R.id.btn_takepic);
        selectPictureBt = dialog.findViewById(R.id.btn_selectpic);

        takePictureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the caller reacts.
                dismiss();
                dialogcallback.onChoose(TAKE_PICTURE);
            }
        });
        
        selectPictureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dialogcallback.onChoose(SELECT_PICTURE);
            }
        });

        // Only the cancel button reports CANCEL. Closing by touching outside or by pressing back
        // cancels the dialog without calling onChoose.
        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dialogcallback.onChoose(CANCEL);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setFirstItemText(String str) {
        // Only the label changes; the button still reports TAKE_PICTURE.
        takePictureBt.setText(str);
    }

    public void setSecondItemText(String str) {
        // Only the label changes; this button still reports SELECT_PICTURE.
        selectPictureBt.setText(str);
    }

    public interface DialogCallback {
        void onChoose(String type);
    }
}
