/*
 * Shows a two-button confirmation dialog built from a custom layout on a transparent window, with
 * the title, body and button labels set by the caller. Clicks on the layout's own text views and
 * events arriving through the DialogInterface listener reach the same two private handlers. Those
 * handlers forward to one registered callback. show() fixes the window height from a dimension
 * resource once the dialog is on screen.
 */
package com.evrelin.homebox.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.LogUtil;

public class VertifyDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private TextView cancelButton;
    private TextView okButton;
    private TextView mTitle;
    private TextView mContent;

    /**
     * The context is kept so show() can resolve the height dimension.
     */
    private Context mContext;

    /**
     * The window exists as soon as the Dialog is constructed, so its background can be cleared
     * here. The transparent background lets the inflated layout supply the visible frame.
     */
    public VertifyDialog(Context context, int themeResId) {
        super(context);
        mContext = context;
        LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textEntryView = factory.inflate(R.layout.dialog_vertify, null);
        setView(textEntryView);

        cancelButton = (TextView)textEntryView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryCancelBtnEvent();
            }
        });
        okButton = (TextView)textEntryView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryConfirmBtnEvent();
            }
        });
        mTitle = (TextView)textEntryView.findViewById(R.id.dialog_title);
        mContent = (TextView) textEntryView.findViewById(R.id.dialog_content);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The standard negative and positive button ids are mapped onto the same handlers the
        // custom buttons use. Any other id, such as BUTTON_NEUTRAL, is ignored.
        if (which == DialogInterface.BUTTON_NEGATIVE){
            tryCancelBtnEvent();
        }else if (which == DialogInterface.BUTTON_POSITIVE){
            tryConfirmBtnEvent();
        }
    }

    /**
     * Both handlers pass an empty string as content and leave dismissal to the callback. Without a
     * callback, the click has no effect.
     */
    private void tryCancelBtnEvent() {
        if (mCallBack != null){
            mCallBack.onCancel("");
        }
    }

    private void tryConfirmBtnEvent() {
        LogUtil.i("tryConfirmBtnEvent mCallBack= " + mCallBack);
        if (mCallBack != null){
            mCallBack.onConfirmed("");
        }
    }

    private OnClickCallBackListener mCallBack;

    public void setOnClickCallBack(OnClickCallBackListener callBack){
        this.mCallBack = callBack;
    }

    public void setTitleContent(String titleText) {
        if (mTitle != null){
            mTitle.setText(titleText);
        }
    }

    public void setContent(String content) {
        if (mContent != null){
            mContent.setText(content);
        }
    }

    public void setCancelButtonText(String cancelText){
        if (cancelButton != null){
            cancelButton.setText(cancelText);
        }
    }

    public void setPositiveButtonText(String okText){
        if (okButton != null){
            okButton.setText(okText);
        }
    }

    /**
     * The attributes are read back from the live window after super.show() and only the height is
     * replaced. Width, gravity and the other values keep whatever the shown dialog already uses.
     */
    public void show() {
        super.show();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        int height = mContext.getResources().getDimensionPixelOffset(com.evrelin.homebox.common.R.dimen.y417);
        layoutParams.height = height;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public Bundle onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public interface OnClickCallBackListener{
        void onCancel(String content);

        void onConfirmed(String content);
    }
}
