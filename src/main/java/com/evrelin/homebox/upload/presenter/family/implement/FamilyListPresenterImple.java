/*
 * Fetches the family and friend-home lists for a user ID from the BelvilorSdk and passes both to
 * the family list view. The view is set through attachView, which must happen before the SDK
 * answers; otherwise the response is discarded. onCreate and onStop do nothing.
 */
package com.evrelin.homebox.upload.presenter.family.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.upload.presenter.family.IFamilyPresenter;
import com.evrelin.homebox.upload.view.family.IFamilyView;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 家庭列表数据
 * </pre>
 */
public class FamilyListPresenterImple implements IFamilyPresenter {

    private static final String TAG = FamilyListPresenterImple.class.getSimpleName();

    private IFamilyView iFamilyView;

    private Context mContext;

    public FamilyListPresenterImple(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(IView iView) {
        // Only an IFamilyView can be attached; any other IView makes this cast throw
        // ClassCastException.
        this.iFamilyView = (IFamilyView) iView;
    }

    /**
     * 加载家庭和好友列表
     */
    @Override
    public void getFamilyList(String uid) {
        BelvilorSdk.getInstance().userHomeGetFamilyList(uid, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean isHttpResponse, int code, HomeGetFamilyResponse response) {
                // The view is looked up at response time, not at request time, so attaching it
                // after calling getFamilyList still delivers the result.
                if (iFamilyView != null) {
                    ArrayList<FamilyBaseInfo> homeBaseInfoList =
                            (ArrayList<FamilyBaseInfo>) response.getHomeBaseInfoList();
                    ArrayList<FriendBaseInfo> friendHomeList = (ArrayList<FriendBaseInfo>) response.getFriendHomeList();
                    // Both lists are handed over whatever isHttpResponse and code report.
                    iFamilyView.updateFamilyList(homeBaseInfoList, friendHomeList);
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
