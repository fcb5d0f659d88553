/*
 * Shows a prompt dialog with one message and a single confirm button, inflating its own layout in
 * the constructor. The cancel button is hidden, so confirming is the only action: it notifies the
 * optional listener and then closes the dialog. Set the text through setContentMessage after
 * construction.
 */
package com.evrelin.ijkplay.media;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrelin.ijkplay.R;

public class MyDialog extends AlertDialog {
    private final OnCallBackListener mCallBack;
    private Context mContext;

    private TextView contentTv;

    private Button cancelButton;

    private Button okButton;

    public MyDialog(Context context, OnCallBackListener callBack) {

        // Theme 0 lets AlertDialog fall back to the context's default dialog theme.
        this(context, 0, callBack);
    }

    public MyDialog(Context context, int theme, OnCallBackListener callBack) {

        super(context, theme);

        mContext = context;

        this.mCallBack = callBack;

        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_prompt, null);

        setView(view);
        contentTv = (TextView) view.findViewById(R.id.tv_content);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        // Hidden and given no click listener, so the confirm button is the only way to act on the
        // dialog.
        cancelButton.setVisibility(View.GONE);

        okButton = (Button) view.findViewById(R.id.btn_ok);
        // The listener runs before dismiss, while the dialog is still showing.
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                tryConfirmBtnEvent();
                dismiss();
            }
        });
    }

    /**
     * 执行确认事件
     */
    private void tryConfirmBtnEvent() {

        // The listener is optional; when it is null, a click only dismisses the dialog.
        if (mCallBack != null) {
            mCallBack.cancel();
        }
    }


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

    public void setContentMessage(String msg) {
        contentTv.setText(msg);
    }

    public void setContentMessage(int id) {
        // The id must name a string resource, or getString throws.
        contentTv.setText(mContext.getString(id));
    }

    public interface OnCallBackListener {

        /**
         * 回调
         */
        void cancel();
    }
}
