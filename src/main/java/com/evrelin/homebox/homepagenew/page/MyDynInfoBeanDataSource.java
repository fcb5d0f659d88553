/*
 * Feeds the paging library with dynamic-info items from the dyn-list HTTP service, keyed by a
 * last-id cursor. loadInitial sends no cursor, and loadAfter passes the key of the last loaded
 * item. Both go through loadMore, which builds the request, runs it on an IO thread and converts
 * the reply on the main thread. Paging only moves forward, because loadBefore delivers nothing.
 */
package com.evrelin.homebox.homepagenew.page;

import androidx.annotation.NonNull;
import androidx.paging.ItemKeyedDataSource;

import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.resource.dynlist.DynListReqBean;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.dynlist.DynListHttpService;
import com.evrelin.homebox.network.model.dynlist.MyDynListResponse;
import com.evrelin.homebox.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class MyDynInfoBeanDataSource extends ItemKeyedDataSource<String, MyDynInfoBean> {


    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull final LoadInitialCallback<MyDynInfoBean> callback) {
        // No cursor is sent for the initial load.
        loadMore(null, params.requestedLoadSize, new LoadMyDynBeansCallback() {
            @Override
            public void onSuccess(List<MyDynInfoBean> myDynInfoBeans) {
                callback.onResult(myDynInfoBeans);
            }

            @Override
            public void onNetworkError(HttpException e) {
                // On either kind of failure, the initial load completes with an empty list, so the
                // paged list starts out empty.
                callback.onResult(new ArrayList<MyDynInfoBean>());
            }

            @Override
            public void onServerError(String code, String message) {
                callback.onResult(new ArrayList<MyDynInfoBean>());
            }
        });
    }

    @Override
    public void loadAfter(@NonNull LoadParams<String> params, @NonNull final LoadCallback<MyDynInfoBean> callback) {
        loadMore(params.key, params.requestedLoadSize, new LoadMyDynBeansCallback() {
            @Override
            public void onSuccess(List<MyDynInfoBean> myDynInfoBeans) {
                // Appends the next page; on network or server errors, no result is delivered for
                // this page.
                callback.onResult(myDynInfoBeans);
            }

            @Override
            public void onNetworkError(HttpException e) {

            }

            @Override
            public void onServerError(String code, String message) {

            }
        });
    }

    /**
     * Nothing is ever loaded before the first item.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<MyDynInfoBean> callback) {

    }

    @NonNull
    @Override
    public String getKey(@NonNull MyDynInfoBean item) {
        // Every item in a page carries that page's response lastId, so the last item's key becomes
        // the cursor for the next request.
        return item.getLastId();
    }

    /**
     * Separates success from the two failure kinds so that each paging entry point can decide its
     * own handling.
     */
    private interface LoadMyDynBeansCallback{
        void onSuccess(List<MyDynInfoBean> myDynInfoBeans);
        void onNetworkError(HttpException e);
        void onServerError(String code, String message);
    }


    private void loadMore(String lastId, int pageSize, final LoadMyDynBeansCallback callback)
    {
        // Type 0 and query type "0" are the same for every request; only the page size and cursor
        // change.
        DynListReqBean records = new DynListReqBean();
        records.setLoadSize(pageSize);
        records.setType(0);
        records.setLastId(lastId);
        records.setQueryType("0");
        // The request runs on the IO scheduler and results are observed on the Android main
        // thread, so the paging callbacks are invoked there.
        HttpUtils.getHttpService(DynListHttpService.class)
                .userDynList(records)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiResponseHttpCallback<MyDynListResponse>() {
            @Override
            protected void onReturnError(String code, String msg) {
                callback.onServerError(code, msg);
            }

            @Override
            protected void onSuccess(MyDynListResponse myDynListResponse) {
                List<MyDynInfoBean> myDynInfoBeans = new ArrayList<MyDynInfoBean>();
                // A null response still gives onSuccess an empty list rather than reporting an
                // error.
                if (myDynListResponse != null) {
                    Utils.createCommonExlfBeans(myDynListResponse.getDynamicList());
                    for (DynInfoBean d : myDynListResponse.getDynamicList()) {
                        MyDynInfoBean myDynInfoBean = MyDynInfoBean.getMyDynInfoBean(d);
                        // The response-level lastId, not a per-item id, is copied onto each item.
                        myDynInfoBean.setLastId(myDynListResponse.getLastId());
                        myDynInfoBeans.add(myDynInfoBean);
                    }
                }
                callback.onSuccess(myDynInfoBeans);
            }

            @Override
            protected void onNetworkError(HttpException e) {
                callback.onNetworkError(e);
            }
        });
    }
}
