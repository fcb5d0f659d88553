/*
 * Backs the delete-family-member screen: requestData fetches a home's members and hands the list
 * to the attached view, and deleteMember removes the given ids from that home. attachView must run
 * before either request, because both callbacks report through mView; failures only show the
 * server's message as a short toast and the view is not told.
 */
package com.evrelin.homebox.contact.presenter.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.presenter.IDeleteFamilyPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IDeleteFamilyView;
import com.evrelin.homebox.eventbus.EventBusManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/******************************************
 File: DeleteFamilyMemberPresenter
 Description: 删除家庭成员逻辑
 *****************************************/

public class DeleteFamilyMemberPresenter implements IDeleteFamilyPresenter {

    private static final String TAG = DeleteFamilyMemberPresenter.class.getSimpleName();
    private IDeleteFamilyView mView;
    private Context mContext;

    public DeleteFamilyMemberPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void attachView(IView view) {
        // Throws ClassCastException if the view does not implement IDeleteFamilyView.
        this.mView = (IDeleteFamilyView) view;
    }

    @Override
    public void requestData(String mHomeId) {
        BelvilorSdk.getInstance().userHomeContactsGetHomeMemberInfo(mHomeId, new ApiCallback<GetHomeMemberInfoResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int i, GetHomeMemberInfoResponse response) {
                if (isSuccess) {
                    mView.getMemberList(response.getHomeMemberInfoList());
                } else {
                    // The failure message is read from the response object passed to the callback.
                    ToastUtil.showByShortDuration(mContext, response.getRetMsg());
                }
            }
        });
    }

    @Override
    public void deleteMember(String mHomeId, List<String> ids) {
        // The home id and ids go to the SDK unchanged; the view's deleteMembers runs only after
        // the server confirms.
        BelvilorSdk.getInstance().userContactsPhonebookDelHomeMember(mHomeId, ids, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int i, BaseResponse response) {
                if (isSuccess) {
                    //成功删除成员后回掉
                    mView.deleteMembers();
                    //删除成员时，刷新相对应相册列表
                    EventBus.getDefault().post(new EventBusManager.FreshAlbumByHomeId(mHomeId));

                } else {
                    ToastUtil.showByShortDuration(mContext, response.getRetMsg());
                }
            }
        });
    }

    /**
     * Like onCreate, this hook holds no work; the presenter keeps nothing to set up or release.
     */
    @Override
    public void onStop() {

    }

}
