/*
 * Thin pass-through over FamilyInfoNetApi. Each method forwards its request, then relays onError
 * or onResult to the caller's NetResult unchanged. Results arrive asynchronously, on whatever
 * thread the network layer invokes its callback.
 */
package com.evrelin.homebox.albumnew.repository;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.albumnew.repository.net.FamilyInfoNetApi;
import com.evrelin.homebox.base.NetResult;

import java.util.List;

/**
 * Project: HomeBox
 * <p>
 * 说明: 家庭资料
 */

public class FamilyInfoRepository {
    //网络访问API
    private FamilyInfoNetApi mNetApi;

    public FamilyInfoRepository() {
        mNetApi = new FamilyInfoNetApi();
    }

    /**
     * The caller's callback is only dereferenced once the answer arrives, so it must be non-null
     * by then.
     */
    public void getHomeMembers(String masterId, final NetResult<List<GetHomeMemberInfoResBean>> callback) {
        mNetApi.getHomeMembers(masterId, new NetResult<List<GetHomeMemberInfoResBean>>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onResult(List<GetHomeMemberInfoResBean> result) {
                callback.onResult(result);
            }
        });
    }

    /**
     * No user id is passed here; the network layer reads it from the login info at call time.
     */
    public void getHomeLists(final NetResult<List<FamilyBaseInfo>> callback) {
        mNetApi.getHomeLists(new NetResult<List<FamilyBaseInfo>>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onResult(List<FamilyBaseInfo> result) {
                callback.onResult(result);
            }
        });
    }

}
