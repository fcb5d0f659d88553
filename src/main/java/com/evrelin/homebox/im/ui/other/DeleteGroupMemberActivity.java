/*
 * Screen for picking members to remove. It reuses the contact list layout but hides the index bar
 * and the search header. It builds the list, then creates DeleteGroupMemberPresenter, which
 * fetches the members through requestData and uses the IDeleteGroupMemberListView getters to reach
 * the views. The presenter reports the selection count through setSelectedNumber. Scroll events
 * are still forwarded to the presenter even though the index bar is hidden.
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
import com.evrelin.homebox.im.presenter.IDeleteGroupMemberListView;
import com.evrelin.homebox.im.presenter.IDeleteGroupMemberPresenter;
import com.evrelin.homebox.im.presenter.implement.DeleteGroupMemberPresenter;

public class DeleteGroupMemberActivity extends BaseActivity implements IDeleteGroupMemberListView, View.OnClickListener, View.OnScrollChangeListener {

    private IndexBar mIndexBar;
    private RecyclerView mRv;
    private TextView mTitle;
    private IDeleteGroupMemberPresenter mPresenter;
    private LinearLayoutManager mLinearLayoutManager;
    private View mSearchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rlfamily_list);

        // Views must exist before the presenter is created and requests data, because it reaches
        // them through the getters.
        initView();
        initPresenter();
        initListener();
    }

    private void initPresenter() {
        mPresenter = new DeleteGroupMemberPresenter(this, this);
        mPresenter.requestData();
    }

    private void initView() {
        initTitle();
        mRv = (RecyclerView) this.findViewById(R.id.rv_rlFamily);
        this.findViewById(R.id.mainback).setOnClickListener(this);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLinearLayoutManager);
        mIndexBar = (IndexBar) this.findViewById(R.id.indexBar);
        // The index bar is hidden but still linked to the layout manager, so presenter calls on it
        // keep working.
        mIndexBar.setVisibility(View.GONE);
        mIndexBar.setmLayoutManager(mLinearLayoutManager);
        mIndexBar.setSourceDatasAlreadySorted(true);

        initSearchView();
    }

    private void initSearchView() {
        mSearchLayout = getLayoutInflater().inflate(R.layout.layout_search, mRv, false);
        // The header is hidden, yet getHeadView still hands it to the presenter.
        mSearchLayout.setVisibility(View.GONE);
    }

    private TextView mTitleText;

    private void initTitle() {
        mTitleText = this.findViewById(R.id.tv_rightText);
        mTitle = this.findViewById(R.id.tv_maintitle);
        // The right-hand text is made visible here to show the "完成（n）" count.
        mTitle.setText(getText(R.string.title_delete_family));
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
        // With 2 members selected the text reads "完成（2）".
        mTitleText.setText("完成（" + selectedNumber + "）");
    }

    @Override
    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
        // Forwards scroll offsets with the shared layout manager only while the list uses a
        // LinearLayoutManager.
        if(mRv.getLayoutManager() instanceof LinearLayoutManager)
            mPresenter.indextScrollBar(view,mLinearLayoutManager,i,i1,i2,i3);
    }
}
