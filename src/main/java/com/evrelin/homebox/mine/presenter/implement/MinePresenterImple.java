/*
 * Builds a request bean for each IMinePresenter call, sends it through BelvilorSdk with an
 * anonymous ApiCallback, and forwards the response data to the IMineView set by attachView. Each
 * callback forwards only when its isUseNewToken argument is true and a view is attached;
 * resultCode is never read. The like, comment-list and comment-post requests are keyed on the
 * resource's dyn id with function id "1". onCreate and onStop are empty, and only attachView
 * changes the view reference.
 */
package com.evrelin.homebox.mine.presenter.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.common.list.CommonListReqBean;
import com.belvilor.ability.protocol.common.list.CommonListResBean;
import com.belvilor.ability.protocol.common.list.CommonListResponse;
import com.belvilor.ability.protocol.common.post.CommonPostReqBean;
import com.belvilor.ability.protocol.common.post.CommonPostResponse;
import com.belvilor.ability.protocol.praise.set.PraiseSetReqBean;
import com.belvilor.ability.protocol.praise.set.PraiseSetResponse;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.belvilor.base.json.BaseResponse;
import com.evrelin.homebox.base.IView;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.mine.activity.IMineView;
import com.evrelin.homebox.mine.presenter.IMinePresenter;

import java.util.ArrayList;

/**
 * Calls BelvilorSdk and forwards results to the attached IMineView. Results that arrive before
 * attachView, when no view is set, are dropped.
 */
public class MinePresenterImple implements IMinePresenter {
    public static final String TAG = MinePresenterImple.class.getSimpleName();
    private Context mContext;
    private IMineView iMineView;

    public MinePresenterImple(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(IView iView) {
        // The cast throws ClassCastException for a view that does not implement IMineView. Passing
        // null detaches the view, after which all results are dropped.
        this.iMineView = (IMineView) iView;
    }

    @Override
    public void getFeedFlowDataByLoadMore(String homeId, int type, String lastId) {
        ResourceListaxisReqBean reqBean = new ResourceListaxisReqBean();
        // Each feed page asks for 15 items, while the comment requests below ask for 10, passed as
        // a string.
        reqBean.setLoadSize(15);
        reqBean.setType(type);
        reqBean.setLastId(lastId);
        reqBean.setHomeId(homeId);
        BelvilorSdk.getInstance().userResourceListaxis(reqBean, new ApiCallback<ResourceListaxisResponse>() {
            @Override
            public void onResponse(boolean isUseNewToken, int resultCode,
                                   ResourceListaxisResponse resData) {
                // Only a true isUseNewToken lets data through; any other response leaves the view
                // untouched, with no error reported to it.
                if (isUseNewToken) {
                    ArrayList<ResourceListaxisResBean> resourceListaxisResBeans = (ArrayList<ResourceListaxisResBean>) resData.getBackBeanList();
                    if (iMineView != null) {
                        iMineView.updateFeedFlowDataByLoadMore(resourceListaxisResBeans);
                    }
                }
            }
        });
    }

    @Override
    public void liked(final boolean isLiked, ResourceListaxisResBean resourceListaxisResBean) {
        PraiseSetReqBean reqBean = new PraiseSetReqBean();
        reqBean.setFunctionId("1");
        reqBean.setContentId(resourceListaxisResBean.getDynId());
        // The liking user is the logged-in user taken from MyApplication at request time.
        reqBean.setpUserId(MyApplication.getLoginInfo().getUserId());
        // isLiked true sends type "0", and false sends "1". The same isLiked value is echoed to
        // updateLiked together with the praise count and praise id from the response.
        String type = isLiked ? "0" : "1";
        reqBean.setType(type);
        BelvilorSdk.getInstance().userPraiseSet(reqBean, new ApiCallback<PraiseSetResponse>() {
            @Override
            public void onResponse(boolean isUseNewToken, int resultCode, PraiseSetResponse resData) {
                if (isUseNewToken) {
                    if (iMineView != null) {
                        String dataCount = resData.getPraiseCount();
                        String praiseId = resData.getPraiseId();
                        iMineView.updateLiked(isLiked, dataCount, praiseId);
                    }
                }
            }
        });
    }

    @Override
    public void getCommentList(ResourceListaxisResBean resourceListaxisResBean) {
        CommonListReqBean reqBean = new CommonListReqBean();
        reqBean.setFunctionId("1");
        reqBean.setContentId(resourceListaxisResBean.getDynId());
        // Only function id, content id and load size are set; no position or last id is sent.
        String loadSize = "10";
        reqBean.setLoadSize(loadSize);
        BelvilorSdk.getInstance().userCommonList(reqBean, new ApiCallback<CommonListResponse>() {
            @Override
            public void onResponse(boolean isUseNewToken, int resultCode, CommonListResponse resData) {
                if (isUseNewToken) {
                    ArrayList<CommonListResBean> commentList = (ArrayList<CommonListResBean>) resData.getCommentList();
                    if (iMineView != null) {
                        iMineView.updateCommentList(commentList);
                    }
                }
            }
        });
    }

    @Override
    public void getCommentListByLoadMore(ResourceListaxisResBean resourceListaxisResBean) {
        CommonListReqBean reqBean = new CommonListReqBean();
        reqBean.setFunctionId("1");
        reqBean.setContentId(resourceListaxisResBean.getDynId());
        String loadSize = "10";
        reqBean.setLoadSize(loadSize);
        BelvilorSdk.getInstance().userCommonList(reqBean, new ApiCallback<CommonListResponse>() {
            @Override
            public void onResponse(boolean isUseNewToken, int resultCode, CommonListResponse resData) {
                if (isUseNewToken) {
                    ArrayList<CommonListResBean> commentList = (ArrayList<CommonListResBean>) resData.getCommentList();
                    if (iMineView != null) {
                        iMineView.updateCommentListByLoadMore(commentList);
                    }
                }
            }
        });
    }

    @Override
    public void sendComment(String msg, ResourceListaxisResBean resourceListaxisResBean) {
        CommonPostReqBean reqBean = new CommonPostReqBean();
        reqBean.setFunctionId("1");
        reqBean.setContentId(resourceListaxisResBean.getDynId());
        reqBean.setContent(msg);
        BelvilorSdk.getInstance().userCommonPost(reqBean, new ApiCallback<CommonPostResponse>() {
            @Override
            public void onResponse(boolean isUseNewToken,
                                   int resultCode,
                                   CommonPostResponse resData) {
                if (isUseNewToken) {
                    if (iMineView != null) {
                        // The view gets no data from the post response, only this call once
                        // isUseNewToken is true.
                        iMineView.updateComment();
                    }
                }
            }
        });
    }

    @Override
    public void deleteComment(ResourceListaxisResBean resourceListaxisResBean, int delPosition) {
        // The resource's dyn id is what goes to userCommonDel as the comment id.
        String commentId = resourceListaxisResBean.getDynId();
        BelvilorSdk.getInstance().userCommonDel(commentId, new ApiCallback<BaseResponse>() {
            @Override
            public void onResponse(boolean isUseNewToken, int resultCode, BaseResponse resData) {
                if (isUseNewToken) {
                    if (iMineView != null) {
                        // delPosition is captured by the callback and handed back unchanged, so it
                        // must still match the view's list when the response arrives.
                        iMineView.updateDeleteComment(delPosition);
                    }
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
