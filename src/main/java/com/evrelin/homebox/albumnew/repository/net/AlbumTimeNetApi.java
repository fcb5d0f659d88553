/*
 * Requests one page of timeline resources from BelvilorSdk and returns it as a LiveData. load asks
 * for the first page with a null cursor, and loadMore passes the dynId of the last item already
 * held. Only a successful answer posts a value. On failure the returned LiveData never receives
 * one, so an observer waiting on it is not called.
 */
package com.evrelin.homebox.albumnew.repository.net;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisReqBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResponse;
import com.evrelin.homebox.albumnew.model.SortType;

import java.util.ArrayList;
import java.util.List;

/**
 * Project: HomeBox
 * <p>
 * 说明: 按时间轴获取资源
 */

public class AlbumTimeNetApi {
    public LiveData<List<ResourceListaxisResBean>> load(String masterId, SortType sortType) {
        return loadMore(masterId, null, sortType);
    }

    public LiveData<List<ResourceListaxisResBean>> loadMore(String masterId, String dynId, SortType sortType) {
        final MutableLiveData<List<ResourceListaxisResBean>> liveData = new MutableLiveData<>();

        ResourceListaxisReqBean resourceListaxisReqBean = new ResourceListaxisReqBean();
        // Each request asks for at most 20 items.
        resourceListaxisReqBean.setLoadSize(20);
        resourceListaxisReqBean.setHomeId(masterId);
        // The sort type goes out as its enum ordinal, so reordering SortType changes what is sent.
        resourceListaxisReqBean.setSortType(sortType.ordinal());
        resourceListaxisReqBean.setLastId(dynId);
        resourceListaxisReqBean.setType(0);

        BelvilorSdk.getInstance().userResourceListaxis(resourceListaxisReqBean, new ApiCallback<ResourceListaxisResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, ResourceListaxisResponse resourceListaxisResponse) {
                if (isSuccess) {
                    List<ResourceListaxisResBean> beanList = resourceListaxisResponse.getBackBeanList();
                    // postValue is used because the SDK callback is not assumed to be on the main
                    // thread; the list is cast to ArrayList before posting.
                    liveData.postValue((ArrayList) beanList);
                }
            }
        });
        return liveData;
    }
}
