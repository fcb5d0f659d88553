/*
 * Lists a family's members that can be removed, lets the user tick any number of them, and after a
 * confirmation dialog asks the presenter to delete them. onCreate builds the views, creates the
 * presenter and requests the member list for the home id taken from the intent. getMemberList and
 * deleteMembers are the IDeleteFamilyView callbacks that refill or trim the shared homeMemberList
 * the adapter displays. Taps move members in and out of deleteMemberList, and the right title text
 * shows how many are selected. Opening the dialog copies their ids into userIds, which are sent on
 * confirm.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.dialog.VertifyDialog;
import com.evrelin.homebox.contact.adapter.DeleteFamilyMemberAdapter;
import com.evrelin.homebox.contact.data.MemberInfo;
import com.evrelin.homebox.contact.presenter.implement.DeleteFamilyMemberPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IDeleteFamilyView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 删除家庭成员的界面
 */
public class DeleteFamilyActivity extends BaseActivity implements IDeleteFamilyView,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, VertifyDialog.OnClickCallBackListener {

    private RecyclerView    mRv;
    private TextView        mTitleText;
    private TextView        mTitle;
    private VertifyDialog   mDeleteDialog;  // 是否删除的提示窗
    private String          homeId;         // 家庭Id
    private DeleteFamilyMemberAdapter       adapter;
    private DeleteFamilyMemberPresenter     mPresenter;     // 删除家庭成员的 presenter

    /**
     * The adapter is built around this same list instance, so it is only ever changed in place
     * (clear, add, removeAll) and then followed by notifyDataSetChanged.
     */
    private List<MemberInfo>    homeMemberList;       // 一个家庭里面当前所有的成员列表
    private List<MemberInfo>    deleteMemberList;    // 删除成员列表
    /**
     * Rebuilt from deleteMemberList each time the dialog opens; onConfirmed sends exactly this
     * list.
     */
    private List<String>        userIds;        // 要删除成员的 id 数组

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_family);

        // Order matters: initData uses mRv found in initView, and initListener attaches to the
        // adapter created in initData.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRv = findViewById(R.id.rv_deleteFamily);
        mTitleText = findViewById(R.id.tv_rightText);
        mTitle = findViewById(R.id.tv_maintitle);
        findViewById(R.id.mainback).setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        mTitle.setText(getString(R.string.title_select_family_member));
    }

    private void initData() {
        initPresenter();
        userIds = new ArrayList<>();
        deleteMemberList = new ArrayList<>();
        homeMemberList = new ArrayList<>();
        adapter = new DeleteFamilyMemberAdapter(homeMemberList);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);

        // The value is handed to the presenter unchecked; if the extra is absent it is null.
        homeId = getIntent().getStringExtra("family_info_id");
        mPresenter.requestData(homeId);
    }

    private void initPresenter() {
        mPresenter = new DeleteFamilyMemberPresenter(this);
        mPresenter.onCreate();
        mPresenter.attachView(this);
    }

    private void initListener() {
        mTitle.setOnClickListener(this);
        mTitleText.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainback:
                finish();
                break;
            case R.id.tv_rightText:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's current flag decides the direction: a selected member is taken out of the
        // delete list, an unselected one is added. List.remove(Object) drops the first element
        // equal to it.
        if (homeMemberList.get(position).getSelect()) {
            deleteMemberList.remove(homeMemberList.get(position));
        } else {
            deleteMemberList.add(homeMemberList.get(position));
        }
        // The flag is flipped only after the list update, so the delete list and the flags
        // describe the same selection.
        homeMemberList.get(position).setSelect(!homeMemberList.get(position).getSelect());
        adapter.notifyDataSetChanged();

        // With nothing selected the delete button is hidden; otherwise it reads the delete label
        // plus the count in full-width brackets, e.g. two ticks give label（2）.
        if (deleteMemberList.size() == 0) {
            mTitleText.setVisibility(View.GONE);
        } else {
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(String.format("%s（%d）", getString(R.string.txt_delete), deleteMemberList.size()));
        }
    }

    @Override
    public void getMemberList(List<GetHomeMemberInfoResBean> list) {
        // Refilled from scratch on every response so repeated callbacks do not duplicate members.
        homeMemberList.clear();
        for (GetHomeMemberInfoResBean bean : list) {
            // Only entries whose isAdmin is exactly "0" are listed; empty values and any other
            // value, such as "1", are skipped.
            if (StringUtil.isEmpty(bean.getIsAdmin()) || !bean.getIsAdmin().equals("0")) {
                continue;
            }

            MemberInfo info = new MemberInfo();
            info.setSelect(false);
            info.setAvatar(bean.getAvatar());
            info.setIsAdmin(bean.getIsAdmin());
            info.setUserId(bean.getUserId());
            info.setUserName(bean.getUserName());
            homeMemberList.add(info);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteMembers() {
        // removeAll matches by equals against the selected objects. The selection is then cleared
        // and the button hidden, because nothing is selected any more.
        homeMemberList.removeAll(deleteMemberList);
        adapter.notifyDataSetChanged();
        deleteMemberList.clear();
        mTitleText.setVisibility(View.GONE);
    }

    /**
     * 显示是否删除人员的提示窗
     */
    private void showDeleteDialog() {
        // The dialog is created once and reused; only its content is refreshed on each opening.
        if (mDeleteDialog == null) {
            mDeleteDialog = new VertifyDialog(this, 0);
            mDeleteDialog.setTitleContent("确认删除");
            mDeleteDialog.setOnClickCallBack(this);
        }

        // Cleared first because the selection can change between openings of the dialog.
        userIds.clear();
        String names = "";
        for (MemberInfo info : deleteMemberList) {
            userIds.add(info.getUserId());
            names +=  info.getUserName() + "、";
        }
        // Each name is followed by "、", so the last character is cut off: members A and B give
        // "A、B、" and then "A、B".
        mDeleteDialog.setContent(names.substring(0, names.length() - 1));   // 去掉最后一个顿号
        mDeleteDialog.show();
    }

    @Override
    public void onCancel(String content) {
        mDeleteDialog.dismiss();
    }

    @Override
    public void onConfirmed(String content) {
        mDeleteDialog.dismiss();
        // Sends the ids collected when the dialog was last shown.
        mPresenter.deleteMember(homeId, userIds);   // 删除选中的成员
    }
}
