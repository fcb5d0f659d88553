/*
 * Drives the family detail screen for the home id taken from the launching Activity's intent. The
 * constructor wires a member adapter into the view's RecyclerView; requestData then fires two
 * independent requests: one for members, which are filtered, sorted with an admin first and padded
 * with add and remove placeholder rows, and one for the home itself, which feeds the shown name.
 * Dissolving, quitting and renaming go through the SDK and, on success, broadcast the change
 * through EventBus and FamilyInfosManager using the shared mBean. mContext must be an Activity,
 * since it is cast to one for the intent and for finishing the screen.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.homecontacts.HomeAlbumInfoBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeBoxInfoListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResponse;
import com.belvilor.ability.protocol.home.mod.HomeModReqBean;
import com.belvilor.ability.protocol.home.query.HomeQueryResponse;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.adapter.FamilyMemberAdapter;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.contact.presenter.IFamilyInfoPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IFamilyInfoView;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyInfoPresenter implements IFamilyInfoPresenter, BaseRvAdapter.OnItemClickListener {

    private final String TAG = "FamilyInfo_TAG";
    private String mHomeId;
    private Context mContext;
    private IFamilyInfoView mView;
    private BelvilorSdk mBelvilorSdk;
    private FamilyMemberAdapter mFMAdapter;
    /**
     * True when the logged-in user is an admin of this home; picks dissolve over quit and enables
     * the remove row.
     */
    private boolean mIsManager = false;
    /**
     * Set by sortManager, which sets it true before the member loop, so the add row is appended on
     * every member refresh.
     */
    private boolean mCanEdit = false;

    /**
     * Last member-info response, kept so the remove row can pass the member list on.
     */
    private GetHomeMemberInfoResponse mHomeInfo;

    /**
     * Rows bound to the adapter: real members followed by placeholder rows; cleared and refilled
     * in place, never reassigned.
     */
    private List<GetHomeMemberInfoResBean> mFMData = new ArrayList<>();
    private List<GetHomeBoxInfoListResBean> mFDData = new ArrayList<>();
    private List<HomeAlbumInfoBean> mFPData = new ArrayList<>();

    /**
     * Result of the home query; null until it succeeds, and clickDissolve and editName read it.
     */
    private HomeQueryResponse mFamilyInfo;
    /**
     * Request body reused for renaming and also sent as the payload of every family-change event.
     */
    private HomeModReqBean mBean = new HomeModReqBean();

    public FamilyInfoPresenter(IFamilyInfoView mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mBelvilorSdk = BelvilorSdk.getInstance();
        // initData needs mView and mContext already set, since it reads the intent and attaches
        // the adapter.
        initData();
    }

    @Override
    public void requestData() {
        if(TextUtils.isEmpty(mHomeId)) {
            // Without a home id no request is made; the list shows only placeholder rows.
            getFamilyMember(null);
        } else {
            // The two requests run independently, so the name and members may arrive in either
            // order.
            requestFamilyHomeMemberInfo();
            requestFamilyInfo();
        }
    }

    @Override
    public void clickDissolve() {
        // Covers the home query not having succeeded yet, including when there was no home id.
        if (mFamilyInfo == null) {
            ToastUtil.showByShortDuration(mContext, "当前没有家庭组");
            return;
        }
        mView.showDissolveDialog("退出家庭提醒", "确定退出"+ mFamilyInfo.getHomeName()+"家庭吗？");
    }

    /**
     * 请求家庭信息
     */
    private void requestFamilyInfo() {
        mBelvilorSdk.userHomeQuery(mHomeId, new ApiCallback<HomeQueryResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int i, HomeQueryResponse homeQueryResponse) {
                if (isSuccess && homeQueryResponse != null){
                    mFamilyInfo = homeQueryResponse;
                    showFamilyInfo(mFamilyInfo);
                }
            }
        });
    }

    /**
     * 显示家庭信息
     */
    private void showFamilyInfo(HomeQueryResponse response) {
        if (response != null) {
            mView.showFamilyName(response);
        }
    }

    /**
     * 请求家庭下的人
     */
    private void requestFamilyHomeMemberInfo() {
        mBelvilorSdk.userHomeContactsGetHomeMemberInfo(mHomeId,
                new ApiCallback<GetHomeMemberInfoResponse>() {
                    @Override
                    public void onResponse(boolean isSuccess, int i, GetHomeMemberInfoResponse response) {
                        // The response is stored and used whatever isSuccess says.
                        mHomeInfo = response;
                        List<GetHomeMemberInfoResBean> familyMemberList  = response.getHomeMemberInfoList();
                        response.getHomeBoxInfoList();
                        response.getHomeAlbumInfoList();

                        if (familyMemberList != null) {
                            // Walks backwards so removing index j does not shift elements not yet
                            // visited; members without a user id are dropped.
                            for (int j = familyMemberList.size()-1; j >=0; j--) {
                                if (familyMemberList.get(j).getUserId() == null) {
                                    familyMemberList.remove(j);
                                }
                            }
                        }

                        getFamilyMember(familyMemberList);
                    }
                });

    }

    @Override
    public void onItemClick(int position, long id) {
        // Any item click routed to this listener closes the screen.
        mView.finish();
    }

    /**
     * 家庭解散/退出
     */
    @Override
    public void dissolveFamily() {
        if (StringUtil.isEmpty(mHomeId)){
            ToastUtil.showByShortDuration(mContext, "当前没有家庭组");
            return;
        }

        // Admins dissolve the whole home; other members only leave it.
        if (mIsManager){
            // 解散家庭
            BelvilorSdk.getInstance().userHomeDelete(mHomeId, new ApiCallback<BaseResponse>() {
                @Override
                public void onResponse(boolean isSuccess, int i, BaseResponse response) {

                    if (isSuccess){
                        ToastUtil.showByShortDuration(mContext, R.string.delete_album_success);

                        // mBean carries the home id to listeners of the change event.
                        mBean.setHomeId(mHomeId);
                        callFamilyDataChange(EventBusManager.FamilyInfoChangeEventBus.TYPE_DISSOLVE);
                        ((Activity)mContext).finish();

                    }else {
                        ToastUtil.showByShortDuration(mContext, response.getRetMsg());

                    }

                }
            });
        }else {

            // 退出家庭
            BelvilorSdk.getInstance().userHomeContactsQuitHome(mHomeId, new ApiCallback<BaseResponse>() {
                @Override
                public void onResponse(boolean isSuccess, int i, BaseResponse response) {

                    if (isSuccess){
                        ToastUtil.showByShortDuration(mContext, "退出家庭成功");

                        mBean.setHomeId(mHomeId);
                        callFamilyDataChange(EventBusManager.FamilyInfoChangeEventBus.TYPE_QUIT);
                        ((Activity)mContext).finish();

                    }else {
                        ToastUtil.showByShortDuration(mContext, response.getRetMsg());

                    }
                }
            });
        }

    }

    /**
     * 修改家庭名称
     */
    @Override
    public void editHomeName(String homeName) {
        // mBean keeps this name afterwards, so later dissolve or quit events carry it as well.
        mBean.setHomeId(mHomeId);
        mBean.setHomeName(homeName);
        mBelvilorSdk.userHomeMod(mBean, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int i, BaseResponse homeModResBeanHTTP) {
                if (isSuccess) {
                    //修改成功后发送
                    callFamilyDataChange(EventBusManager.FamilyInfoChangeEventBus.TYPE_MODIFY_NAME);
                    //重新请求家庭信息
                    requestFamilyInfo();
                }
            }
        });
    }

    @Override
    public void editName() {
        // Precondition: the home query must have succeeded, since mFamilyInfo is read without a
        // null check.
        mView.showEditDialog(mFamilyInfo.getHomeName());
    }

    @Override
    public String getHomeId() {
        return mHomeId;
    }

    private void getFamilyMember(List<GetHomeMemberInfoResBean> mList) {
        // Example for an admin with three members: three rows, then add, then cancel because the
        // size is 4, giving five rows; getMemberSize reports 3.
        mFMData.clear();
        if (mList != null) {
            mFMData.addAll(mList);
        }
        sortManager();
        if(mCanEdit){
            GetHomeMemberInfoResBean b = new GetHomeMemberInfoResBean();
            b.setUserId("");
            b.setUserName("add");
            mFMData.add(b);
            // The remove row needs at least two real members plus the add row, so a home holding
            // only the admin never gets it.
            if (mIsManager && mFMData.size() > 2) {
                GetHomeMemberInfoResBean b1 = new GetHomeMemberInfoResBean();
                b1.setUserId("");
                b1.setUserName("cancel");
                mFMData.add(b1);
            }

        }
        mView.showMemberDetail(getMemberSize());
        mFMAdapter.notifyDataSetChanged();
    }

    private int getMemberSize(){
        // Undoes the placeholders counted by getFamilyMember: after taking off the add row, the
        // remove row is counted only if more than one row remains, e.g. an admin alone gives 2
        // rows, 1 after the add row, which is not above 1, so 1.
        if(mFMData != null && mFMData.size() > 0){
            int size = mFMData.size();
            if(mCanEdit){
                size -=1;
                if(mIsManager && size > 1){
                    size -=1;
                }
            }
            return size;
        }
        return 0;
    }

    private void sortManager() {
        mCanEdit = true;
        mIsManager = false;
        // With no members the flags keep their reset values and showEditView is not called.
        if(mFMData == null || mFMData.size() < 1){
            return ;
        }
        int manager = -1;
        int index = 0;
        for(GetHomeMemberInfoResBean b : mFMData){
            String myId = MyApplication.getLoginInfo().getUserId();
            if(myId != null && myId.equals(b.getUserId())){
                mCanEdit = true;
                if("1".equals(b.getIsAdmin())){
                    mIsManager = true;
                }
            }
            // If several members are admins, the last one found is moved to the top.
            if("1".equals(b.getIsAdmin())){
                manager = index;
            }
            index++;
        }
        mView.showEditView(mCanEdit, mIsManager);
        if(manager >= mFMData.size()){
            return ;
        }
        if(manager != -1){
            // Moves the admin to the top, e.g. an admin at index 2 swaps with the row at index 0.
            Collections.swap(mFMData, 0, manager);
        }

    }

    /**
     * 初始化一些特定参数
     */
    private void initData() {
        getIntent();
        mFMAdapter = new FamilyMemberAdapter(mContext, mFMData);
        //添加成员监听
        mFMAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, long id) {
                // Only placeholder rows, those with an empty userId, react; real member rows are
                // ignored here.
                if(mFMData == null || mFMData.size() <= 0){
                    return;
                }
                GetHomeMemberInfoResBean familyMemberItemB = mFMData.get(pos);
                if (TextUtils.isEmpty(familyMemberItemB.getUserId())) {
                    if ("add".equals(familyMemberItemB.getUserName())) {
                        mView.addFamily();
                    }else if("cancel".equals(familyMemberItemB.getUserName())){
                        if(mHomeInfo != null && mHomeInfo.getHomeMemberInfoList() != null){
                            // The delete screen receives the home id and the member list from
                            // mHomeInfo as JSON, not the padded mFMData.
                            ContactActivityHelper.enterDeleteFamilyActivity(mContext,
                                    mHomeId, new Gson().toJson(mHomeInfo.getHomeMemberInfoList()));
                        }

                    }
                }
            }
        });
        mView.getFamilyMemberRV().setAdapter(mFMAdapter);
    }

    private void getIntent() {
        // mHomeId is null when the launching intent lacks the extra.
        mHomeId = ((Activity)mContext).getIntent().getStringExtra("family_info_id");
    }


    private void callFamilyDataChange(int operate){
        // The EventBus post and the FamilyInfosManager update share the same event object.
        EventBusManager.FamilyInfoChangeEventBus bean = new EventBusManager.FamilyInfoChangeEventBus(mBean, operate);
        //发送消息
        EventBus.getDefault().post(bean);
        //把数据更新到单例中
        FamilyInfosManager.getInstance().changeMyFamilyInfo(bean);
    }

}
