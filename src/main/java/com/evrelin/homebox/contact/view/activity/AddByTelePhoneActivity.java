/*
 * Lets the user pick phone contacts and send them family requests. A scrolling list with an index
 * bar is shown, with a header that holds a horizontal pending list, a select-all checkbox and a
 * registered-contacts count, plus a title-bar button that shows how many are selected. The
 * activity keeps the views and passes clicks, checkbox changes, dialog results and scrolls to the
 * presenter, which writes back through setAddTitle, showRegisterText and the show/hide methods.
 * Unlike the other screens, onCreate here does not ask the presenter for data.
 * setCheckBoxListener(false) lets the presenter set the checkbox without triggering selectAll or
 * unSelectAll.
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
import com.evrelin.homebox.contact.presenter.IAddByTelePhonePresenter;
import com.evrelin.homebox.contact.presenter.implement.AddByTelePhonePresenter;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.contact.view.viewcallback.IAddByTelePhoneView;

/**
 * 根据手机号添加
 *
 */
public class AddByTelePhoneActivity extends BaseActivity implements IAddByTelePhoneView, View.OnClickListener
        , CompoundButton.OnCheckedChangeListener, EditTextDialog.OnEditTextCallBackListener,
        ScrollRecycleView.OnScrollListener {
    /*view*/
    private ScrollRecycleView mAddRv;
    private IndexBar mIndexBar;
    private RecyclerView mPendingRv;
    private CheckBox mAllSelect;
    private TextView mBtAdd, mTitle;

    private View mHeadView;
    private View mItemPending, mItemSelectAll;
    private TextView mRegisterTitle;

    /*presenter*/
    private IAddByTelePhonePresenter mPresenter;

    private LinearLayoutManager mLinearLayoutManager;

    private EditTextDialog mAddDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_telephone);

        initView();
        initPrsenter();
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rightText:
                // The title-bar add button passes control to the presenter; the activity does
                // nothing else here.
                mPresenter.clickAddFamily();
                break;
            case R.id.mainback:
                finish();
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
        // The count is wrapped in full-width parentheses, for example end 3 gives "添加（3）";
        // initView starts it at 0.
        mBtAdd.setText("添加（" + end + "）");
    }

    @Override
    public void setCheckBoxListener(boolean istrue) {
        // With false the listener is removed, so a call to setChecked from code does not fire
        // onCheckedChanged and so does not run selectAll or unSelectAll again; true reattaches
        // this activity.
        mAllSelect.setOnCheckedChangeListener(istrue ? this : null);
    }

    @Override
    public void showRegisterText(int zongshu, int zhuceshu) {
        // Total comes first in the arguments but second in the text, for example (12, 5) shows
        // "（5/12）".
        mRegisterTitle.setText("已注册小棉花联系人（" + zhuceshu + "/" + zongshu + "）");
    }

    /**
     * 显示添加联系人框
     * @param accoutText
     */
    @Override
    public void showAddDialog(String accoutText) {
        // The dialog is created and wired once, then reused; each call only refreshes its text
        // before showing it.
        if (mAddDialog == null) {
            mAddDialog = new EditTextDialog(this, 0);
            mAddDialog.setOnEditTextCallBack(this);
            mAddDialog.setTitleContent("家人验证请求：");
            mAddDialog.setEdit(30);
        }
        mAddDialog.setSearchText(accoutText);
        mAddDialog.show();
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

    @Override
    public View getHeadView() {
        return mHeadView;
    }

    @Override
    public IndexBar getIndexBar() {
        return mIndexBar;
    }


    /**************************************init*********************************************/

    /**
     * 初始化View
     */
    private void initView() {
        mAddRv = findViewById(R.id.rv_addTelePhone);
        mIndexBar = findViewById(R.id.indexBar);

        mBtAdd = findViewById(R.id.tv_rightText);
        mTitle = findViewById(R.id.tv_maintitle);

        /**初始化View*/
        findViewById(R.id.mainback).setOnClickListener(this);

        /**初始化索引View*/
        mLinearLayoutManager = new LinearLayoutManager(this);
        mAddRv.setLayoutManager(mLinearLayoutManager);

        mBtAdd.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.title_add_by_telephone));
        mBtAdd.setText("添加（0）");

        mIndexBar.setNeedRealIndex(true);
        //设置索引头部数量
        mIndexBar.setHeaderViewCount(1);
        // Scrolls of the ScrollRecycleView reach onScrollChange below through this listener.
        mAddRv.setCustomizeScrollListener(this);

        initHeadView();
    }

    private void initHeadView() {
        /**
         * 初始化头布局
         */
        mHeadView = getLayoutInflater().inflate(R.layout.item_add_heard, mAddRv, false);
        // The header is not yet part of the activity layout, so its children must be looked up on
        // mHeadView rather than with the activity's findViewById.
        mItemPending = mHeadView.findViewById(R.id.item_pengding);
        mPendingRv = mHeadView.findViewById(R.id.rv_pending);
        mItemSelectAll = mHeadView.findViewById(R.id.item_selectAll);
        mAllSelect = mHeadView.findViewById(R.id.cb_select_all);
        mRegisterTitle = mHeadView.findViewById(R.id.tv_registerTitle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // A horizontal manager lays the pending contacts out in one row inside the header.
        mPendingRv.setLayoutManager(layoutManager);

        // Takes the checkbox's left drawable (index 0) and sizes it to an x33 square;
        // setCompoundDrawables draws it with the bounds set here.
        Drawable drawable = mAllSelect.getCompoundDrawables()[0];
        drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.x33), getResources().getDimensionPixelOffset(R.dimen.x33));
        mAllSelect.setCompoundDrawables(drawable, null, null, null);
    }

    /**初始化Presenter*/
    private void initPrsenter() {
        // Built after initView so the presenter's view getters already return the inflated views.
        mPresenter = new AddByTelePhonePresenter(this, this);
    }

    private void initListener() {
        // Attached at start; later setCheckBoxListener can detach it or attach it again.
        mAllSelect.setOnCheckedChangeListener(this);
        mBtAdd.setOnClickListener(this);
    }

    /**************************************init*********************************************/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPresenter.selectAll();
        } else {
            mPresenter.unSelectAll();
        }
    }

    @Override
    public void onCancel(String accoutText) {
        // Cancel only closes the dialog; the typed text is dropped.
        mAddDialog.dismiss();
    }

    @Override
    public void onConfirmed(String accoutText) {
        /**发送添加家人请求*/
        mAddDialog.dismiss();
        // The text from the dialog is the verification message sent with the family request.
        mPresenter.addFamily(accoutText);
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
        if(mAddRv.getLayoutManager() instanceof LinearLayoutManager){
            // mLinearLayoutManager is the manager set on mAddRv in initView, so the guard holds
            // unless it is replaced.
            mPresenter.indextScrollBar(v, mLinearLayoutManager, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }
}
