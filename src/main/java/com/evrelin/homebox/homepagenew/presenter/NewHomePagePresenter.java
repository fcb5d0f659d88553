/*
 * Connects the home page view to its data sources. It loads the logged-in user's families and
 * marks those already selected, sends like or unlike requests, and hands local resource uploads to
 * an UploadLocalResourceModel it creates itself. Results go back to the view through
 * INewHomePageView: the family dialog list, reward points and a no-network notice. Like requests
 * share one in-flight flag, so a new request is dropped while an earlier one has had no response.
 * Uploads are checked for connectivity before the model is called.
 */
package com.evrelin.homebox.homepagenew.presenter;

import android.content.Context;
import android.content.Intent;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.HomeGetFamilyResponse;
import com.belvilor.ability.protocol.praise.set.PraiseSetReqBean;
import com.belvilor.ability.protocol.praise.set.PraiseSetResponse;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.SharedManager;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.NetworkUtils;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepagenew.model.IUploadLocalResourceModel;
import com.evrelin.homebox.homepagenew.model.LocalDataSourceViewModel;
import com.evrelin.homebox.homepagenew.model.UploadLocalResourceModel;
import com.evrelin.homebox.homepagenew.view.INewHomePageView;
import com.evrelin.homebox.upload.album.activity.PickerActivity;

import java.util.ArrayList;
import java.util.List;

public class NewHomePagePresenter implements INewHomePagePresenter {


    /**
     * Receives every result; asynchronous callbacks call it too, so it must still be valid when a
     * response arrives.
     */
    private INewHomePageView mView;

    private LocalDataSourceViewModel.LocalMediaSet mLocalMediaSet;
    /**
     * Created in the constructor, so uploadLocalResource and getFamilyBean always reach the same
     * model instance.
     */
    private UploadLocalResourceModel mUploadLocalResourceModel;
    private boolean mPostLiking = false; // 是否正在向服务器发送点赞请求


    public NewHomePagePresenter(INewHomePageView view) {
        mView = view;
        mUploadLocalResourceModel = new UploadLocalResourceModel();
    }

    @Override
    public void onRefresh() {
    }


    @Override
    public void jumpToUploadActivity(Context context, String homeId) {
        // The home id is written to shared storage under "album_home_id" before the picker starts,
        // and the selection limits are passed as intent extras.
        SharedManager.setString(context, "album_home_id", homeId);
        Intent intent = new Intent(context, PickerActivity.class);
        intent.putExtra("select_mode", 101);
        intent.putExtra("max_select_size", 188743680000000L);
        intent.putExtra("max_select_count", 100);
        intent.putExtra("upload_mode", "upload_two");
        context.startActivity(intent);
    }

    @Override
    public boolean isLiked(MyDynInfoBean myDynInfoBean) {
        // Only the exact string "1" counts as liked; null or any other value gives false.
        return "1".equals(myDynInfoBean.getIsPraised());
    }

    @Override
    public void updateLikedOnServer(MyDynInfoBean myDynInfoBean, boolean isLike, Runnable successAction, Runnable failAction) {
        postLike(myDynInfoBean, isLike, successAction, failAction);
    }

