/*
 * Turns each home-page request into a BelvilorSdk call and hands the result to the IHomePageView
 * set by attachView. The feed and album methods both query the resource list endpoint with
 * different page sizes, and getFamilyList and isLoginToday query their own endpoints.
 * checkToSimulateMove only reads and writes a first-open flag in shared preferences. onCreate and
 * onStop do nothing, so the view reference stays until attachView replaces it.
 */
package com.evrelin.homebox.homepage.presenter.implement;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.belvilor.ability.protocol.user.islogintoday.IsLoginTodayResponse;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.SharePreferenceUtil;
import com.evrelin.homebox.homepage.presenter.IHomePagePresenter;
import com.evrelin.homebox.homepage.view.IHomePageView;
import com.evrelin.homebox.main.MainActivity;

import java.util.ArrayList;

/**
 * Each result arrives later through an BelvilorSdk callback. Results that arrive while no view is
 * attached are dropped.
 */
public class HomePagePresenterImple implements IHomePagePresenter {

    /**
     * Set only by attachView, which casts, so attaching a view that is not an IHomePageView throws
     * ClassCastException; each callback checks it for null.
     */
    private IHomePageView iHomePageView;

    @Override
    public void onCreate() {
    }

    @Override
    public void attachView(IView iView) {
        iHomePageView = (IHomePageView) iView;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void getFeedFlowDataByLoadMoreByAlbumMine(String homeId, int slectedPosition, String mLastIdOfAllFeedFlow) {
        ResourceListaxisReqBean listaxisReqBean = new ResourceListaxisReqBean();
        // Asks for the next 15 items after the given last id; the selected position passes
        // straight through as the request type.
        listaxisReqBean.setLoadSize(15);
        listaxisReqBean.setType(slectedPosition);
        listaxisReqBean.setLastId(mLastIdOfAllFeedFlow);
        listaxisReqBean.setHomeId(homeId);
        BelvilorSdk.getInstance().userResourceListaxis(listaxisReqBean, new ApiCallback<ResourceListaxisResponse>() {
            @Override
            public void onResponse(boolean b, int code, ResourceListaxisResponse resourceListaxisResponse) {
                if (b) {
                    // The unchecked cast needs the SDK to return an ArrayList; when b is false the
                    // view is told nothing.
                    ArrayList<ResourceListaxisResBean> beanList = (ArrayList) resourceListaxisResponse.getBackBeanList();
                    if (iHomePageView != null) {
                        iHomePageView.updateFeedFlowDataByLoadMoreByAlbumMine(beanList);
                    }
                }
            }
        });
    }

    @Override
    public void getFamilyAlbumListData(String homeId, int type) {
        ResourceListaxisReqBean req = new ResourceListaxisReqBean();
        // No last id is set here, unlike the load-more request.
        req.setLoadSize(20);
        req.setType(type);
        req.setHomeId(homeId);
        BelvilorSdk.getInstance().userResourceListaxis(req, new ApiCallback<ResourceListaxisResponse>() {
            @Override
            public void onResponse(boolean b, int i, ResourceListaxisResponse response) {
                if (b) {
                    ArrayList<ResourceListaxisResBean> list = (ArrayList) response.getBackBeanList();
                    if (iHomePageView != null) {
                        iHomePageView.updateFamilyAlbum(list);
                    }
                }
            }
        });
    }

    @Override
    public void getFamilyList(String homeId) {
        BelvilorSdk.getInstance().userHomeGetFamilyList(homeId, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean success, int code, HomeGetFamilyResponse response) {
                // The success flag is not consulted here; the list is forwarded whenever a view is
                // attached.
                if (iHomePageView != null) {
                    ArrayList<FamilyBaseInfo> homeBaseInfoList = (ArrayList) response.getHomeBaseInfoList();
                    iHomePageView.updateFamilyList(homeBaseInfoList);
                }
            }
        });
    }

    @Override
    public void checkToSimulateMove(MainActivity activity, boolean jumpSimulate) {
        // Passing true skips everything. Otherwise the first call reads false, caches it in
        // MyApplication.isNotFirstOpen and stores true, so every later call reads true and returns
        // early; the static flag stays false until that next read.
        if (!jumpSimulate) {
            MyApplication.isNotFirstOpen = SharePreferenceUtil.getBool(MyApplication.getAppContext(), "sp_is_not_first_open");
            if (MyApplication.isNotFirstOpen){
                return;
            }
            SharePreferenceUtil.putBool(MyApplication.getAppContext(), "sp_is_not_first_open",true);
        }
    }

    @Override
    public void isLoginToday(String account) {
        BelvilorSdk.getInstance().IsLoginToday(account, new ApiCallback<IsLoginTodayResponse>() {
            @Override
            public void onResponse(boolean success, int code, IsLoginTodayResponse response) {
                if (success && iHomePageView != null){
                    iHomePageView.updateIsLoginToday(response);
                }
            }
        });
    }
}
