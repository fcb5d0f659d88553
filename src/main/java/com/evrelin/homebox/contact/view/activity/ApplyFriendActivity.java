/*
 * Lists friend applications in a vertical RecyclerView that ApplyFriendPresenter fills. onCreate
 * sets up the list and title first, then builds the presenter with this activity as both context
 * and view. The presenter can then fetch the list through getApplyFriendRv and a search header
 * through getHeadView.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.contact.presenter.IApplyFriendPresenter;
import com.evrelin.homebox.contact.presenter.implement.ApplyFriendPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IApplyFriendView;

public class ApplyFriendActivity extends BaseActivity implements IApplyFriendView , View.OnClickListener {

    private RecyclerView mRv;
    private LinearLayoutManager mLinearLayoutManager;
    private View mSearchLayout;

    private IApplyFriendPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_friend);
        initView();
        // Runs after initView so that mRv already has its layout manager if the presenter's
        // constructor asks for it.
        initPresenter();
    }

    private void initPresenter(){
        mPresenter = new ApplyFriendPresenter(this ,this);
    }

    private void initView(){
        initTitle();
        mRv = (RecyclerView)findViewById(R.id.rv_apply_friend);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLinearLayoutManager);

    }

    private void initTitle(){
        findViewById(R.id.mainback).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_maintitle)).setText(getString(R.string.title_friend_application));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.mainback == id) {
            finish();
        }
    }

    @Override
    public RecyclerView getApplyFriendRv() {
        return mRv;
    }

    @Override
    public View getHeadView() {
        // Inflates a new header on every call. Passing mRv with attach set to false gives the
        // header the list's layout parameters without adding it, which leaves placement to the
        // caller.
        mSearchLayout = getLayoutInflater().inflate(R.layout.layout_search,mRv,false);
        TextView editText = (TextView) mSearchLayout.findViewById(R.id.tv_search);
        editText.setText("手机号搜索");
        return mSearchLayout;
    }
}
