/*
 * Screen for picking contacts to add to a chat. It builds the list, the index bar and a search
 * header, then hands them to AddChatMemberPresenter through the IAddChatMemberListView getters.
 * The presenter loads the data and reports the selection count back through setSelectedNumber.
 * RecyclerView scroll events are forwarded to the presenter so it can keep the index bar in step
 * with the list.
 */
package com.evrelin.homebox.im.ui.other;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.im.presenter.IAddChatMemberListView;
import com.evrelin.homebox.im.presenter.IAddChatMemberPresenter;
import com.evrelin.homebox.im.presenter.implement.AddChatMemberPresenter;

public class AddChatMembersActivity extends BaseActivity implements IAddChatMemberListView, View.OnClickListener, View.OnScrollChangeListener {

    private IndexBar mIndexBar;
    private RecyclerView mRv;
    private TextView mTitle;
    private IAddChatMemberPresenter mPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    private View mSearchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlfamily_list);

        // Views are built before the presenter is created and asked for data, so the getters
        // already return real views.
        initView();
        initPresenter();
        initListener();
    }

    private void initPresenter() {
        mPresenter = new AddChatMemberPresenter(this, this);
        mPresenter.requestData();
    }

    private void initView() {
        initTitle();
        mRv = (RecyclerView) this.findViewById(R.id.rv_rlFamily);
        this.findViewById(R.id.mainback).setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLinearLayoutManager);
        mIndexBar = (IndexBar) this.findViewById(R.id.indexBar);
        mIndexBar.setmLayoutManager(mLinearLayoutManager);
        // The index bar shares the list's layout manager, so it can move the list when a letter is
        // touched.
        mIndexBar.setSourceDatasAlreadySorted(true);

        initSearchView();
    }

    private void initSearchView() {
        // Inflated against mRv for its layout params but not attached. The presenter receives it
        // through getHeadView.
        mSearchLayout = getLayoutInflater().inflate(R.layout.layout_search, mRv, false);
    }

    private TextView mTitleText;

    private void initTitle() {
        mTitleText = this.findViewById(R.id.tv_rightText);
        mTitle = this.findViewById(R.id.tv_maintitle);
        mTitle.setText(getText(R.string.im_choose_contacts));
        // The right-hand title text is shown here and later shows the selection count.
        mTitleText.setVisibility(View.VISIBLE);
        this.findViewById(R.id.mainback).setOnClickListener(this);
    }

    private void initListener() {
        mRv.setOnScrollChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mainback) {
            finish();
        }
    }

    @Override
    public IndexBar getIndexBar() {
        return mIndexBar;
    }

    @Override
    public RecyclerView getMemberRv() {
        return mRv;
    }

    @Override
    public View getHeadView() {
        return mSearchLayout;
    }

    @Override
    public void setSelectedNumber(int selectedNumber) {
        // A count of 3 shows "完成（3）".
        mTitleText.setText("完成（" + selectedNumber + "）");
    }

    @Override
    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
        // Forwards the raw scroll offsets together with the shared layout manager only while the
        // list uses a LinearLayoutManager.
        if(mRv.getLayoutManager() instanceof LinearLayoutManager)
            mPresenter.indextScrollBar(view,mLinearLayoutManager,i,i1,i2,i3);
    }
}
