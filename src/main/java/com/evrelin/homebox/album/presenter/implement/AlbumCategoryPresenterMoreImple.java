package com.evrelin.homebox.album.presenter.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.resource.listbymorevideo.ListByMoreVideoReqBean;
import com.belvilor.ability.protocol.resource.listbymorevideo.ListByMoreVideoResponse;
import com.belvilor.ability.protocol.resource.listtomorecategory.ListToMoreCategoryReqBean;
import com.belvilor.ability.protocol.resource.listtomorecategory.ListToMoreCategoryResponse;
import com.evrelin.homebox.album.presenter.AlbumCategoryMorePresenter;
import com.evrelin.homebox.album.view.MoreAlbumView;
import com.evrelin.homebox.base.IView;

/**
 * Fetches the "more" album lists from the SDK: either items for one label type in a home, or video
 * items for a home. Each successful response goes to the attached view. Every request uses a fixed
 * page size of 20. The load-more variants add the last id to continue from and call the view's
 * ByLoadMore update methods, while the first-page variants call the plain update methods. Failed
 * responses are dropped without notifying the view, and attachView has to run before any response
 * arrives.
 */
public class AlbumCategoryPresenterMoreImple implements AlbumCategoryMorePresenter{

    private final static String TAG=AlbumCategoryPresenterMoreImple.class.getSimpleName();
    /**
     * Set by attachView and read by all four callbacks without a null check.
     */
    private MoreAlbumView moreAlbumView;
    private Context mContext;

    public AlbumCategoryPresenterMoreImple(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public void getAlbumMoreTabCategory(String homeId, String labelType) {
        ListToMoreCategoryReqBean listToMoreCategoryReqBean=new ListToMoreCategoryReqBean();
        listToMoreCategoryReqBean.setHomeId(homeId);
        listToMoreCategoryReqBean.setLoadSize(String.valueOf(20));
        // The label type is forwarded unchanged, and it selects which tab's items come back.
        listToMoreCategoryReqBean.setLabelType(labelType);
        BelvilorSdk.getInstance().userResourceListToMoreCategory(listToMoreCategoryReqBean, new ApiCallback<ListToMoreCategoryResponse>() {
            @Override
            public void onResponse(boolean b, int i, ListToMoreCategoryResponse listToMoreCategoryResponse) {
                // Success only. On failure the view receives nothing, for the first page or for a
                // later one.
                if(b){
                    moreAlbumView.updateAlbumTab(listToMoreCategoryResponse);
                }
            }
        });
    }

    @Override
    public void getAlbumMoreTabCategoryLoadMore(String homeId, String labelType, String lastId) {
        ListToMoreCategoryReqBean listToMoreCategoryReqBean=new ListToMoreCategoryReqBean();
        listToMoreCategoryReqBean.setHomeId(homeId);
        listToMoreCategoryReqBean.setLoadSize(String.valueOf(20));
        listToMoreCategoryReqBean.setLabelType(labelType);
        // Same request as the first tab page, plus the last id. The reply goes to
        // updateAlbumTabByLoadMore.
        listToMoreCategoryReqBean.setLastId(lastId);
        BelvilorSdk.getInstance().userResourceListToMoreCategory(listToMoreCategoryReqBean, new ApiCallback<ListToMoreCategoryResponse>() {
            @Override
            public void onResponse(boolean b, int i, ListToMoreCategoryResponse listToMoreCategoryResponse) {
                if(b){
                    moreAlbumView.updateAlbumTabByLoadMore(listToMoreCategoryResponse);
                }
            }
        });
    }

    /**
     * The video list needs only the home id. There is no label type, unlike the tab requests.
     */
    @Override
    public void getAlbumMoreVideoCategory(String homeId) {
        ListByMoreVideoReqBean listByMoreVideoReqBean=new ListByMoreVideoReqBean();
        listByMoreVideoReqBean.setHomeId(homeId);
        listByMoreVideoReqBean.setLoadSize(String.valueOf(20));
        BelvilorSdk.getInstance().userResourceListByMoreVideo(listByMoreVideoReqBean, new ApiCallback<ListByMoreVideoResponse>() {
            @Override
            public void onResponse(boolean b, int i, ListByMoreVideoResponse listByMoreVideoResponse) {
                // A false flag skips the view update.
                if(b){
                    moreAlbumView.updateAlbumVideo(listByMoreVideoResponse);
                }
            }
        });
    }

    @Override
    public void getAlbumMoreVideoCategoryLoadMore(String homeId, String lastId) {
        ListByMoreVideoReqBean listByMoreVideoReqBean=new ListByMoreVideoReqBean();
        listByMoreVideoReqBean.setHomeId(homeId);
        listByMoreVideoReqBean.setLoadSize(String.valueOf(20));
        // Continues the video list after lastId, with the same fixed page size of 20.
        listByMoreVideoReqBean.setLastId(lastId);
        BelvilorSdk.getInstance().userResourceListByMoreVideo(listByMoreVideoReqBean, new ApiCallback<ListByMoreVideoResponse>() {
            @Override
            public void onResponse(boolean b, int i, ListByMoreVideoResponse listByMoreVideoResponse) {
                if(b){
                    // Sends the result to updateAlbumVideoByLoadMore rather than updateAlbumVideo,
                    // so the view can tell a continuation from a first page.
                    moreAlbumView.updateAlbumVideoByLoadMore(listByMoreVideoResponse);
                }
            }
        });
    }

    @Override
    public void attachView(IView iView) {
        // Throws ClassCastException if the view does not implement MoreAlbumView.
        moreAlbumView=(MoreAlbumView)iView;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }
}
