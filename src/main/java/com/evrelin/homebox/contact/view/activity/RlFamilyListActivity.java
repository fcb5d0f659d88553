/*
 * Displays a family list and leaves the data work to a presenter. The activity sets up a
 * RecyclerView with a LinearLayoutManager and an IndexBar bound to that manager. It then hands
 * itself to the presenter as IRlFamilyListView, whose getters expose the list, the index bar and
 * an inflated search header, and whose show and hide methods toggle the bar. Every scroll of the
 * list is forwarded to the presenter's indextScrollBar together with the layout manager.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.contact.presenter.IRlFamilyListPresenter;
import com.evrelin.homebox.contact.presenter.implement.RlFamilyListPresenter;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.contact.view.viewcallback.IRlFamilyListView;

public class RlFamilyListActivity extends BaseActivity implements IRlFamilyListView, View.OnClickListener, View.OnScrollChangeListener {

    private RecyclerView mRv;
    private IndexBar mIndexBar;
    private View mSearchLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private IRlFamilyListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlfamily_list);
        initView();
        // Must follow initView: requestData may call getIndexBar, getRLFamilyRv or getHeadView,
        // and those return null until initView has run.
        initPrsenter();
        initListener();
    }

    private void initView() {
        initTitle();
        mRv = (RecyclerView) findViewById(R.id.rv_rlFamily);
        View backView = findViewById(R.id.mainback);
        backView.setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLinearLayoutManager);

        mIndexBar = (IndexBar) findViewById(R.id.indexBar);
        mIndexBar.setmLayoutManager(mLinearLayoutManager);
        mIndexBar.setNeedRealIndex(true);
        mIndexBar.setSourceDatasAlreadySorted(true);

        initSearchView();
    }

    private void initSearchView() {
        // Passing mRv with attachToRoot false gives the header the list's layout parameters
        // without adding it to any parent.
        mSearchLayout = getLayoutInflater().inflate(R.layout.layout_search, mRv, false);

    }

    private void initTitle() {
        TextView titleTv = (TextView) findViewById(R.id.tv_maintitle);
        titleTv.setText(getText(R.string.title_rl_family));
        View backView = findViewById(R.id.mainback);
        backView.setOnClickListener(this);
    }

    private void initPrsenter() {
        mPresenter = new RlFamilyListPresenter(this, this);
        mPresenter.requestData();
    }

    private void initListener() {
        mRv.setOnScrollChangeListener(this);
    }

    @Override
    public void showIndexBar() {
        mIndexBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideIndexBar() {
        mIndexBar.setVisibility(View.GONE);
    }

    @Override
    public IndexBar getIndexBar() {
        return mIndexBar;
    }

    @Override
    public RecyclerView getRLFamilyRv() {
        return mRv;
    }

    @Override
    public View getHeadView() {
        return mSearchLayout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mainback) {
            finish();
        }
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Scroll events are forwarded only while the list uses a LinearLayoutManager, because the
        // presenter is given mLinearLayoutManager.
        if (mRv.getLayoutManager() instanceof LinearLayoutManager) {
            mPresenter.indextScrollBar(v, mLinearLayoutManager, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
