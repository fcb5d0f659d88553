/*
 * Lists a home's contacts in a RecyclerView with an index bar and sends a family invitation for a
 * tapped row. requestData fetches the contact list through BelvilorSdk, then transformData refills
 * mDatas with families before friends, rebinds the index bar and refreshes the adapter. Confirming
 * the invite dialog sends one invite and, on success, reloads the list.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFamilyListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFriendListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactListResponse;
import com.belvilor.ability.protocol.contacts.phonebook.sethomeinvite.SetHomeInviteReqBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.dialog.EditTextDialog;
import com.evrelin.homebox.contact.adapter.AddByContactAdapter;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.contact.presenter.IAddByContactPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IAddByContactView;

import java.util.ArrayList;
import java.util.List;

public class AddByContactPresenter implements IAddByContactPresenter, BaseRvAdapter.OnItemClickListener {
    /**
     * Rows for both the adapter and the index bar. The list is cleared and refilled in place and
     * never replaced, so both keep the same reference.
     */
    private List<ContactBean> mDatas = new ArrayList<>();
    private BelvilorSdk mBelvilorSdk;
    private IAddByContactView mView;
    private Context mContext;
    /**
     * Read from the intent extra family_user_id; it is null if the extra is absent and is sent as
     * is with every request and invite.
     */
    private String mHomeId;
    private AddByContactAdapter mAdapter;

    /**
     * The context must be an Activity, because getIntent casts it. The view must already supply
     * its head view, RecyclerView and index bar.
     */
    public AddByContactPresenter(IAddByContactView view, Context context) {
        mView = view;
        mContext = context;
        initData();
    }

    private void initData(){
        mBelvilorSdk = BelvilorSdk.getInstance();
        getIntent();
        mAdapter = new AddByContactAdapter(mContext,mDatas);
        // A single header row sits at adapter position 0, so the click and scroll handlers
        // subtract 1 to index mDatas.
        mAdapter.setHeadSize(1);
        mAdapter.setHeadView(mView.getHeadView());
        mView.getRv().setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // 绑定索引条
        bindIndexBar(mDatas, 1);
    }
    private void getIntent(){
        mHomeId = ((Activity) mContext).getIntent().getStringExtra("family_user_id");
    }

    /**
     * The fetch is asynchronous. The rebind and refresh below run at once on the current mDatas,
     * and transformData repeats both when the response arrives.
     */
    @Override
    public void requestData() {
        mBelvilorSdk.userHomeContactsGetHomeContactsList(mHomeId,"",
                new ApiCallback<GetHomeContactListResponse>() {
                    @Override
                    public void onResponse(boolean success, int code,
                                           GetHomeContactListResponse response) {
                        transformData(response);
                    }
                });

        bindIndexBar(mDatas, 1);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Both response lists must be non-null for the loops. For example, 2 families and 3 friends
     * give 5 rows, with the families at indices 0 and 1.
     */
    private void transformData(GetHomeContactListResponse response){
        mDatas.clear();
        for (GetHomeContactFamilyListResBean bean:response.getFamilyList()){
            ContactBean contactBean = new ContactBean();
            contactBean.setContactFamilyListResBean(bean);
            mDatas.add(contactBean);
        }

        for (GetHomeContactFriendListResBean bean:response.getFriendList()){
            ContactBean contactBean = new ContactBean();
            contactBean.setContactFriendListResBean(bean);
            mDatas.add(contactBean);
        }
        bindIndexBar(mDatas, 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void indextScrollBar(View view, LinearLayoutManager layoutManager,
                                int firstVisibleItem, int lastVisibleItem,
                                int visibleItemCount, int totalItemCount) {
        // Returns -1 when no item is fully visible. The position > 0 test skips that case and the
        // header; position 4 shows the tag of mDatas[3].
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position > 0) {
            ContactBean bean = mDatas.get(position - 1);
            mView.getIndexBar().updateIndex(bean.getSuspensionTag());
        }
    }

    /**
     * Adapter position 1 maps to mDatas[0], and the header at position 0 is ignored. Cancel only
     * dismisses the dialog; confirm dismisses it and sends the edited text as the invite
     * description.
     */
    @Override
    public void onItemClick(int position, long id) {
        if (position>0){
            ContactBean bean = mDatas.get(position-1);
            if (bean != null){
                EditTextDialog mInviteDialog = new EditTextDialog(mContext, 0);
                mInviteDialog.setOnEditTextCallBack(new EditTextDialog.OnEditTextCallBackListener() {
                    @Override
                    public void onCancel(String content) {
                        mInviteDialog.dismiss();
                    }

                    @Override
                    public void onConfirmed(String content) {
                        mInviteDialog.dismiss();
                        setHomeInvite(bean, content);
                    }
                });
                mInviteDialog.setTitleContent("家人验证请求：");
                mInviteDialog.setEdit(30);
                mInviteDialog.setSearchText("我是"+ MyApplication.getLoginInfo().getUserName()+",邀请你成为我家一员");
                mInviteDialog.show();
            }
        }
    }

    /**
     * Wraps a single invite for the tapped contact's user id in a list. The list is reloaded only
     * on success, and a failure is ignored.
     */
    private void setHomeInvite(ContactBean bean, String desc){
        SetHomeInviteReqBean bean1 = new SetHomeInviteReqBean();
        bean1.setHomeId(mHomeId);
        bean1.setpUserId(bean.getUserId());
        bean1.setInviteType("1");
        bean1.setInviteDesc(desc);
        List<SetHomeInviteReqBean> list = new ArrayList<>();
        list.add(bean1);
        mBelvilorSdk.userContactsPhonebookSetHomeInvite(list, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean success, int code, BaseResponse response) {
                if (success){
                    requestData();
                }
            }
        });
    }


    /**
     * Passes the rows and the header-row count to the index bar; a null list leaves the bar
     * unchanged. Every call here passes 1, which matches setHeadSize(1).
     */
    public void bindIndexBar(List<ContactBean> list, int headerViewCount) {
        if (list != null) {
            mView.getIndexBar().setmSourceDatas(list);
            mView.getIndexBar().setHeaderViewCount(headerViewCount);
        }
    }
}
