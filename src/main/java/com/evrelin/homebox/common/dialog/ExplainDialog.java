/*
 * Shows an AlertDialog with a title, a single confirm button and a vertical RecyclerView that
 * lists three fixed strings through ExplainAdapter. Tapping the confirm button, or a positive
 * event arriving through onClick, calls tryConfirmBtnEvent, which notifies the
 * OnEditTextCallBackListener if one is set. The dialog does not dismiss itself, so closing it is
 * left to the listener or the user. show resizes the window to a dimension-resource width and
 * content height.
 */
package com.evrelin.homebox.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.personalcenter.adapter.ExplainAdapter;

/**
 * 说明对话框，以列表展示说明条目，带确认按钮
 */
public class ExplainDialog extends AlertDialog
        implements  DialogInterface.OnClickListener{

    private Context  mContext;
    private TextView okButton;
    private OnEditTextCallBackListener mCallBack;
    private TextView mTitle;
    private RecyclerView mRv;
    private LinearLayoutManager mLayoutManager;
    private ExplainAdapter mAdapter;
    /**
     * These entries are handed to ExplainAdapter once, in the constructor. No setter replaces
     * them, so changing what the list shows means editing this array.
     */
    private String mData[] = {"空间全部内容不会同步到亲友圈","所有人首页不会刷到空间内容","对亲友私密空间在任何地方军不可见"};

    public ExplainDialog(Context context, int themeResId) {
        super(context);

        // Stored first because show later reads the width resource through it.
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_explain, null);
        setView(dialogView);

        // With a transparent window background, only the inflated layout draws a background and
        // the default dialog frame does not show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        okButton = dialogView.findViewById(R.id.sure);
        mRv = dialogView.findViewById(R.id.rv_explain);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryConfirmBtnEvent();
            }
        });

        mTitle = (TextView) dialogView.findViewById(R.id.dialog_title);

        // The list runs vertically and keeps its natural order.
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new ExplainAdapter(context,mData);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive code is handled; every other button value is ignored.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            tryConfirmBtnEvent();
        }
    }

    private void tryConfirmBtnEvent() {
        LogUtil.i("tryConfirmBtnEvent mCallBack= " + mCallBack);
        // Without a callback, the tap is only logged.
        if (mCallBack != null) {
            mCallBack.onConfirmed();
        }
    }

    public void setOnEditTextCallBack(OnEditTextCallBackListener onEditTextCallBack) {
        mCallBack = onEditTextCallBack;
    }

    public void setTitleContent(String content) {
        if (null != mTitle) {
            mTitle.setText(content);
        }
    }
    
    public void setPositiveButtonText(String content) {
        if (null != okButton) {
            okButton.setText(content);
        }
    }
    
    /**
     * 点击监听接口
     */
    public interface OnEditTextCallBackListener {
        void onConfirmed();
    }

    @Override
    public void show() {
        // Sizing happens after super.show, and setLayout applies it each time the dialog is shown.
        super.show();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = mContext.getResources().getDimensionPixelOffset(com.evrelin.homebox.common.R.dimen.x558);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setLayout(lp.width, lp.height);
    }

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
}
