/*
 * Shows a list of families for one person in either a "mine" or an "other" mode, which the
 * presenter chooses. onCreate binds views, creates ContactFamilyListPresenter and asks it for
 * data, then registers for EventBus and wires the back button. The presenter answers through
 * setAdapter and through showMine or showOther. A FamilyInfoChangeEventBus event, or a result
 * carrying a family id, triggers another requestData. The EventBus registration made in onCreate
 * is dropped in onDestroy.
 */
package com.evrelin.homebox.contact.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.contact.adapter.ContactFamilyListAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.presenter.IContactFamilyListPresenter;
import com.evrelin.homebox.contact.presenter.implement.ContactFamilyListPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IContactFamilyListView;
import com.evrelin.homebox.eventbus.EventBusManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFamilyListActivity extends BaseActivity implements IContactFamilyListView, View.OnClickListener {

    private TextView mTitle;
    private FrameLayout mBack;

    private RecyclerView mRv;
    private LinearLayoutManager mLinearLayoutManager;
    private IContactFamilyListPresenter mPresenter;


    private TextView mHomeSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactfamily_list);
        initView();
        initPresenter();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyEventBus();
    }

    private void initView() {
        initTitle();
        mRv = (RecyclerView) findViewById(R.id.rv_familyList);
        mHomeSize = (TextView) findViewById(R.id.item_title);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLinearLayoutManager);
    }

    private void initTitle() {
        mTitle = (TextView) findViewById(R.id.tv_maintitle);
        mBack = (FrameLayout) findViewById(R.id.mainback);
    }

    private void initPresenter() {
        mPresenter = new ContactFamilyListPresenter(this, this);
        // Called right after construction. The list has no adapter until the presenter calls
        // setAdapter.
        mPresenter.requestData();
    }

    private void initListener() {
        registerEventBus();
        mBack.setOnClickListener(this);
    }

    @Override
    public void setAdapter(ContactFamilyListAdapter contactFamilyListAdapter) {
        mRv.setAdapter(contactFamilyListAdapter);
    }

    @Override
    public void showMine(int size) {
        // The right-hand title button is shown and routed to onClick only in this mode, so
        // createFamily can only be reached from the user's own list.
        findViewById(R.id.tv_rightText).setVisibility(View.VISIBLE);

        findViewById(R.id.tv_rightText).setOnClickListener(this);
        mTitle.setText(getString(R.string.title_my_family));
        // The size is passed as the format argument of the string resource.
        mHomeSize.setText(getString(R.string.text_my_family, size));
    }

    @Override
    public void showOther(int size) {
        // Hidden here so that a list belonging to someone else offers no create action.
        findViewById(R.id.tv_rightText).setVisibility(View.GONE);
        mTitle.setText(getString(R.string.title_his_family));
        mHomeSize.setText(getString(R.string.text_his_family, size));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_rightText == id) {
            mPresenter.createFamily();
        } else if (R.id.mainback == id) {
            finish();
        }
    }

    private void registerEventBus(){
        // Registered in onCreate and unregistered in onDestroy, so the subscriber stays active
        // while the activity is in the background too.
        EventBus.getDefault().register(this);
    }

    private void destroyEventBus(){
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so the reload is started from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void familyInfoChangeEvent(EventBusManager.FamilyInfoChangeEventBus eventBus){
        mPresenter.requestData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only a non-empty family_info_id extra opens that family's
        // info screen and refreshes the list; a null intent or an empty id does nothing.
        if (data != null) {
            String homeId = data.getStringExtra("family_info_id");
            if (!TextUtils.isEmpty(homeId)) {
                ContactActivityHelper.enterFamilyInfoActivity(this, homeId);
                mPresenter.requestData();
            }
        }
    }




}
