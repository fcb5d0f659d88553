/*
 * Gathers pages of timeline resources from AlbumTimeNetApi and appends them to one growing list.
 * After each page, the whole list is turned into AlbumTime items in the chosen order and posted
 * through a single MediatorLiveData. load asks for the first page, and loadMore continues from the
 * dynId of the last item received. Each request's LiveData is attached as a source and detached on
 * its first value. Conversion runs on an ExecutorPool executor while holding the repository lock.
 * reset clears the gathered data and bumps a counter, so answers to earlier requests are dropped.
 */
package com.evrelin.homebox.albumnew.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.album.model.AlbumTime;
import com.evrelin.homebox.albumnew.model.SortType;
import com.evrelin.homebox.albumnew.repository.net.AlbumTimeNetApi;
import com.evrelin.homebox.homepage.AlbumTimeLineOrderCallback;
import com.evrelin.homebox.utils.ExecutorPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Project: HomeBox
 * <p>
 * 说明: 按时间排序数据
 */

public class AlbumTimeRepository {
    //相册集合 ： 根据分类
    private MediatorLiveData<List<AlbumTime>> mAlbumTimesLiveData;

    //网络请求获取的数据
    private List<ResourceListaxisResBean> mResourceListaxisResBeans;
    //降序处理后的数据
    private List<ResourceListaxisResBean> mSortedResourceListaxisResBeans;

    //网络访问API
    private AlbumTimeNetApi mNetApi;

    //最后一个获取的数据dynId
    private String mLastId;

    // Counts the resets, so that the answer of a request made before the last reset is dropped.
    private int mResets;

    public AlbumTimeRepository() {
        mAlbumTimesLiveData = new MediatorLiveData<>();
        mResourceListaxisResBeans = new ArrayList<>();
        mSortedResourceListaxisResBeans = new ArrayList<>();
        mNetApi = new AlbumTimeNetApi();

    }

    //获取相册
    public LiveData<List<AlbumTime>> getAlbumTimes() {
        return mAlbumTimesLiveData;
    }

    public void load(String masterId, SortType sortType) {
        LiveData<List<ResourceListaxisResBean>> liveData = mNetApi.load(masterId, sortType);
        // The reset count is captured when the request is made; a later reset makes it differ, so
        // the callback then ignores that stale page.
        int resets = mResets;
        mAlbumTimesLiveData.addSource(liveData, new Observer<List<ResourceListaxisResBean>>() {
            @Override
            public void onChanged(List<ResourceListaxisResBean> resourceListaxisResBeans) {
                // Detaching on the first value means each request is handled at most once and the
                // mediator stops observing that LiveData.
                mAlbumTimesLiveData.removeSource(liveData);
                if (resets != mResets) return;
                dealWithResBeans(resourceListaxisResBeans, sortType, ExecutorPool.getExecutor());
            }
        });
    }

    public void loadMore(String masterId, SortType sortType) {
        // mLastId is null before any page or after reset, which makes this request the same as
        // load's first-page request.
        LiveData<List<ResourceListaxisResBean>> liveData = mNetApi.loadMore(masterId, mLastId, sortType);
        int resets = mResets;
        mAlbumTimesLiveData.addSource(liveData, new Observer<List<ResourceListaxisResBean>>() {
            @Override
            public void onChanged(List<ResourceListaxisResBean> resourceListaxisResBeans) {
                mAlbumTimesLiveData.removeSource(liveData);
                if (resets != mResets) return;
                dealWithResBeans(resourceListaxisResBeans, sortType, ExecutorPool.getExecutor());
            }
        });
    }

    //处理接口获取的数据
    private synchronized void dealWithResBeans(List<ResourceListaxisResBean> resourceListaxisResBeans, SortType sortType, Executor executor) {
        // A null or empty page appends nothing and keeps the old cursor, but conversion below
        // still runs and re-posts the current list.
        if (resourceListaxisResBeans != null && resourceListaxisResBeans.size() > 0) {
            synchronized (mResourceListaxisResBeans) {
                mResourceListaxisResBeans.addAll(resourceListaxisResBeans);
            }
            // The next loadMore continues after the dynId of the last item in this page.
            mLastId = resourceListaxisResBeans.get(resourceListaxisResBeans.size() - 1).getDynId();
        }

        // Sorting and conversion run on a background executor, which is why the result is
        // delivered with postValue.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Locks the repository, so a conversion cannot overlap reset or another page being
                // appended.
                synchronized (AlbumTimeRepository.this) {
                    covertToAlbumTimes(mResourceListaxisResBeans, sortType, mAlbumTimesLiveData);
                }
            }
        });
    }

    //根据接口返回的数据，进行排序转换操纵
    private void covertToAlbumTimes(List<ResourceListaxisResBean> resourceListaxisResBeans, SortType sortType, MediatorLiveData<List<AlbumTime>> mAlbumTimesLiveData) {
        AlbumTimeLineOrderCallback orderCallback = getOrderCallback(sortType);
        if (orderCallback != null && resourceListaxisResBeans != null && sortType != null && mAlbumTimesLiveData != null) {
            // The order callback gets the whole accumulated list plus
            // mSortedResourceListaxisResBeans, which is the same list that
            // getResourceListaxisResBeans returns.
            mAlbumTimesLiveData.postValue(orderCallback
                    .order(resourceListaxisResBeans, mSortedResourceListaxisResBeans));
        }
    }

    private AlbumTimeLineOrderCallback getOrderCallback(SortType sortType) {
        AlbumTimeLineOrderCallback orderCallback = null;
        // Each of the two SortType values maps to its own callback, created fresh for every
        // conversion.
        switch (sortType) {
            case ORDER_BY_SHOOT_TIME_DESC:
                orderCallback = new AlbumTimeLineOrderCallback.OrderByShootTimeOrderCallback();
                break;

            case ORDER_BY_UPLOAD_TIME_DESC:
                orderCallback = new AlbumTimeLineOrderCallback.OrderByUploadTimeOrderCallback();
                break;
        }
        return orderCallback;
    }

    /**
     * Synchronized with dealWithResBeans and the conversion task, so clearing cannot interleave
     * with appending or sorting.
     */
    public synchronized void reset() {
        mResourceListaxisResBeans.clear();
        mSortedResourceListaxisResBeans.clear();
        mLastId = null;
        // Requests already in flight hold the old count and will be ignored when they answer.
        mResets++;
    }

    public List<ResourceListaxisResBean> getResourceListaxisResBeans() {
        // Returns the field itself rather than a copy, so callers see later changes made to it.
        return mSortedResourceListaxisResBeans;
    }
}
