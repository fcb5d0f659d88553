/*
 * Wraps two BelvilorSdk calls: one fetches the members of a given home, the other the homes of the
 * logged-in user. Each call maps the SDK's success flag either to onResult with the list from the
 * response or to onError. The SDK error code is not passed on. The SDK instance is fetched once in
 * the constructor and reused for every request.
 */
package com.evrelin.homebox.albumnew.repository.net;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResponse;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.NetResult;

import java.util.List;

/**
 * Project: HomeBox
 * <p>
 * 说明: 家庭资料网络请求
 */

public class FamilyInfoNetApi {
    private final BelvilorSdk mBelvilorSdk;

    public FamilyInfoNetApi() {
        mBelvilorSdk = BelvilorSdk.getInstance();
    }

    //获取家庭成员
    public void getHomeMembers(String masterId, final NetResult<List<GetHomeMemberInfoResBean>> result) {
        // masterId is passed straight to the SDK as the home whose members are fetched.
        mBelvilorSdk.userHomeContactsGetHomeMemberInfo(masterId, new ApiCallback<GetHomeMemberInfoResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, GetHomeMemberInfoResponse userHomeMemberBeans) {
                if (isSuccess) {
                    List<GetHomeMemberInfoResBean> members = userHomeMemberBeans.getHomeMemberInfoList();
                    result.onResult(members);
                } else {
                    // Only the failure itself is reported; errorCode is discarded, so callers
                    // cannot tell failures apart.
                    result.onError();
                }
            }
        });
    }

    //获取家庭条目
    public void getHomeLists(final NetResult<List<FamilyBaseInfo>> result) {
        // The user id is read from the login info each time this is called, so login info must be
        // present beforehand.
        String userId = MyApplication.getLoginInfo().getUserId();
        mBelvilorSdk.userHomeGetFamilyList(userId, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, HomeGetFamilyResponse getFamilyListResBeans) {
                if (isSuccess) {
                    // The home list from the response goes to the caller as is, with no filtering
                    // or copying.
                    result.onResult(getFamilyListResBeans.getHomeBaseInfoList());
                } else {
                    result.onError();
                }
            }
        });
    }

}
