/*
 * Requests a home's album grouped by label category from the SDK. On success it reorders three
 * label lists (other, person and place) so that one fixed-name label sits last, then hands the
 * response to the attached category view. Both public methods build a request from the home id and
 * load size and follow the same response path. The view must be attached first, because the
 * callbacks call it without a null check.
 */
package com.evrelin.homebox.album.presenter.implement;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.base.LabelInfoBean;
import com.belvilor.ability.protocol.resource.listbycategory.ListByCategoryReqBean;
import com.belvilor.ability.protocol.resource.listbycategory.ListByCategoryResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.album.presenter.AlbumCategoryPresenter;
import com.evrelin.homebox.album.view.AlbumCategoryView;
import com.evrelin.homebox.base.IView;

import java.util.List;

public class AlbumCategoryPresenterImple implements AlbumCategoryPresenter{

    private final static String TAG=AlbumCategoryPresenterImple.class.getSimpleName();
    /**
     * Assigned by attachView. It is used only inside the success branch of the callbacks.
     */
    private AlbumCategoryView albumCategoryView;
    private Context mContext;

    public AlbumCategoryPresenterImple(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public void getAlbumListByCategory(String homeId, String loadSize) {
        ListByCategoryReqBean listByCategoryReqBean=new ListByCategoryReqBean();
        listByCategoryReqBean.setHomeId(homeId);
        // The load size is passed through as the caller's string, unlike the other presenters,
        // which fix it at 20.
        listByCategoryReqBean.setLoadSize(loadSize);
        BelvilorSdk.getInstance().userResourceListByCategory(listByCategoryReqBean, new ApiCallback<ListByCategoryResponse>() {
            @Override
            public void onResponse(boolean b, int i, ListByCategoryResponse listByCategoryResponse) {
                // When the flag is false, nothing is sorted and the view is not called.
                if(b){
                    // Each list is reordered on its own. A list without the fixed-name label keeps
                    // its order.
                    sortData(listByCategoryResponse.getOtherLabList());
                    sortData(listByCategoryResponse.getPersonLabList());
                    sortData(listByCategoryResponse.getPlaceLabList());
                    albumCategoryView.updateAlbumCategory(listByCategoryResponse);
                }
            }
        });
    }

    @Override
    public void getAlbumListByCategoryLoLoadMore(String homeId, String loadSize, String lastId) {
        ListByCategoryReqBean listByCategoryReqBean=new ListByCategoryReqBean();
        listByCategoryReqBean.setHomeId(homeId);
        listByCategoryReqBean.setLoadSize(loadSize);
        // Builds its request from homeId and loadSize in the same way as the first call. The
        // response then takes the same reorder-and-update path into updateAlbumCategory.
        BelvilorSdk.getInstance().userResourceListByCategory(listByCategoryReqBean, new ApiCallback<ListByCategoryResponse>() {
            @Override
            public void onResponse(boolean b, int i, ListByCategoryResponse listByCategoryResponse) {
                if(b){

                    sortData(listByCategoryResponse.getOtherLabList());
                    sortData(listByCategoryResponse.getPersonLabList());
                    sortData(listByCategoryResponse.getPlaceLabList());
                    albumCategoryView.updateAlbumCategory(listByCategoryResponse);
                }
            }
        });
    }

    @Override
    public void attachView(IView iView) {
        // Throws ClassCastException if the view does not implement AlbumCategoryView.
        albumCategoryView=(AlbumCategoryView)iView;
    }

    @Override
    public void onCreate() {

    }

    /** 设置未分类标签为最后一项
     * @param labelInfoBeens
     */
    private void sortData(List<LabelInfoBean> labelInfoBeens) {
        // Null or empty lists return at once, so a response that lacks one label group is
        // tolerated.
        if (labelInfoBeens == null || labelInfoBeens.isEmpty()) {
            return;
        }
        for (LabelInfoBean labelInfoBean : labelInfoBeens) {
            // Matching is by label name through StringUtil.equals. Only the first label with that
            // name is moved.
            if (StringUtil.equals(labelInfoBean.getLabelName(),"\u672a\u5206\u7c7b")) {
                // Example: for [A, X, B] where X matches, indexOf gives 1, which is not the last
                // index 2. X is removed, giving [A, B], then appended, giving [A, B, X]. A match
                // that is already last stays where it is.
                if (labelInfoBeens.indexOf(labelInfoBean) != labelInfoBeens.size() - 1) {
                    labelInfoBeens.remove(labelInfoBeens.indexOf(labelInfoBean));
                    // Adding at size() appends to the end. The list must support both remove and
                    // add.
                    labelInfoBeens.add(labelInfoBeens.size(), labelInfoBean);
                }
                // Breaking right after the change ends the for-each before its iterator touches
                // the modified list. Otherwise lists such as ArrayList would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    @Override
    public void onStop() {

    }
}
