/*
 * Passes family create, list and rename requests to the SDK singleton and delivers the outcomes.
 * Create and list results go to the ICreateFamilyView set by attachView, which must be called
 * first because those callbacks use the view without a null check. Rename results go only to the
 * callback passed in, and only on success. The last successfully fetched family list is kept in
 * familyBaseInfoList.
 */
package com.evrelin.homebox.login.register.presenter.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.create.HomeCreateReqBean;
import com.belvilor.ability.protocol.home.create.HomeCreateResponse;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.home.mod.HomeModReqBean;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.login.register.presenter.ICreateFamilyPresenter;
import com.evrelin.homebox.login.register.view.ICreateFamilyView;

import java.util.ArrayList;

public class CreateFamilyPresenterImpl implements ICreateFamilyPresenter {
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private ICreateFamilyView iCreateFamilyView;
    /**
     * Holds the list from the most recent successful fetch; it stays null until then and is left
     * unchanged by a failed fetch.
     */
    ArrayList<FamilyBaseInfo> familyBaseInfoList = null;

    public CreateFamilyPresenterImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void attachView(IView view) {
        // The cast means the view must implement ICreateFamilyView, otherwise a ClassCastException
        // is thrown.
        this.iCreateFamilyView = (ICreateFamilyView) view;
    }

    @Override
    public void createFamily(String familyName) {
        HomeCreateReqBean bean = new HomeCreateReqBean();
        bean.setHomeName(familyName);
        belvilorSdkCreateUserHome(bean);
    }

    @Override
    public void goToGetFamilyList(String phoneNumber) {
        belvilorSdkGetFamilyList(phoneNumber);
    }

    @Override
    public void modifyFamilyName(final String homeId, final String familyName,
                                 final ModifyFamilyNameSuccessCallback callback) {
        HomeModReqBean bean = new HomeModReqBean();
        bean.setHomeId(homeId);
        bean.setHomeName(familyName);
        // A failed rename or a null callback produces no notification at all.
        BelvilorSdk.getInstance().userHomeMod(bean, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int resultCode, BaseResponse baseResponse) {
                if (isSuccess && callback != null) {
                    callback.onModifySuccess(homeId, familyName);
                }
            }
        });
    }

    private void belvilorSdkCreateUserHome(HomeCreateReqBean bean) {
        BelvilorSdk.getInstance().userHomeCreate(bean, new ApiCallback<HomeCreateResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int resultCode, HomeCreateResponse homeCreateResponse) {
                // Built before the success check, so the response object is read on both paths; a
                // return message "busy" with code 3 yields "busy, resultCode: 3".
                String message = homeCreateResponse.getRetMsg() + ", resultCode: " + resultCode;
                LogUtil.i("userHomeCreate homeId: " + homeCreateResponse.getHomeId());
                if (isSuccess) {
                    String homeId = homeCreateResponse.getHomeId();
                    iCreateFamilyView.createSuccess(homeId);
                } else {
                    iCreateFamilyView.createFailed(message);
                }
            }
        });
    }

    /**
     * The phone number is the request key and appears as userId in the failure log.
     */
    private void belvilorSdkGetFamilyList(final String phoneNumber){
        BelvilorSdk.getInstance().userHomeGetFamilyList(phoneNumber, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int resultCode, HomeGetFamilyResponse homeGetFamilyResponse) {
                if (isSuccess) {
                    // The cast means the SDK must return an ArrayList here, otherwise a
                    // ClassCastException is thrown.
                    familyBaseInfoList = (ArrayList<FamilyBaseInfo>) homeGetFamilyResponse.getHomeBaseInfoList();
                    iCreateFamilyView.getFamilyListSuccess(familyBaseInfoList);
                } else {
                    String message = homeGetFamilyResponse.getRetMsg() + ", resultCode: " + resultCode;
                    LogUtil.e(String.format("userHomeGetFamilyList, userId: %s, ErrorMsg: %s", phoneNumber, message));
                    iCreateFamilyView.getFamilyListFailed(message);
                }
            }
        });
    }
}
