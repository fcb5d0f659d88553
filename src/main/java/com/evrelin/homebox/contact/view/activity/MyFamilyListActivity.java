/*
 * Lists two groups of homes, FamilyBaseInfo entries and FriendBaseInfo entries, with an index bar
 * for jumping through the friend entries. Each onResume and each return from a started activity
 * calls loadData. loadData shows a waiting overlay and runs presenter.loadData on a new thread.
 * The presenter answers through refreshData, which moves to the UI thread to fill the adapter,
 * sort the friend homes, give their initials to the index bar and hide the overlay. Item clicks
 * are routed by type to the private space or to a family info screen, and the right title text
 * opens family creation.
 */
package com.evrelin.homebox.contact.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.view.ScrollRecycleView;
import com.evrelin.homebox.contact.adapter.MyFamilyListAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.contact.presenter.MyFamilyListCallback;
import com.evrelin.homebox.contact.presenter.MyFamilyListPresenter;
import com.evrelin.homebox.contact.presenter.implement.MyFamilyListPresenterImpl;
import com.evrelin.homebox.contact.util.AddFamilyFriendManager;
import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;
import com.evrelin.homebox.getui.GetuiManager;
import com.evrelin.homebox.login.register.view.CreateFamilyActivity;

import java.util.List;

public class MyFamilyListActivity extends BaseActivity implements MyFamilyListCallback, View.OnClickListener {

    private MyFamilyListPresenter presenter;
    private TextView tvCreate;

    private ScrollRecycleView scrollRecycleView;
    private LinearLayoutManager layoutManager;
    private MyFamilyListAdapter adapter;
    private IndexBar indexBar;

