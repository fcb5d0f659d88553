/*
 * Loads album entries for one label through the SDK and passes each successful response to the
 * attached detail view. The first-page call and the load-more call build the same request with a
 * fixed page size, and the load-more call adds the last id. They report to different view methods,
 * so the view can tell a first page from a continuation. attachView must run before any response
 * arrives, because both callbacks use the stored view directly.
 */
package com.evrelin.homebox.album.presenter.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.resource.listtodetailcategory.ListToDetailCategoryReqBean;
import com.belvilor.ability.protocol.resource.listtodetailcategory.ListToDetailCategoryResponse;
import com.evrelin.homebox.album.presenter.AlbumCategoryDetailPresenter;
import com.evrelin.homebox.album.view.DetailAlbumView;
import com.evrelin.homebox.base.IView;

public class AlbumCategoryPresenterDetailImple implements AlbumCategoryDetailPresenter{

    private final static String TAG=AlbumCategoryPresenterDetailImple.class.getSimpleName();
    /**
     * Set only by attachView. Both response callbacks read it without a null check.
     */
    private DetailAlbumView detailAlbumView;
    private Context mContext;

    public AlbumCategoryPresenterDetailImple(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public void getAlbumListDetailCategory(String labelId) {
        ListToDetailCategoryReqBean listToDetailCategoryReqBean=new ListToDetailCategoryReqBean();
        listToDetailCategoryReqBean.setLabelId(labelId);
        // The page size is fixed at 20 and sent as the string "20", so callers cannot change it.
        listToDetailCategoryReqBean.setLoadSize(String.valueOf(20));
        BelvilorSdk.getInstance().userResourceListToDetailCategory(listToDetailCategoryReqBean, new ApiCallback<ListToDetailCategoryResponse>() {
            @Override
            public void onResponse(boolean b, int i, ListToDetailCategoryResponse listToDetailCategoryResponse) {
                // Only a successful flag reaches the view. On failure the response is dropped and
                // the view gets no call at all.
                if(b){
                    detailAlbumView.updateAlbum(listToDetailCategoryResponse);
                }
            }
        });
    }


    @Override
    public void getAlbumListDetailCategoryLoadMore(String labelId, String lastId) {
        ListToDetailCategoryReqBean listToDetailCategoryReqBean=new ListToDetailCategoryReqBean();
        listToDetailCategoryReqBean.setLabelId(labelId);
        listToDetailCategoryReqBean.setLoadSize(String.valueOf(20));
        // This is the first-page request plus the id to continue after. The result goes to
        // updateAlbumLoadMore rather than updateAlbum.
        listToDetailCategoryReqBean.setLastId(lastId);
        BelvilorSdk.getInstance().userResourceListToDetailCategory(listToDetailCategoryReqBean, new ApiCallback<ListToDetailCategoryResponse>() {
            @Override
            public void onResponse(boolean b, int i, ListToDetailCategoryResponse listToDetailCategoryResponse) {
                if(b){
                    detailAlbumView.updateAlbumLoadMore(listToDetailCategoryResponse);
                }
            }
        });
    }

    @Override
    public void attachView(IView iView) {
        // Throws ClassCastException if the view does not implement DetailAlbumView.
        detailAlbumView=(DetailAlbumView)iView;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }
}
