/*
 * Loads the user's own families and friends' homes through the BelvilorSdk and hands both lists to
 * the upload screen's view. attachView must run before the response arrives, or the result is
 * dropped. uploadData, onCreate and onStop have empty bodies.
 */
package com.evrelin.homebox.upload.presenter.edit.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.upload.presenter.edit.IUploadPresenter;
import com.evrelin.homebox.upload.view.edit.IUploadView;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 媒体相关数据处理
 * </pre>
 */
public class UploadPresenterImple implements IUploadPresenter {

    private static final String TAG = UploadPresenterImple.class.getSimpleName();

    private IUploadView iUploadView;

    private Context mContext;

    public UploadPresenterImple(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(IView iView) {
        // The cast throws ClassCastException for any view that is not an IUploadView.
        this.iUploadView = (IUploadView) iView;
    }

    /**
     * 上传数据
     */
    @Override
    public void uploadData() {

    }

    /**
     * 加载家庭和好友列表
     */
    @Override
    public void getFamilyList(String uid) {
        BelvilorSdk.getInstance().userHomeGetFamilyList(uid, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isHttpResponse, int code, HomeGetFamilyResponse response) {
                // The field is read when the response arrives, so a view attached after the
                // request was sent still receives the lists.
                if (iUploadView != null) {
                    // Both lists are forwarded without looking at isHttpResponse or code.
                    ArrayList<FamilyBaseInfo> homeBaseInfoList =
                            (ArrayList<FamilyBaseInfo>) response.getHomeBaseInfoList();
                    ArrayList<FriendBaseInfo> friendHomeList = (ArrayList<FriendBaseInfo>) response.getFriendHomeList();
                    iUploadView.updateFamilyList(homeBaseInfoList, friendHomeList);
                }
            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }

}