    private FrameLayout frameLayout;
    private ImageView ivWaiting;
    /**
     * Taken from ivWaiting on the first startWaitingAnim call. While it is non-null, later calls
     * only show the overlay and do not call start again.
     */
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_family_list);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not in onCreate, makes the list reload every time the screen returns to
        // the foreground, including the first time it opens.
        loadData();
    }

    private void loadData() {
        startWaitingAnim();
        // presenter.loadData runs off the main thread, so results must reach the views through the
        // runOnUiThread in refreshData. A new thread is started on each call.
        new Thread(){
            @Override
            public void run() {
                super.run();
                presenter.loadData();
            }
        }.start();
    }

    private void initData() {
        TextView tvTitle = findViewById(R.id.tv_maintitle);
        tvTitle.setText("我的家庭");

        // The activity is passed for both constructor arguments. It implements
        // MyFamilyListCallback, the interface that declares refreshData.
        presenter = new MyFamilyListPresenterImpl(this, this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyFamilyListAdapter(this);
        scrollRecycleView.setLayoutManager(layoutManager);
        scrollRecycleView.setHasFixedSize(true);
        scrollRecycleView.setAdapter(adapter);
        // The index bar shares the list's layout manager, so both work from the same item
        // positions.
        indexBar.setmLayoutManager(layoutManager);
        indexBar.setNeedRealIndex(true);

        //进入我的家庭页面的时候，需要将未读数置为0
        GetuiManager.getIntence().updateMsgCount(0, "getui.family.new.dev.count.key");
        GetuiManager.getIntence().updateMsgCount(0, "getui.delete.family.count.key");
        GetuiManager.getIntence().updateMsgCount(0, "getui.rename.family.count.key");
        GetuiManager.getIntence().updateMsgCount(0, "getui.member.exit.family.count.key");
        GetuiManager.getIntence().updateMsgCount(0, "getui.delete.family.member.count.key");

    }

    @Override
    public void refreshData(final List<FamilyBaseInfo> listMyHome, final List<FriendBaseInfo> listFriendHome) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.refreshFamilyData(listMyHome);
                // Sorting happens before getInitials and refreshFriendData, and both are handed
                // the same listFriendHome reference, so the initials follow the order the sort
                // leaves.
                if (listFriendHome != null && listFriendHome.size() > 0) {
                    AddFamilyFriendManager addFamilyFriendManager = AddFamilyFriendManager.getIntence();
                    addFamilyFriendManager.sortFriendHomeData(listFriendHome);
                    List<ContactBean> listInitials = presenter.getInitials(listFriendHome);
                    indexBar.setmSourceDatas(listInitials);
                    // Tells the index bar that one row sits ahead of the indexed friend data.
                    indexBar.setHeaderViewCount(1);
                    adapter.refreshFriendData(listFriendHome, listInitials);
                }else {
                    // A null or empty friend list still goes to the adapter, with null initials.
                    // The index bar's source data is left as it was.
                    adapter.refreshFriendData(listFriendHome, null);
                }

                // The adapter is notified once, after both refresh calls. The overlay is hidden
                // only after the adapter holds the new data.
                adapter.notifyDataSetChanged();
                stopWaitingAnim();
            }
        });

    }

    private void initListener() {
        View backView = findViewById(R.id.mainback);
        backView.setOnClickListener(this);

        tvCreate.setOnClickListener(this);

        scrollRecycleView.setCustomizeScrollListener(new ScrollRecycleView.OnScrollListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The adapter maps the first visible row's position to an index value, which keeps
                // the bar in step with the scroll.
                int position = layoutManager.findFirstVisibleItemPosition();
                indexBar.updateIndex(adapter.getScrollIndex(position));
            }
        });

        adapter.setListener(new OnCommonItemClickListener() {
            @Override
            public void onItemClick(int type, int position) {
                // Type 1 opens PrivateSpaceActivity with no extras. Types 2 and 3 both fetch the
                // clicked item and open the family info screen by its home id; they differ only in
                // the cast to FamilyBaseInfo or FriendBaseInfo. Other types do nothing.
                if (type == 1) {
                    Intent intent = new Intent(MyFamilyListActivity.this, PrivateSpaceActivity.class);
                    startActivity(intent);
                } else if (type == 2){
                    FamilyBaseInfo familyBaseInfo = (FamilyBaseInfo) adapter.getItem(position);
                    ContactActivityHelper.enterFamilyInfoActivity(MyFamilyListActivity.this, familyBaseInfo.getHomeId());
                } else if (type == 3) {
                    FriendBaseInfo friendBaseInfo = (FriendBaseInfo) adapter.getItem(position);
                    ContactActivityHelper.enterFamilyInfoActivity(MyFamilyListActivity.this, friendBaseInfo.getHomeId());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.mainback == id) {
            finish();
        } else if (R.id.tv_rightText == id) {
            Intent intent = new Intent(this, CreateFamilyActivity.class);
            // ACTIVITY_MODE 3 is read by CreateFamilyActivity. Request code 0 is never checked,
            // because onActivityResult reloads for any result.
            intent.putExtra("ACTIVITY_MODE", 3);
            startActivityForResult(intent, 0);
        }
    }

    //开始等待动画
    private void startWaitingAnim() {
        frameLayout.setVisibility(View.VISIBLE);

        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) ivWaiting.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * 停止等待动画
     */
    private void stopWaitingAnim() {
        frameLayout.setVisibility(View.GONE);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including a cancel, triggers a reload, so a family created in
        // CreateFamilyActivity appears on return.
        loadData();
    }

    private void initView() {
        // tvCreate is the right-hand title text, which onClick matches by R.id.tv_rightText.
        tvCreate = findViewById(R.id.tv_rightText);
        scrollRecycleView = findViewById(R.id.activity_my_family_list_srv);
        indexBar = findViewById(R.id.activity_my_family_list_index);
        frameLayout = findViewById(R.id.activity_my_family_list_frame);
        ivWaiting = findViewById(R.id.activity_my_family_list_iv_waiting);

        tvCreate.setVisibility(View.VISIBLE);
    }
}
