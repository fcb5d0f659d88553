/*
 * Screen that lists the user's families in a RecyclerView and returns the chosen ones to its
 * caller. onCreate runs initView, initData and initBindEvent in that order. Views are found first;
 * then a presenter is asked for the logged-in user's families and the adapter is built; only then
 * are listeners attached to that adapter. The presenter answers through updateFamilyList, which
 * feeds the adapter. Each item click or selection copies the adapter's current selection into
 * selectFamilyList, and leaving by the back key or the back button puts it as JSON into the result
 * Intent before finishing.
 */
package com.evrelin.homebox.upload.view.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.upload.model.adapter.family.FamilyAdapter;
import com.evrelin.homebox.upload.presenter.family.IFamilyPresenter;
import com.evrelin.homebox.upload.presenter.family.implement.FamilyListPresenterImple;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FamilyListActivity extends BaseActivity implements IFamilyView {
    private static final String TAG = FamilyListActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Starts empty so the adapter can be built before the presenter answers; updateFamilyList
     * replaces it with the loaded list.
     */
    private ArrayList<FamilyBaseInfo> familyList = new ArrayList<>();
    private FamilyAdapter adapter;
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    private FrameLayout backLayout;
    private TextView titleTv;
    private IFamilyPresenter presenter;
    /**
     * Stays null until the first item click or selection event, and setActivityResult then adds no
     * extra.
     */
    private ArrayList<FamilyBaseInfo> selectFamilyList;
    private TextView familyListSizeTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_list);

        initView();
        initData();
        initBindEvent();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sets the result before super handles the key, so the result is in place before the
            // default back handling runs.
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity() {
        setActivityResult();
        this.finish();
    }

    private void setActivityResult() {
        try {
            Intent intent = new Intent();
            if (selectFamilyList != null) {
                // The selection is serialised with Gson under the key upload_family_list_id. When
                // nothing was selected, the Intent carries no extra but is still returned with
                // result code 10001.
                intent.putExtra("upload_family_list_id", (new Gson()).toJson(this.selectFamilyList));
            }
            this.setResult(10001, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleTv = (TextView) findViewById(R.id.tv_maintitle);
        backLayout = (FrameLayout) findViewById(R.id.mainback);
        familyListSizeTv = (TextView) findViewById(R.id.family_list_size);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The application context is what the presenter and adapter receive, so neither is handed
        // this Activity as its context.
        mContext = MyApplication.getInstance().getApplicationContext();
        initTitleData();
        // Runs before initRecyclerViewData. If the presenter answers at once, updateFamilyList
        // finds adapter null and only replaces familyList, and the adapter built next is then
        // given that loaded list.
        initFamilyListPresenterData();
        initRecyclerViewData();
    }

    /**
     * 初始化事件绑定
     */
    private void initBindEvent() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        // Needs initData to have created adapter already; if it ran earlier, these calls would
        // throw a NullPointerException.
        adapter.setOnItemClickListener(new FamilyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                if (adapter != null) {
                    // Both listeners read the whole selection back from the adapter rather than
                    // tracking single items, so selectFamilyList holds the adapter's selection as
                    // of the last click or selection event.
                    selectFamilyList = adapter.getSelectMedias();
                }
            }

            @Override
            public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                return false;
            }
        });

        adapter.setOnSelectedListener(new FamilyAdapter.OnSelectedListener() {
            @Override
            public void onSelected(View itemView, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                if (adapter != null) {
                    selectFamilyList = adapter.getSelectMedias();
                }

            }
        });

    }

    private void initTitleData() {
        titleTv.setText("上传到");
    }

    private void initFamilyListPresenterData() {
        presenter = new FamilyListPresenterImple(mContext);
        presenter.onCreate();
        presenter.attachView(this);
        // Asks for the families of the logged-in user's id; the result comes back through
        // updateFamilyList.
        presenter.getFamilyList(MyApplication.getLoginInfo().getUserId());
    }

    private void initRecyclerViewData() {
        adapter = new FamilyAdapter(familyList, mContext);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void updateFamilyList(ArrayList<FamilyBaseInfo> familyList, ArrayList<FriendBaseInfo> friendList) {
        // A null or empty result is ignored, leaving the current list and the count text
        // unchanged.
        if (familyList != null && familyList.size() > 0) {
            this.familyList = familyList;
            if (adapter != null) {
                // The count text is only set when adapter exists; for 3 families it reads 我的家: 3
                // 个.
                familyListSizeTv.setText("我的家" + ": " + familyList.size() + " 个");
                adapter.updateView(this.familyList);
            }
        }
    }

}
