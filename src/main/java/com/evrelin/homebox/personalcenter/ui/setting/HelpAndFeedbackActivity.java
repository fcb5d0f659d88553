/*
 * Help screen listing three fixed hot questions in a vertical RecyclerView through
 * HotQuestionAdapter, with a back button and a row that opens FeedBackActivity. onClick depends on
 * exactly two views registering this listener.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.personalcenter.adapter.HotQuestionAdapter;

public class HelpAndFeedbackActivity extends BaseActivity implements View.OnClickListener {


    private View mFeedback;
    private RecyclerView mRv;
    private HotQuestionAdapter mAdapter;
    private View mBack;
    private TextView mTitle;
    private LinearLayoutManager mLayoutManager;
    /**
     * These questions appear in this order in the list; the adapter is handed this array directly.
     */
    private String mHotQuestionData[] = {"怎么成为管理员？", "在哪里可以管理家庭？", "如何和设备发起通信？"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feedback);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_maintitle);
        mFeedback = findViewById(R.id.item_sendFeedback);
        mRv = findViewById(R.id.rv_hotQuestion);
        mBack = findViewById(R.id.mainback);
        mTitle.setText(getString(R.string.text_help_feedback));
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new HotQuestionAdapter(this, mHotQuestionData);
        mRv.setAdapter(mAdapter);
    }

    private void initListener() {
        mBack.setOnClickListener(this);
        mFeedback.setOnClickListener(this);
    }


    private void initData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainback:
                finish();
                break;
            // Only mBack and mFeedback use this listener, so any click other than back comes from
            // the feedback row.
            default:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }


}
