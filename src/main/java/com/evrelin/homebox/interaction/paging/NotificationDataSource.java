/*
 * Feeds a Paging item-keyed list of notices from the network. The first load and each later page
 * go through one shared request helper, and each notice's id is the key for asking for the page
 * after it. The helper sends the last notice id (null for the first page) and the page size as
 * text. It runs the request on the IO scheduler and delivers the result on the main thread. Only a
 * successful response reaches the paging callback; error and network-error branches just log.
 */
package com.evrelin.homebox.interaction.paging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.paging.ItemKeyedDataSource;

import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.NetworkService;
import com.evrelin.homebox.network.model.noticelist.NoticeDto;
import com.evrelin.homebox.network.model.noticelist.NoticeListRequest;
import com.evrelin.homebox.network.model.noticelist.NoticeListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public class NotificationDataSource extends ItemKeyedDataSource<String, NoticeDto> {

    @Override
    public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull LoadInitialCallback<NoticeDto> callback) {
        // A null id asks for the first page. LoadInitialCallback extends LoadCallback, so the
        // shared helper accepts it unchanged.
        getNoticeList(null, params.requestedLoadSize, callback);
    }

    @Override
    public void loadAfter(@NonNull LoadParams<String> params, @NonNull LoadCallback<NoticeDto> callback) {
        // params.key is the value getKey returned for the last item already loaded.
        getNoticeList(params.key, params.requestedLoadSize, callback);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<NoticeDto> callback) {
    }

    @NonNull
    @Override
    public String getKey(@NonNull NoticeDto item) {
        // The returned id becomes params.key in the next loadAfter, so it must not be null given
        // the NonNull contract.
        return item.getNoticeId();
    }

    /**
     * requestedLoadSize is sent as text, so a page size of 20 becomes "20" in the request.
     */
    private void getNoticeList(String noticeId, int requestedLoadSize, final LoadCallback<NoticeDto> callback) {
        HttpUtils.getHttpService(NetworkService.class)
                .getNoticeList(new NoticeListRequest(noticeId, "" + requestedLoadSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResponseHttpCallback<NoticeListResponse>() {
                    @Override
                    protected void onReturnError(String errorCode, String errorMsg) {
                        Log.e("NotificationDataSource", "getNoticeList onReturnError:" + errorCode + " " + errorMsg);
                    }

                    @Override
                    protected void onSuccess(NoticeListResponse result) {
                        Log.e("NotificationDataSource", "getNoticeList onSuccess:" + result);
                        callback.onResult(result.getNoticeList());
                    }

                    @Override
                    protected void onNetworkError(HttpException e) {
                        Log.e("NotificationDataSource", "getNoticeList onNetworkError:" + Log.getStackTraceString(e));
                    }
                });
    }
}
