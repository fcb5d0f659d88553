/*
 * Fetches one page of timeline resources for a home through the Belvilor SDK and exposes it as
 * LiveData. The constructor fixes the page parameters. Each load call sends one request and
 * returns a fresh holder at once. The SDK callback fills that holder later, so callers must
 * observe it rather than read it right away.
 */
package com.evrelin.homebox.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;

import java.util.List;

public class AlbumTimeLineNetLoader implements ILoader<LiveData<List<ResourceListaxisResBean>>> {

    /**
     * These page parameters are copied into the request bean on every load; lastId marks where the
     * previous page ended.
     */
    private int loadSize;
    private int mediaType;
    private String lastId;
    private String homeId;

    public AlbumTimeLineNetLoader(int loadSize, int mediaType, String lastId, String homeId) {
        this.loadSize = loadSize;
        this.mediaType = mediaType;
        this.lastId = lastId;
        this.homeId = homeId;
    }

    /**
     * 请求网络分页数据
     * @return livedata
     */
    @Override
    public LiveData<List<ResourceListaxisResBean>> load() {

        // This holder is returned before the request finishes. Only a successful response posts
        // into it, so after a failed call it never gets a value.
        MutableLiveData<List<ResourceListaxisResBean>> result = new MutableLiveData<>();

        // 请求网络分页数据
        ResourceListaxisReqBean requestBean = new ResourceListaxisReqBean();
        requestBean.setLoadSize(loadSize);
        requestBean.setType(mediaType);
        requestBean.setLastId(lastId);
        requestBean.setHomeId(homeId);
        BelvilorSdk.getInstance().userResourceListaxis(requestBean,
                new ApiCallback<ResourceListaxisResponse>() {
                    @Override
                    public void onResponse(boolean success,
                                           int errorCode,
                                           ResourceListaxisResponse data) {
                        if (success) {
                            List<ResourceListaxisResBean> backBeanList = data.getBackBeanList();
                            // postValue delivers the list on the main thread, so it works
                            // whichever thread runs the SDK callback.
                            result.postValue(backBeanList);
                        }
                    }
                });

        return result;
    }


}
