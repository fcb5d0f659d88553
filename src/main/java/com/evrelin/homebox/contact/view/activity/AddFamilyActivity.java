/*
 * Lists people who can be added as family, with an index bar and a header holding an entry to the
 * address-book screen, a no-permission notice and a search area. The presenter loads data when the
 * screen opens, and again each time an InviteFamilyEventBus event arrives, on the main thread. The
 * activity registers on the default EventBus in initListener and unregisters in onDestroy.
 * Permission results go to the presenter, which switches the header between the notice and the
 * search area. To invite a row, the presenter calls showInviteDialog with its index, which is held
 * in mPosition until the dialog is confirmed or cancelled.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.contact.presenter.IAddFamilyPresenter;
import com.evrelin.homebox.contact.presenter.implement.AddFamilyPresenter;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.contact.view.viewcallback.IAddFamilyView;
import com.evrelin.homebox.eventbus.EventBusManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加家人
 *
 */
public class AddFamilyActivity extends BaseActivity implements IAddFamilyView,
        View.OnClickListener, View.OnScrollChangeListener
        , EditTextDialog.OnEditTextCallBackListener {
    /**
     * view
     **/
    private RecyclerView mRv;
    private IndexBar mIndexBar;
    private TextView mTitle;

    private RelativeLayout mContactView;
    private LinearLayout mNoPermission;
    private View mSearch;

    private View mHeadView;

    /**
     * presenter
     **/
    private IAddFamilyPresenter mPresenter;

    private LinearLayoutManager mLinearLayoutManager;

    //验证信息输入dialog
    private EditTextDialog mInviteDialog;

    //添加好友的索引
    private int mPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_family);

        initView();
        // initView must come first because requestData runs at once and reaches the views through
        // the getters.
        initPresenter();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initListener; without it the bus would keep this finished
        // activity and still deliver addFamilyEvent to it.
        destroyEventBus();

    }

    /**************************************init*********************************************/

    /**
     * 初始化View
     */
    private void initView() {
        initTitle();

        initHeadView();

        /**初始化View*/
        mRv = findViewById(R.id.rv_addFamily);
        mIndexBar = findViewById(R.id.indexBar);

        /**初始化索引View*/
        mLinearLayoutManager = new LinearLayoutManager(this);
        /*
         * 设置索引锁定到某一个布局
         */
        mIndexBar.setmLayoutManager(mLinearLayoutManager);
        mIndexBar.setNeedRealIndex(true);

        mRv.setLayoutManager(mLinearLayoutManager);
        mRv.setOnScrollChangeListener(this);
    }

    /**
     * 添加头部信息布局
     */
    private void initHeadView() {
        mHeadView = getLayoutInflater().inflate(R.layout.item_add_family_heard, mRv, false);
        mContactView = mHeadView.findViewById(R.id.item_contact);
        mNoPermission = mHeadView.findViewById(R.id.layout_noPermission);
        mSearch = mHeadView.findViewById(R.id.layout_search);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        mTitle = findViewById(R.id.tv_maintitle);
        findViewById(R.id.mainback).setOnClickListener(this);
        mTitle.setText(getString(R.string.title_add_family));
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        mPresenter = new AddFamilyPresenter(this, this);
        mPresenter.requestData();
    }

    private void initListener() {
        // Registration comes after initPresenter, so an event delivered at any time finds
        // mPresenter set.
        registerEventBus();
        mContactView.setOnClickListener(this);
    }

    /**************************************init*********************************************/

    /***********************view方法***********************/
    @Override
    public RecyclerView getAddFamilyRv() {
        return mRv;
    }

    @Override
    public IndexBar getIndexBar() {
        return mIndexBar;
    }

    @Override
    public View getHeadView() {
        return mHeadView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The presenter decides from the grant result whether to show or hide the permission
        // notice.
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainback: //返回
                finish();
                break;
            case R.id.item_contact://打开通讯录
                // Opening the address book is left to the presenter.
                mPresenter.enterContactActivity();
                break;
        }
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
        if (mRv.getLayoutManager() instanceof LinearLayoutManager) {
            mPresenter.indextScrollBar(v, mLinearLayoutManager, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    //显示无权限获取通讯录
    @Override
    public void showPermissionForbid() {
        mNoPermission.setVisibility(View.VISIBLE);
        // The notice and the search area swap: only one of them is visible, and
        // hidePermissionForbid reverses this.
        mSearch.setVisibility(View.GONE);
    }

    //隐藏无权限获取通讯录
    @Override
    public void hidePermissionForbid() {
        mNoPermission.setVisibility(View.GONE);
        mSearch.setVisibility(View.VISIBLE);
    }

    /**
     * 显示输入dialog
     *
     * @param accoutText
     * @param index
     */
    @Override
    public void showInviteDialog(String accoutText, int index) {
        //记录下添加好友的索引
        this.mPosition = index;
        // The dialog is created and wired once and then reused; each call only resets the text and
        // shows it.
        if (mInviteDialog == null) {
            mInviteDialog = new EditTextDialog(this, 0);
            mInviteDialog.setOnEditTextCallBack(this);
            mInviteDialog.setTitleContent("家人验证请求：");
            mInviteDialog.setEdit(30);
        }
        mInviteDialog.setSearchText(accoutText);
        mInviteDialog.show();
    }

    @Override
    public void onCancel(String message) {
        mInviteDialog.dismiss();
        // Cancel just clears the pending index, so a later confirm cannot send to a stale row.
        if (-1 != mPosition) {
            mPosition = -1;
        }
    }

    @Override
    public void onConfirmed(String message) {
        mInviteDialog.dismiss();
        // A confirm with no pending index only closes the dialog and sends nothing.
        if (-1 != mPosition) {
            // For example index 4 with message m calls addFamily(4, m); the reset right after
            // means a second confirm cannot send the request again.
            mPresenter.addFamily(mPosition, message);
            mPosition = -1;
        }
    }

    /**
     * 进行事件监听注册
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 销毁事件总线
     */
    private void destroyEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件总线回调方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFamilyEvent(EventBusManager.InviteFamilyEventBus event) {
        // Any invite event reloads the whole list; MAIN mode delivers it on the UI thread, so the
        // presenter may update views here.
        mPresenter.requestData();
    }
}