    @Override
    public void getFamilyList() {
        // Requests all families for the current login's user id; nothing is shown if the call
        // fails, the response is null, or the list is empty.
        String uid = MyApplication.getLoginInfo().getUserId();
        FamilyInfosManager.getInstance().getAllFamilyFromUid(uid, new ApiCallback<HomeGetFamilyResponse>() {
            @Override
            public void onResponse(boolean success, int statusCode, HomeGetFamilyResponse response) {
                if (!success || response == null) {
                    return;
                }
                // Each server entry becomes a FamilyBean that starts unselected. For example, if
                // the server returns homes A, B and C and the manager's selected list holds B,
                // only B ends up marked.
                ArrayList<FamilyBaseInfo> mFamilyList = new ArrayList<>(response.getHomeBaseInfoList());
                if (mFamilyList.size() > 0) {
                    List<FamilyBean> familyList = new ArrayList<>();
                    for (FamilyBaseInfo familyBaseInfo : mFamilyList) {
                        FamilyBean f = new FamilyBean();
                        f.setSelect(false);
                        f.setHomeId(familyBaseInfo.getHomeId());
                        f.setHomeName(familyBaseInfo.getHomeName());
                        familyList.add(f);
                    }
                    if (familyList.size() > 0) {


                        List<FamilyBean> selectFamilyBeans = new ArrayList<>();
                        List<FamilyBean> selectFamilys = FamilyInfosManager.getInstance().getSelectFamilys();
                        if (selectFamilys != null && selectFamilys.size() > 0) {
                            selectFamilyBeans.addAll(selectFamilys);
                        }

                        // Matching compares home ids only, so a selected bean matches any list
                        // entry with the same id, and a repeated id just sets true again.
                        if (selectFamilyBeans.size() > 0) {
                            for (FamilyBean selectFamilyBean : selectFamilyBeans) {
                                for (FamilyBean familyBean : familyList) {
                                    if (familyBean.getHomeId().equals(selectFamilyBean.getHomeId())) {
                                        familyBean.setSelect(true);
                                    }
                                }
                            }
                        }

                        mView.showFamilyListToFamilyDialog(familyList);

                    }
                }
            }
        });
    }




    @Override
    public void setLocalMediaSet(LocalDataSourceViewModel.LocalMediaSet localMediaSet) {
        mLocalMediaSet = localMediaSet;
    }


    @Override
    public void uploadLocalResource(MyDynInfoBean newDynInfo, FamilyBean selectedFamilyBean, IUploadLocalResourceModel.OnUploadLocalResourceCallback callback) {
        // When offline, the view is told and the callback is never invoked, so callers must not
        // wait on it in that case.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
            mView.showNetworkNotAvailable();
            return;
        }
        mUploadLocalResourceModel.uploadLocalResource(newDynInfo, selectedFamilyBean, callback);
    }

    @Override
    public FamilyBean getFamilyBean() {
        return mUploadLocalResourceModel.getFamilyBean();
    }

    /**
     * Sends a praise request for the post's dyn id and author id. A call made while mPostLiking is
     * true returns at once, so a fast second tap is ignored and neither of its actions runs.
     */
    private void postLike(MyDynInfoBean myDynInfoBean, boolean like, Runnable successAction, Runnable failAction) {
        if (mPostLiking) {
            return;
        }
        // The flag is set before the request goes out and cleared only at the end of the response
        // callback, after the success or fail action has run.
        mPostLiking = true;
        PraiseSetReqBean reqBean = new PraiseSetReqBean();
        reqBean.setFunctionId("1");
        reqBean.setContentId(myDynInfoBean.getDynId());
        reqBean.setpUserId(myDynInfoBean.getUserId());

        // 操作类型 0点赞 1取消点赞
        reqBean.setType(like ? "0" : "1");

        BelvilorSdk.getInstance().userPraiseSet(reqBean, new ApiCallback<PraiseSetResponse>() {
            @Override
            public void onResponse(boolean success, int statusCode, PraiseSetResponse response) {
                // Reward points are shown only for a non-empty score. The success action runs only
                // when the call succeeded with a response; otherwise the fail action runs.
                if (success && response != null) {
                    String score = response.getScore();
                    LogUtil.e("jifen", "点赞  :  , score : " + score);
                    // score有可能为空的null, 并非没有奖励积分的情况下就一定是00
                    if (score != null && !score.isEmpty()) {
                        mView.showRewardPoints(score, INewHomePageView.RewardPointType.LIKE);
                    }
                    if (successAction != null) {
                        successAction.run();
                    }
                } else if (failAction != null) {
                    failAction.run();
                }
                mPostLiking = false;
            }
        });
    }

}
