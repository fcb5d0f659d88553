/*
 * Holds the feed's DynInfoBean items in two lists, a cloud list used when the home type is 1 and a
 * local list used for any other home type. For type 1, it pages through a remote list with
 * Retrofit and RxJava: the request runs on the io scheduler and the result arrives on the main
 * thread. onDynamicReturn then merges the server items with local media from LocalPhotoPicker in a
 * way that depends on the query type. Other types fill the local list from the picker
 * synchronously. Each path ends by telling the registered listener whether the data came from a
 * load-more. The paging cursor and the finished flag are reset by firstfresh and refresh and
 * updated from each response.
 */
package com.evrelin.homebox.homepage.flow;

import android.app.Activity;

import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.resource.dynlist.DynListReqBean;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.HttpCallback;
import com.evrelin.homebox.network.interfaces.dynlist.DynListHttpService;
import com.evrelin.homebox.network.model.dynlist.MyDynListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class HomeDynDataHolder {

    /**
     * Page size sent to the server; a response with fewer than 21 items counts as the last page.
     * Local picks ask for PAGE_SIZE - 1, which is 20.
     */
    private static final int PAGE_SIZE = 21;

    /**
     * Query type codes are sent in the request and matched again in onDynamicReturn to choose how
     * server and local items are merged.
     */
    public static final String QUERY_ALL_DATA = "0";

    private static final String QUERY_NEW_PUBLISH = "1";

    private static final String QUERY_PREVIOUS = "2";

    /**
     * Set when a short page arrives for query type "0" or "2". After that, loadMore for type 1
     * skips the request and only notifies the listener.
     */
    private boolean mLoadFinish = false;

    private String mCurrQueryType = QUERY_ALL_DATA;

    /**
     * Cursor taken from the last response. It is sent only with load-more requests and cleared on
     * every refresh.
     */
    private String mLastId;

    private LocalPhotoPicker mPhotoPicker;

    private final boolean mIsRecommend;

    /**
     * mHomeType picks the active list: 1 selects mCloudDataList, and any other value selects
     * mLocalDataList.
     */
    private final List<DynInfoBean> mCloudDataList = new ArrayList<>();
    private final List<DynInfoBean> mLocalDataList = new ArrayList<>();

    private int mHomeType = 0;
    private OnDataPreparedListener mOnDataPreparedListener;

    private Activity mActivity;

    public HomeDynDataHolder(Activity hostActivity, boolean isRecommend) {
        mActivity = hostActivity;
        mPhotoPicker = new LocalPhotoPicker(hostActivity);
        mIsRecommend = isRecommend;
    }

    public void destroy() {
        mOnDataPreparedListener = null;

        mPhotoPicker.destroy();

        mActivity = null;
    }

    public void loadLocalAlbum(LocalPhotoPicker.LocalLoadListener loadListener) {
        mPhotoPicker.loadLocalMedia(loadListener);
    }

    /**
     * Maps each LocalMedia to one DynInfoBean, keeping order. The URL serves as both the resource
     * and the HD thumbnail, the build time becomes a decimal string, and hasFace is true only when
     * the picker's value equals 2. An empty input gives an empty list.
     */
    public List<DynInfoBean> transferLocalMedia(List<LocalMedia> mediaList) {
        List<DynInfoBean> dynList = new ArrayList<>(mediaList.size());
        for (LocalMedia media : mediaList) {
            DynInfoBean dynInfoBean = new DynInfoBean();
            dynInfoBean.setResUrl(media.getUrl());
            dynInfoBean.setThumbnailHD(media.getUrl());
            dynInfoBean.setUserName("LocationRes");
            dynInfoBean.setResType(media.getType());
            dynInfoBean.setBuildTime(media.getBuildTime() + "");
            dynInfoBean.setFileSize(media.getFileSize());
            dynInfoBean.setWidth(media.getWidth());
            dynInfoBean.setHeight(media.getHeight());
            dynInfoBean.setHasFace(media.getHasFace() == 2);
            dynInfoBean.setMediaId(media.getId());
            dynInfoBean.setDuration(media.getDuration());

            dynList.add(dynInfoBean);
        }

        return dynList;
    }

    /**
     * Replaces the whole content of the list chosen by mHomeType, not by any type argument.
     */
    public void updateCloudDynList(List<DynInfoBean> dynInfoBeen) {
        if (mHomeType == 1) {
            mCloudDataList.clear();
            mCloudDataList.addAll(dynInfoBeen);
        } else {
            mLocalDataList.clear();
            mLocalDataList.addAll(dynInfoBeen);
        }
    }

    /**
     * Returns null instead of throwing for an out-of-range position; for example, pos 5 on a
     * five-item list gives null.
     */
    public DynInfoBean getDynamicByPos(int pos) {
        if (mHomeType == 1) {
            if (pos >= 0 && pos < mCloudDataList.size()) {
                return mCloudDataList.get(pos);
            }
        } else {
            if (pos >= 0 && pos < mLocalDataList.size()) {
                return mLocalDataList.get(pos);
            }
        }

        return null;
    }

    /**
     * Returns the live field, so changes made by the caller alter the holder's state.
     */
    public List<DynInfoBean> dynList() {
        if (mHomeType == 1) {
            return mCloudDataList;
        }

        return mLocalDataList;
    }

    public void setHomeType(int mHomeType) {
        this.mHomeType = mHomeType;
    }

    public int getHomeType() {
        return mHomeType;
    }

    /**
     * Resets the face media and the paging state. Type 1 then starts an asynchronous fetch, and
     * the listener hears back only when it finishes. Any other type appends up to 20 picked local
     * items and notifies at once.
     */
    public void firstfresh(int type) {
        mCloudDataList.clear();
        mPhotoPicker.resetFaceMedias();

        mLastId = null;
        mLoadFinish = false;

        if (type == 1) {
            queryDynamicList(mCurrQueryType, false);
        } else {
            List<LocalMedia> localMedias = mPhotoPicker.pickLocalMedia(PAGE_SIZE - 1, mIsRecommend);
            mLocalDataList.addAll(transferLocalMedia(localMedias));
            notifyDataPrepared(false);
        }
    }

    /**
     * Unlike firstfresh, clears the list that matches the given type before reloading it.
     */
    public void refresh(int type) {
        mPhotoPicker.resetFaceMedias();

        mLastId = null;
        mLoadFinish = false;
        if (type == 1) {
            mCloudDataList.clear();
            queryDynamicList(mCurrQueryType, false);
        } else {
            mLocalDataList.clear();
            queryLocalDynamicList(false);
        }

    }


    /**
     * Notifies without loading anything, so the listener can redraw from whichever list dynList
     * currently returns.
     */
    public void switchfresh() {
        notifyDataPrepared(false);
    }

    /**
     * For type 1, a finished feed still triggers a callback so the caller's load-more state can
     * settle; local loads are never treated as finished here.
     */
    public void loadMore(int type) {
        if (type == 1) {
            if (mLoadFinish) {
                notifyDataPrepared(true);
                return;
            }

            queryDynamicList(mCurrQueryType, true);
        } else {
            queryLocalDynamicList(true);
        }

    }

    /**
     * Only load-more requests carry mLastId, so every other request starts from the first page.
     */
    private void queryDynamicList(String queryType, final boolean isLoadMore) {
        final DynListReqBean req = new DynListReqBean();
        req.setLoadSize(PAGE_SIZE);
        req.setType(0);
        if (isLoadMore) {
            req.setLastId(mLastId);
        }
        req.setQueryType(queryType);

        HttpUtils.getHttpService(DynListHttpService.class)
                .userDynList(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallback<MyDynListResponse>() {

                    @Override
                    protected void onError(int code, String errMsg, HttpException error) {
                        // A null exception or HTTP 520 shows the network message; any other code
                        // is shown with its number. The listener is not notified on error.
                        if (error == null || error.code() == 520) {
                            ToastUtil.showByShortDuration(mActivity, "网络异常，请检查网络设置");
                        } else {
                            ToastUtil.showByShortDuration(mActivity, "查询失败: " + error.code());
                        }
                    }

                    @Override
                    protected void onSuccess(MyDynListResponse response) {
                        if (response != null) {

                            List<DynInfoBean> dynamicList = response.getDynamicList();

                            onDynamicReturn(dynamicList, req, response.getLastId());

                            // A "1" query that leaves the cloud list empty returns without
                            // notifying.
                            if (queryType.equals(QUERY_NEW_PUBLISH)
                                && mCloudDataList.isEmpty()) {
                                return;
                            }
                            notifyDataPrepared(isLoadMore);
                        }
                    }
                });
    }


    private void queryLocalDynamicList(boolean isLoadMore) {
        List<LocalMedia> localList = mPhotoPicker.pickLocalMedia(PAGE_SIZE - 1, mIsRecommend);
        mLocalDataList.addAll(transferLocalMedia(localList));
        notifyDataPrepared(isLoadMore);
    }

    private void onDynamicReturn(List<DynInfoBean> dynamicList, DynListReqBean req, String lastId) {
        // A null list counts as zero items, so it always marks the last page.
        int size = dynamicList == null ? 0 : dynamicList.size();
        boolean noMoreData = size < PAGE_SIZE ? true : false;
        mLastId = lastId;

        // For "1": a short page with items appends them. A short empty page starts another query
        // with the current type. Both short cases then add up to five local items. A full page
        // adds only server items, and mLoadFinish is never set in this branch.
        if (QUERY_NEW_PUBLISH.equals(req.getQueryType())) {
            if (noMoreData) {
                if (size > 0) {
                    mCloudDataList.addAll(dynamicList);
                } else {
                    queryDynamicList(mCurrQueryType, false);
                }
                List<LocalMedia> localList = mPhotoPicker.pickMedia(5);

                mCloudDataList.addAll(transferLocalMedia(localList));
            } else {
                mCloudDataList.addAll(dynamicList);
            }
        } else if (QUERY_PREVIOUS.equals(req.getQueryType())) {
            // For "2": server items are appended first. A short page then adds all remaining local
            // media and marks the feed finished, while a full page adds two local items.
            if (size > 0) {
                mCloudDataList.addAll(dynamicList);
            }

            if (noMoreData) {
                List<LocalMedia> localList = mPhotoPicker.pickAllLocalMedia();

                mCloudDataList.addAll(transferLocalMedia(localList));
                mLoadFinish = true;
            } else {
                List<LocalMedia> localList = mPhotoPicker.pickMedia(2);

                mCloudDataList.addAll(transferLocalMedia(localList));
            }
        } else if (QUERY_ALL_DATA.equals(req.getQueryType())) {
            // For "0": with seven server items, the result is S1 S2 S3 L S4 S5 S6 L S7. Each
            // pickMedia(1) may return nothing, in which case no local item is inserted.
            if (size > 0) {
                // Insert one local item after every third cloud item
                List<DynInfoBean> newList = new ArrayList<>();
                for (int ii = 0; ii < dynamicList.size(); ii++) {
                    newList.add(dynamicList.get(ii));
                    if ((ii + 1) % 3 == 0) {
                        List<LocalMedia> localList = mPhotoPicker.pickMedia(1);
                        newList.addAll(transferLocalMedia(localList));
                    }
                }

                mCloudDataList.addAll(newList);
            }

            // Only a short page ends paging; a full page leaves mLoadFinish unchanged.
            if (noMoreData) {
                mLoadFinish = true;
            }
        }
    }

    public boolean isLoadFinish() {
        return mLoadFinish;
    }

    private void notifyDataPrepared(boolean isLoadMore) {
        // Guarded because destroy clears the listener while a request may still be pending.
        if (mOnDataPreparedListener != null) {
            mOnDataPreparedListener.OnDataPrepared(isLoadMore);
        }
    }

    public void setOnDataPreparedListener(OnDataPreparedListener _onDataPreparedListener) {
        mOnDataPreparedListener = _onDataPreparedListener;
    }

    public void addLoadFacePictureCallback(LocalPhotoPicker.LoadFacePictureCallback callback) {
        mPhotoPicker.addLoadFacePictureCallback(callback);
    }

    /**
     * Delegates to the picker; the count is passed through unchanged.
     */
    public List<LocalMedia> pickRandomLocalFacePictures(int count) {
        return mPhotoPicker.pickRandomLocalFacePictures(count);
    }

    public interface OnDataPreparedListener {

        void OnDataPrepared(boolean isLoadMore);
    }

}
