/*
 * Accumulates timeline pages into one growing list that observers see through a single
 * MediatorLiveData. Each load creates a net loader and attaches its LiveData as a temporary
 * source. When the page arrives it is appended to the list, and then the source is detached.
 */
package com.evrelin.homebox.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;

import java.util.ArrayList;
import java.util.List;

public class AlbumTimeLineRepository {

    private MediatorLiveData<List<ResourceListaxisResBean>> mResBeansLiveData = new MediatorLiveData<>();

    // 仓库内部维护数据列表
    private List<ResourceListaxisResBean> mResBeans = new ArrayList<>();

    /**
     * 根据加载器加载异步加载分页数据
     * @param lastId 上一个分页的lastId
     * @param loadSize 加载数量
     * @param mediaType 媒体类型
     * @param homeId 家ID
     */
    public void load(String homeId, String lastId, int mediaType, int loadSize) {

        AlbumTimeLineNetLoader netLoader = new AlbumTimeLineNetLoader(loadSize, mediaType, lastId, homeId);
        LiveData<List<ResourceListaxisResBean>> source = netLoader.load();
        mResBeansLiveData.addSource(source, new Observer<List<ResourceListaxisResBean>>() {
            @Override
            public void onChanged(List<ResourceListaxisResBean> resourceListaxisResBeans) {
                if (resourceListaxisResBeans != null) {
                    mResBeans.addAll(resourceListaxisResBeans);
                    // Example: a page of 20 items and then another of 20 leave 40 entries, and the
                    // second post carries all 40, not just the new page.
                    mResBeansLiveData.postValue(mResBeans);
                }
                // 加载完网络数据，移除数据源
                mResBeansLiveData.removeSource(source);
            }
        });
    }

    /**
     * 返回可观察数据
     * @return LiveData对象
     */
    public LiveData<List<ResourceListaxisResBean>> getResBeansLiveData() {
        return mResBeansLiveData;
    }

}
