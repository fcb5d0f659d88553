/*
 * Builds an upload confirmation dialog from a custom layout whose own text views serve as the
 * cancel and confirm buttons. A checkbox listener copies the box state into a field, and each
 * button passes that state to one registered callback. The caller therefore learns both the choice
 * and whether the delete option was ticked. Setters fill the title, the freed-space message and
 * the deletion tip.
 */
package com.evrelin.homebox.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.R;

public class UploadDialog extends AlertDialog {
    private TextView titleTv;
    private TextView cancelButton;
    private TextView contentTv;
    private TextView okButton;
    private CheckBox checkBox;
    private TextView deleteContetTv;

    private boolean isChecked;

    /**
     * The layout is inflated with a null parent and handed to setView. Every view lookup happens
     * here, so the later setters find their fields already assigned.
     */
    public UploadDialog(Context context, int themeResId) {
        super(context);
        LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textEntryView = factory.inflate(R.layout.dialog_upload, null);
        setView(textEntryView);
        titleTv = textEntryView.findViewById(R.id.dialog_title);
        cancelButton = (TextView)textEntryView.findViewById(R.id.btn_cancel);
        checkBox = textEntryView.findViewById(R.id.delete_check_box);
        deleteContetTv = textEntryView.findViewById(R.id.dialog_delete_content);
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
        contentTv = textEntryView.findViewById(R.id.dialog_content);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field is updated on every toggle, so the button handlers read the latest
                // state without querying the checkbox. It stays false until the user ticks the
                // box.
                UploadDialog.this.isChecked = isChecked;
            }
        });
    }



    /**
     * Neither handler dismisses the dialog, so the callback must close it. With no callback
     * registered, a click does nothing and the dialog stays open.
     */
    private void tryCancelBtnEvent() {
        if (mCallBack != null){
            mCallBack.onCancel(isChecked);
        }
    }

    private void tryConfirmBtnEvent() {
        if (mCallBack != null){
            mCallBack.onConfirmed(isChecked);
        }
    }

    private OnCallBackListener mCallBack;

    public void setOnCallBack(OnCallBackListener callBack){
        this.mCallBack = callBack;
    }

    public void setTitleContent(String titleText) {
        if (titleTv != null){
            titleTv.setText(titleText);
        }
    }
    /**
     * The count arrives as a string and is spliced into a fixed deletion tip, e.g. "3" yields a
     * message naming 3 files.
     */
    public void setDeleteTipContentStr(String str) {
        deleteContetTv.setText("删除本地已上传的"+str+"个文件");
    }
    /**
     * The argument is inserted as given, so the caller supplies any unit; e.g. "1.2GB" becomes
     * part of the freed-capacity sentence.
     */
    public void setContentStr(String str) {
        if (contentTv != null){
            String finalString = "本次上传可以释放本地" + str + "容量";
            contentTv.setText(finalString);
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

    public void show() {
        super.show();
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

    public interface OnCallBackListener{
        void onCancel(boolean isChecked);

        void onConfirmed(boolean isChecked);
    }
}
