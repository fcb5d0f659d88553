/*
 * Shows the common-friends list, a vertical RecyclerView that CommonFriendPresenter fills after
 * getting it through getCommonFriendRv. onCreate binds the views, then creates the presenter with
 * this activity as context and view, then wires the back button, whose click finishes the
 * activity.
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
import com.evrelin.homebox.contact.presenter.ICommonFriendPresenter;
import com.evrelin.homebox.contact.presenter.implement.CommonFriendPresenter;
import com.evrelin.homebox.contact.view.viewcallback.ICommonFriendView;

public class CommonFriendActivity extends BaseActivity implements ICommonFriendView , View.OnClickListener{

    private RecyclerView mRv;

    private ICommonFriendPresenter mPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_friend);
        initView();
        // Comes after initView so that mRv is set and has its layout manager before the presenter
        // can request it.
        initPrsenter();
        initListener();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mainback){
            finish();
        }
    }

    private void initView(){
        initTitle();
        mRv = (RecyclerView)findViewById(R.id.rv_commonFriend);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLinearLayoutManager);
    }

    private void initTitle(){
        mTitle = (TextView) findViewById(R.id.tv_maintitle);
        mTitle.setText(getString(R.string.title_common_friend));
    }

    private void initPrsenter(){
        mPresenter = new CommonFriendPresenter(this,this);
    }

    /**
     * The back button is the only view given this listener, so onClick only has to match its id.
     */
    private void initListener(){
        findViewById(R.id.mainback).setOnClickListener(this);
    }

    @Override
    public RecyclerView getCommonFriendRv() {
        return mRv;
    }
}
