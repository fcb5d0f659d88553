/*
 * An AlertDialog with a title, one text field and two text buttons, cancel and confirm. Input
 * length is capped by a MaxTextLengthFilter, 10 characters by default via setEdit. Taps on both
 * buttons, and negative or positive events arriving through onClick, go to tryCancelBtnEvent or
 * tryConfirmBtnEvent. Those hide the keyboard and pass the current text to the
 * OnEditTextCallBackListener. show sizes the window from a dimension resource and raises the
 * keyboard after a short delay. A touch outside the window bounds hides the keyboard. Setters
 * adjust text, hint, color, title and button labels.
 */
package com.evrelin.homebox.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseHandler;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.MaxTextLengthFilter;

/**
 * 简单的编辑，自带提交取消，可以添加hint文字
 */
public class EditTextDialog extends AlertDialog
        implements DialogInterface.OnClickListener, View
        .OnFocusChangeListener, TextWatcher {

    private Context  mContext;
    private EditText mSearch;
    private TextView cancelButton;
    private TextView okButton;
    private OnEditTextCallBackListener mCallBack;
    private String   mToastText;
    private TextView mTitle;
    /**
     * This is the default cap, applied once by the constructor. A later setEdit call replaces it.
     */
    private int mEditSize = 10;

    public EditTextDialog(Context context, int themeResId) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and handed to setView, so the layout becomes the whole dialog
        // body.
        View dialogView = inflater.inflate(R.layout.dialog_edit_text, null);
        setView(dialogView);

        // The buttons are plain views inside the layout, so their taps come through these
        // listeners rather than through onClick(DialogInterface, int).
        cancelButton = (TextView) dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryCancelBtnEvent();
            }
        });
        okButton = (TextView) dialogView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryConfirmBtnEvent();
            }
        });
        mSearch = (EditText) dialogView.findViewById(R.id.dialog_edit);
        mTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        mSearch.setOnFocusChangeListener(this);
        mSearch.addTextChangedListener(this);

        // mContext must be assigned before setEdit below, because the length filter is built with
        // it.
        mContext = context;

        // With a transparent window background, only the inflated layout draws a background and
        // the default dialog frame does not show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        setEdit(mEditSize);
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            tryCancelBtnEvent();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            tryConfirmBtnEvent();
        }
    }

    /**
     * With no callback set, nothing happens: the keyboard stays up and the dialog stays open.
     * Neither path dismisses the dialog, so closing it is left to the listener.
     */
    private void tryCancelBtnEvent() {
        if (mCallBack != null) {
            AppUtils.hintKeyboard(mSearch);
            mCallBack.onCancel(mSearch.getText().toString());
        }
    }

    private void tryConfirmBtnEvent() {
        LogUtil.i("tryConfirmBtnEvent mCallBack= " + mCallBack);
        if (mCallBack != null) {
            AppUtils.hintKeyboard(mSearch);
            mCallBack.onConfirmed(mSearch.getText().toString());
        }
    }

    /**
     * setFilters replaces every existing filter, so setEdit(20) after the default setEdit(10)
     * leaves a single cap of 20 rather than stacking the two.
     */
    public void setEdit(int editSize){
        mSearch.setFilters(new InputFilter[]{new MaxTextLengthFilter(mContext,editSize)});
    }

    public void hideInputMethod(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        // Hiding needs the window token of a focused view, so the call is skipped when nothing has
        // focus.
        if (imm.isActive() && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 2);
        }
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }

            return true;
        }
    };

    private BaseHandler mHandler = new BaseHandler(mCallback);

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    public void setOnEditTextCallBack(OnEditTextCallBackListener onEditTextCallBack) {
        mCallBack = onEditTextCallBack;
    }

    public void setSearchText(String str){
        if(mSearch!=null){
            mSearch.setText(str);
            // The cursor moves to the end so typing continues after the prefilled text.
            mSearch.setSelection(mSearch.getText().length());
        }
    }
    
    public void setSearchTextHint(String str){
        if(mSearch!=null){
            mSearch.setHint(str);
        }
    }


    public void setSearchTextColor(String color){
        if(mSearch!=null){
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
            // "#FF0000" is an example that works.
            mSearch.setTextColor(Color.parseColor(color));
        }
    }
    
    public void setHintText(String str){
        if(mSearch!=null){
            mSearch.setHint(str);
        }
    }
    
    public String getSearchText(){
        if(mSearch!=null){
            return mSearch.getText().toString();
        }
        // Returned only if the field lookup in the constructor failed.
        return "";
    }

    public void setTitleContent(String content) {
        if (null != mTitle) {
            mTitle.setText(content);
        }
    }
    
    public void setCancelButtonText(String content) {
        if (null != cancelButton) {
            cancelButton.setText(content);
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
        void onCancel(String input);

        void onConfirmed(String input);
    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }
    
    @Override
    public void show() {
        // Sizing happens after super.show, so it runs each time the dialog is shown.
        super.show();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = mContext.getResources().getDimensionPixelOffset(com.evrelin.homebox.common.R.dimen.x557);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // setLayout applies the width and height; the values put into lp are used only as
        // arguments here.
        this.getWindow().setLayout(lp.width, lp.height);
        // The keyboard request is posted 100 ms later on a Handler tied to the calling thread's
        // Looper, so it runs after show has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                AppUtils.showKeyboard(mSearch);
            }
        }, 100);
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The keyboard is only hidden here. The base onTouchEvent then decides whether the outside
        // touch also cancels the dialog.
        if (isShowing()) {
            if (shouldCloseOnTouch(getContext(), event)) {
                AppUtils.hintKeyboard(mSearch);
            }
        }
        return super.onTouchEvent(event);
    }
    public boolean shouldCloseOnTouch(Context context, MotionEvent event) {
        // True only for ACTION_DOWN events outside the window bounds, and only while a decor view
        // exists.
        return event.getAction() == MotionEvent.ACTION_DOWN
                && isOutOfBounds(context, event) && getWindow().peekDecorView() != null;

    }
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // Coordinates are relative to the window, with slop as a margin. Example: width 500 and
        // slop 8 make x=505 count as inside and x=509 as outside.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
