/*
 * Feedback entry screen: a text box capped at 1000 characters by MaxTextLengthFilter, a live
 * n/1000 counter, and a send button that is enabled only while the box holds text. The send and
 * back buttons both hide the keyboard and close the activity.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.MaxTextLengthFilter;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, TextWatcher {


    private View mBack;
    private TextView mTitle;
    private TextView mHistory;
    private EditText mEdit;
    private TextView mBtPush;
    private TextView mCommentSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initView();
        initListener();
    }

    private void initListener() {
        mEdit.addTextChangedListener(this);
        mBack.setOnClickListener(this);
        mBtPush.setOnClickListener(this);
    }

    private void initView() {
        mBack = findViewById(R.id.mainback);
        mTitle = findViewById(R.id.tv_maintitle);
        mHistory = findViewById(R.id.tv_rightText);
        mEdit = findViewById(R.id.et_feedBack);
        mBtPush = findViewById(R.id.btn_send);
        mCommentSize = findViewById(R.id.comment_size);
        mHistory.setTextColor(getResources().getColor(R.color.color_ffffff));
        mTitle.setText(getString(R.string.title_feedback));
        mHistory.setText(getString(R.string.text_history));
        mHistory.setVisibility(View.VISIBLE);
        // The limit of 1000 here must stay in step with the "/1000" suffix that onTextChanged
        // writes.
        mEdit.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, 1000)});
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send://发送反馈按钮

                AppUtils.hintKeyboard(mEdit);
                finish();
                break;

            case R.id.mainback://返回按钮
                AppUtils.hintKeyboard(mEdit);
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts Java string length, i.e. UTF-16 units, so the counter reads 5/1000 after typing
        // "hello".
        int number = s.toString().length();
        mCommentSize.setText(number + "/1000");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, deletions included, so clearing the box disables the send button
        // again.
        if (!TextUtils.isEmpty(s.toString())) {
            mBtPush.setEnabled(true);
        } else {
            mBtPush.setEnabled(false);
        }
    }
}
