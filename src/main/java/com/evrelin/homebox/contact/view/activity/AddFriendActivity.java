/*
 * Lets the user pick contacts and send them friend requests. A scrolling list with an index bar is
 * shown, with a header that holds a horizontal pending list, a select-all checkbox and a
 * registered-contacts count, plus a title-bar button that shows how many are selected. The
 * activity keeps the views and passes clicks, checkbox changes, dialog results and scrolls to the
 * presenter, which writes back through setAddTitle, showRegisterText and the show/hide methods.
 * Unlike the phone screen, this one also binds the index bar to the list's layout manager.
 * onCreate here does not ask the presenter for data.
 */
package com.evrelin.homebox.contact.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.contact.presenter.IAddFriendPresenter;
import com.evrelin.homebox.contact.presenter.implement.AddFriendPresenter;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.contact.view.viewcallback.IAddFriendView;

/**
 * 发起点对话(添加好友)
 */
public class AddFriendActivity extends BaseActivity implements IAddFriendView
        , View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , EditTextDialog.OnEditTextCallBackListener
        , ScrollRecycleView.OnScrollListener {
    /*view*/
    private ScrollRecycleView mAddRv;
    private RecyclerView mPendingRv;
    private View mHeadView;
    private CheckBox mAllSelect;
    private TextView mTitle;
    private TextView mBtAdd;

    private View mItemPending, mItemSelectAll;

    private TextView mRegisterTitle;

    private IndexBar mIndexBar;
    /*presenter*/
    private IAddFriendPresenter mPresenter;

    private LinearLayoutManager mLinearLayoutManager;

    private EditTextDialog mAddDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_friend);

        initView();
        initPrsenter();
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainback:
                finish();
                break;
            case R.id.tv_rightText: //添加按钮
                // The title-bar add button hands over to the presenter; nothing else happens in
                // the activity.
                mPresenter.clickAdd();
                break;
        }
    }

    @Override
    public RecyclerView getAddRv() {
        return mAddRv;
    }

    @Override
    public RecyclerView getPendingRv() {
        return mPendingRv;
    }

    @Override
    public CheckBox getCheckBox() {
        return mAllSelect;
    }

    @Override
    public void setAddTitle(int end) {
        // For example end 2 shows "添加（2）"; the text changes only when the presenter calls this.
        mBtAdd.setText("添加（" + end + "）");
    }

    @Override
    public void setCheckBoxListener(boolean isTrue) {
        // false detaches the listener, so the presenter can set the checkbox without re-entering
        // selectAll or unSelectAll through onCheckedChanged; true restores it.
        mAllSelect.setOnCheckedChangeListener(isTrue ? this : null);
    }

    @Override
    public void showRegisterText(int zongshu, int zhuceshu) {
        // Argument order is total then registered, but the text shows registered over total: (20,
        // 7) gives "(7/20)", with ASCII parentheses here.
        mRegisterTitle.setText("已注册小棉花联系人(" + zhuceshu + "/" + zongshu + ")");
    }

    @Override
    public void showPending() {
        mItemPending.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePending() {
        mItemPending.setVisibility(View.GONE);
    }

    @Override
    public void showSelectAll() {
        mItemSelectAll.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSelectAll() {
        mItemSelectAll.setVisibility(View.GONE);
    }

    /**************************************init*********************************************/

    /**
     * 初始化View
     */
    private void initView() {
        mAddRv = findViewById(R.id.rv_addFriend);
        mBtAdd = findViewById(R.id.tv_rightText);
        mTitle = findViewById(R.id.tv_maintitle);
        mIndexBar = findViewById(R.id.indexBar);

        /**初始化View*/
        findViewById(R.id.mainback).setOnClickListener(this);

        /**初始化索引View*/
        mLinearLayoutManager = new LinearLayoutManager(this);
        // The same manager is later given to the index bar, so bar positions and list rows stay in
        // step.
        mAddRv.setLayoutManager(mLinearLayoutManager);

        mBtAdd.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.title_add_friend));
        mIndexBar.setmLayoutManager(mLinearLayoutManager);
        mIndexBar.setNeedRealIndex(true);
        // One header view sits above the list items; the count tells the index bar about it.
        mIndexBar.setHeaderViewCount(1);
        // Scroll events of the ScrollRecycleView come back to onScrollChange through this
        // activity.
        mAddRv.setCustomizeScrollListener(this);

        initHeadView();
    }

    private void initHeadView() {
        /**
         * 初始化头布局
         */
        mHeadView = getLayoutInflater().inflate(R.layout.item_add_heard, mAddRv, false);
        // The header is not part of the activity layout, so its children must be found on
        // mHeadView.
        mItemPending = mHeadView.findViewById(R.id.item_pengding);
        mPendingRv = mHeadView.findViewById(R.id.rv_pending);
        mItemSelectAll = mHeadView.findViewById(R.id.item_selectAll);
        mAllSelect = mHeadView.findViewById(R.id.cb_select_all);
        mRegisterTitle = mHeadView.findViewById(R.id.tv_registerTitle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // A horizontal manager keeps the pending contacts in one row.
        mPendingRv.setLayoutManager(layoutManager);

        // The checkbox's left drawable (index 0) is resized to an x33 square; setCompoundDrawables
        // draws it with the bounds set here.
        Drawable drawable = mAllSelect.getCompoundDrawables()[0];
        drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.x33), getResources().getDimensionPixelOffset(R.dimen.x33));
        mAllSelect.setCompoundDrawables(drawable, null, null, null);
    }

    /**初始化Presenter*/
    private void initPrsenter() {
        // Created after initView, so the presenter's view getters return the inflated views.
        mPresenter = new AddFriendPresenter(this, this);
    }

    private void initListener() {
        // Attached at start; setCheckBoxListener can remove it or restore it later.
        mAllSelect.setOnCheckedChangeListener(this);
        mBtAdd.setOnClickListener(this);
    }

    /**************************************init*********************************************/
    /**
     * 控制checkBox事件
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPresenter.selectAll();
        } else {
            mPresenter.unSelectAll();
        }
    }

    @Override
    public void showAddDialog(String accoutText) {
        // Created and wired once, then reused; each call only refreshes the text and shows it
        // again.
        if (mAddDialog == null) {
            mAddDialog = new EditTextDialog(this, 0);
            mAddDialog.setOnEditTextCallBack(this);
            mAddDialog.setTitleContent("亲友验证请求：");
            mAddDialog.setEdit(30);
        }
        mAddDialog.setSearchText(accoutText);
        mAddDialog.show();
    }

    /**
     * 添加headView
     *
     * @return
     */
    @Override
    public View getHeadView() {
        return mHeadView;
    }

    @Override
    public IndexBar getIndexBar() {
        return mIndexBar;
    }

    @Override
    public void onCancel(String accoutText) {
        // Cancel only closes the dialog and sends nothing.
        mAddDialog.dismiss();
    }

    @Override
    public void onConfirmed(String accoutText) {
        /**发送添加好友请求*/
        mAddDialog.dismiss();
        // The text from the dialog is sent as the verification message of the friend request.
        mPresenter.addFriend(accoutText);
    }

    /**
     * 滑动事件
     *
     * @param v
     * @param scrollX
     * @param scrollY
     * @param oldScrollX
     * @param oldScrollY
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Forwards only when the list uses a LinearLayoutManager, since the presenter works with
        // the stored manager.
        if (mAddRv.getLayoutManager() instanceof LinearLayoutManager) {
            mPresenter.indextScrollBar(v, mLinearLayoutManager, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

}
