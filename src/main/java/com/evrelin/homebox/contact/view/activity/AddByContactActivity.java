/*
 * Shows address-book contacts in a RecyclerView with an alphabetical index bar. The activity only
 * builds views and passes events on, while the presenter loads the data and keeps the index bar in
 * step with the list. onCreate sets up the views first, then creates the presenter, which requests
 * data at once, and attaches the scroll listener last. Each scroll of the list is handed to the
 * presenter together with the shared LinearLayoutManager.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.contact.presenter.IAddByContactPresenter;
import com.evrelin.homebox.contact.presenter.implement.AddByContactPresenter;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.contact.view.viewcallback.IAddByContactView;

/**
 * 从通讯录添加（选择通讯录联系人）
 */
public class AddByContactActivity extends BaseActivity implements IAddByContactView, View.OnClickListener, View.OnScrollChangeListener {
    /**view**/
    private IndexBar mIndexBar;
    private View mHeadView;
    private RecyclerView mRv;

    /**presenter*/
    private IAddByContactPresenter mPresenter;

    /**
     * The same manager is given to both the RecyclerView and the index bar, so positions chosen on
     * the bar and positions scrolled in the list refer to one list.
     */
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_by_contact);

        // The views must exist before the presenter is built, because the presenter reads them
        // through getRv, getIndexBar and getHeadView, which return these fields and would return
        // null if the order were swapped.
        initView();
        initPrsenter();
        initListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates, so key handling, including back, behaves as in the base activity.
        return super.onKeyDown(keyCode, event);
    }

    /**************************************init*********************************************/

    /**
     * 初始化View
     */
    private void initView() {
        initTitle();

        /**初始化View*/
        mRv = findViewById(R.id.rv_addByContact);
        findViewById(R.id.mainback).setOnClickListener(this);

        /**初始化索引View*/
        mIndexBar = findViewById(R.id.indexBar);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLinearLayoutManager);

        /*
         * 设置索引锁定到某一个布局
         */
        mIndexBar.setmLayoutManager(mLinearLayoutManager);
        mIndexBar.setNeedRealIndex(true);
        initHeadView();
    }

    private void initHeadView() {
        /*
         * 初始化头布局
         */
        mHeadView = getLayoutInflater().inflate(R.layout.layout_search, mRv, false);
    }

    private void initTitle() {
        TextView title = findViewById(R.id.tv_maintitle);
        title.setText(getText(R.string.title_add_by_contact));
        findViewById(R.id.mainback).setOnClickListener(this);
    }

    /**初始化Presenter*/
    private void initPrsenter() {
        mPresenter = new AddByContactPresenter(this, this);
        mPresenter.requestData();
    }

    private void initListener() {
        mRv.setOnScrollChangeListener(this);
    }

    /***********************view方法***********************************/
    /**显示索引*/
    @Override
    public void showIndexBar() {
        mIndexBar.setVisibility(View.VISIBLE);
    }

    /**隐藏索引*/
    @Override
    public void hideIndexBar() {
        mIndexBar.setVisibility(View.GONE);
    }

    @Override
    public IndexBar getIndexBar() {
        return mIndexBar;
    }

    @Override
    public RecyclerView getRv() {
        return mRv;
    }

    @Override
    public View getHeadView() {
        return mHeadView;
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other id fall through and do nothing.
        switch (v.getId()) {
            case R.id.mainback://返回
                finish();
                break;
        }
    }

    /**
     * 滑动事件
     * @param v
     * @param scrollX
     * @param scrollY
     * @param oldScrollX
     * @param oldScrollY
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The presenter is fed the stored mLinearLayoutManager, so the call is skipped if the
        // list's manager is not a LinearLayoutManager.
        if(mRv.getLayoutManager() instanceof LinearLayoutManager){
            mPresenter.indextScrollBar(v, mLinearLayoutManager, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
