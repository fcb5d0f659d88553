/*
 * Builds a two-button confirmation dialog from the dialog_common layout. The constructor inflates
 * the layout, finds the title, message and button views, wires both buttons to the callback and
 * sets the layout as content, so the text setters can be called any time after construction. Each
 * click reads mCallBack at that moment, so setOnCallBack may come after the dialog is built or
 * shown. onCreate clears the window background so only the inflated panel is visible.
 */
package com.evrelin.homebox.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evrelin.homebox.R;

/**
 * Two-button confirmation dialog with a title and a message. Neither button dismisses the dialog
 * by itself; the OnCallBackListener decides.
 */
public class CommonDialog extends Dialog {

    public interface OnCallBackListener {
        void onCancel();

        void onConfirmed();
    }

    private final View mRoot;
    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mCancel;
    private final TextView mPositive;
    private OnCallBackListener mCallBack;

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Android rejects feature requests once content has been added, so this has to run before
        // setContentView at the end of the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = getLayoutInflater().inflate(R.layout.dialog_common, null);
        mTitle = mRoot.findViewById(R.id.common_dialog_title);
        mContent = mRoot.findViewById(R.id.common_dialog_content);
        mCancel = mRoot.findViewById(R.id.common_dialog_cancel);
        mPositive = mRoot.findViewById(R.id.common_dialog_ok);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a click does nothing and the dialog stays open, because
                // neither button dismisses on its own.
                if (mCallBack != null) {
                    mCallBack.onCancel();
                }
            }
        });
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onConfirmed();
                }
            }
        });
        setContentView(mRoot);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the window's default background so its frame does not show around the layout;
        // the panel colour comes from mRoot alone.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    public void setTitleContent(String title) {
        mTitle.setText(title);
    }

    public void setContentStr(String content) {
        mContent.setText(content);
    }

    public void setCancelButtonText(String text) {
        mCancel.setText(text);
    }

    public void setPositiveButtonText(String text) {
        mPositive.setText(text);
    }

    /** Background colour of the dialog's panel. */
    public void setDialogBackgroundColor(int color) {
        // This colours the inflated root view, which is the panel itself, not the dialog window.
        mRoot.setBackgroundColor(color);
    }

    public void setOnCallBack(OnCallBackListener callBack) {
        mCallBack = callBack;
    }
}
