/*
 * Displays a family's album as a vertical timeline of AlbumTime groups, with a switchable sort
 * order, scroll-triggered paging, an upload entry and live removal of deleted items. A host calls
 * loadAlbumData, the presenter answers through updateFamilyAlbum or updateFamilyAlbumByLoadMore,
 * and both paths pass a copy of the flat albumList to getAlbumDataList. That method orders and
 * groups the items on a background executor through the current AlbumTimeLineOrderCallback and
 * then refreshes the adapter. The mLoading flag and the mLastId cursor coordinate paging between
 * the scroll listener and the presenter callbacks.
 */
package com.evrelin.homebox.album.view.child;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.ability.protocol.resource.dyngetuploaderlist.GetUploaderListResBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.AlbumTime;
import com.evrelin.homebox.album.model.adapter.AlbumTimeLineAdapter;
import com.evrelin.homebox.album.presenter.IFamilyAlbumPresenter;
import com.evrelin.homebox.album.presenter.implement.FamilyAlbumPresenterImple;
import com.evrelin.homebox.album.view.IFamilyAlbumView;
import com.evrelin.homebox.album.view.IFragmentDataChangeListener;
import com.evrelin.homebox.album.view.ILoadAlbumData;
import com.evrelin.homebox.album.view.SortTypeView;
import com.evrelin.homebox.album.view.UploadMorePictureView;
import com.evrelin.homebox.common.net.MyClicker;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.homepage.AlbumTimeLineOrderCallback;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;
import com.evrelin.homebox.utils.ExecutorPool;
import com.evrelin.homebox.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumTimeLineFragment extends AlbumBaseFragment implements IFamilyAlbumView, MyClicker, ILoadAlbumData {

    private static final String TAG = AlbumTimeLineFragment.class.getSimpleName();

    private View rootView;

    private Context mContext;
    private IFamilyAlbumPresenter presenter;

    private String homeId;
    private String useId;
    /**
     * Cursor for the next page: the dynId of the last raw item, set inside the background ordering
     * task and cleared by loadAlbumData.
     */
    private String mLastId;
    /**
     * True while a load-more request is pending. It blocks further scroll-triggered requests until
     * the presenter's completion Runnable, updateFamilyAlbumByLoadMore or a new loadAlbumData
     * resets it.
     */
    private boolean mLoading;
    private int mediaType = 0;
    private int permissionType = 0;

    /**
     * Grouped rows drawn by the adapter; their content is replaced as a whole in the ordering
     * task's onPostExecute.
     */
    private ArrayList<AlbumTime> albumDataList;
    private AlbumTimeLineAdapter adapter;
    /**
     * Flat list of every item received since the last full load, in arrival order. It is the
     * source for re-ordering, for the feed-flow screen and for the position lookup.
     */
    private List<ResourceListaxisResBean> albumList;

    private RecyclerView mRvTime;
    private RelativeLayout emptyLayout;
    private SortTypeView mOrderBy;

    private FloatingActionButton mUploadButton;
    private NestedScrollView mScrollView;
    private View mLayoutGetScore;

    private UploadMorePictureView mUploadMorePictureView;

    private Executor mExecutor = ExecutorPool.getExecutor();

    /**
     * Decides how items are sorted and grouped. It is replaced when the sort type changes and is
     * read on the executor thread in getAlbumDataList.
     */
    private AlbumTimeLineOrderCallback  mOrderCallback = null;

    private IFragmentDataChangeListener fragmentDataChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity serves as the context for inflating views and building the presenter; it is
        // cleared in onDetach.
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initView finds the views the other steps use, initOrderCallback needs
        // mOrderBy, initData needs mRvTime, and initBindEvent needs mScrollView and mUploadButton.
        // No album data is requested here; that waits for loadAlbumData.
        initView(container);
        initOrderCallback();
        initData();
        initBindEvent();
        return rootView;
    }

    private void initOrderCallback() {
        // The order callback and the SortTypeView both start from the sort type persisted through
        // Utils, so the toggle shown matches the ordering applied.
        mOrderCallback = Utils.getOrderCallback(Utils.getSortType(getActivity()));
        mOrderBy.init(getSortType(), new SortTypeView.OnOrderByStateChangeListener() {
            @Override
            public void onOrderByStateChange(int status) {
                // The new status is persisted first because getSortType reads it back, and the
                // reload in changeOrderMode passes that value to the presenter.
                Utils.saveSortType(getActivity(), status);
                changeOrderMode(status);
            }
        });
    }

    private void initView(ViewGroup container) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        rootView = inflater.inflate(R.layout.fragment_new_album, container, false);
        mRvTime = rootView.findViewById(R.id.rv_time);
        mOrderBy = rootView.findViewById(R.id.order_by);
        emptyLayout = rootView.findViewById(R.id.layout_album_empty);
        mUploadButton = rootView.findViewById(R.id.upload_button);
        mLayoutGetScore = rootView.findViewById(R.id.layout_get_score);
        mScrollView = rootView.findViewById(R.id.scroll_view);
        mUploadMorePictureView = rootView.findViewById(R.id.upload_more);
    }

    private void initData() {
        albumList = new ArrayList<>();
        AlbumTimePresenter();
        initRecycleViewData();
    }

    private void initBindEvent() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires when the bottom is reached while scrolling down. With content 3000 px tall
                // in a 1000 px viewport, loadMore runs once scrollY reaches 2000 and scrollY
                // exceeds oldScrollY; upward scrolls never trigger it, and repeated events at the
                // bottom are absorbed by mLoading.
                if (v.getChildAt(v.getChildCount() - 1) != null
                        && scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()
                        && scrollY > oldScrollY) {
                    loadMore();
                }
            }
        });
        mUploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload button does nothing until loadAlbumData has supplied a home id.
                if (!TextUtils.isEmpty(homeId)) {
                    selectPicture(homeId);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so the check lets
        // onActivityCreated run again without error. Registration is what routes
        // DeleteDynSuccessEvent to onDeleteDynSuccess.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**************************
     * 调用加载更多数据方法
     ****************************/
    private void loadMore() {
        // Load-more is requested only after a first page is displayed (albumDataList non-empty)
        // and while no other request is pending.
        if (!mLoading && presenter != null && albumDataList != null && albumDataList.size() > 0) {
            mLoading = true;
            // The Runnable handed to the presenter clears mLoading, releasing the guard for the
            // next scroll to the bottom.
            presenter.getFamilyAlbumListDataByLoadMore(homeId, mediaType, mLastId, getSortType(), new Runnable() {
                @Override
                public void run() {
                    mLoading = false;
                }
            });
        }
    }

    private void AlbumTimePresenter() {
        presenter = new FamilyAlbumPresenterImple(mContext);
        presenter.onCreate();
        presenter.attachView(this);
    }

    private void initRecycleViewData() {
        albumDataList = new ArrayList<>();
        adapter = new AlbumTimeLineAdapter(albumDataList, this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvTime.setLayoutManager(manager);
        mRvTime.setAdapter(adapter);
    }

    @Override
    public void myClick(Object data) {
        // The adapter's items are expected to be ResourceListaxisResBean; any other type makes
        // this cast throw ClassCastException.
        ResourceListaxisResBean single = (ResourceListaxisResBean) data;
        goToFeedFlowActivity(single);
    }

    @Override
    public void addAlbum() {
        selectPicture(homeId);
    }

    /*************************
     * 跳转到 FeedFlowActivity
     *************************/
    private void goToFeedFlowActivity(ResourceListaxisResBean single) {
        try {
            Intent intent = new Intent(mContext, MineFeedFlowActivity.class);
            Gson gson = new Gson();
            // The whole raw albumList is sent as JSON, so the feed-flow screen gets every loaded
            // item in arrival order rather than timeline order; that is why the position is looked
            // up in albumList.
            String dateList = gson.toJson(albumList);
            intent.putExtra("album_to_mine_feed_flow_data", dateList);
            intent.putExtra("album_to_mine_feed_flow_data_type", mediaType);
            intent.putExtra("home_id", homeId);
            int position = getOriginalPosition(single);
            intent.putExtra("album_to_mine_feed_flow_data_position", position < 0 ? 0 : position);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getOriginalPosition(ResourceListaxisResBean single) {
        // Linear scan by dynId in which the last matching index wins; 0 is returned when single is
        // null or nothing matches. Example: with ids [a, b, c], clicking b gives 1.
        int position = 0;
        if (single != null) {
            String dynID = single.getDynId();
            for (int i = 0; i < albumList.size(); i++) {
                if (albumList.get(i).getDynId().equals(dynID)) {
                    position = i;
                }
            }
        }
        return position;
    }

    /*************************
     * 加载相册数据
     ************************/
    @Override
    public void loadAlbumData(String homeId, int mediaType, String useId, int permissionType) {
        LogUtil.i("homebox_time", "loadAlbumData START");
        // Resetting the cursor and the loading flag starts paging afresh for the new home, media
        // type or sort order.
        mLastId = null;
        mLoading = false;
        showLoading();
        this.homeId = homeId;
        this.mediaType = mediaType;
        this.useId = useId;
        this.permissionType = permissionType;
        if (presenter != null) {
            presenter.getFamilyAlbumListData(homeId, mediaType, useId, this.permissionType, getSortType());
        }
    }

    private void getAlbumDataList(final List<ResourceListaxisResBean> albumList) {
        if (albumList != null) {
            if (albumList.size() > 0) {
                // Ordering runs on mExecutor, off the main thread; AsyncTask delivers the result
                // to onPostExecute on the main thread.
                new AsyncTask<Void, Void, List<AlbumTime>>() {

                    @Override
                    protected void onPostExecute(List<AlbumTime> albumDataList) {
                        super.onPostExecute(albumDataList);
                        // The grouped rows are replaced rather than appended, because every call
                        // receives the full accumulated list, not just the new page.
                        AlbumTimeLineFragment.this.albumDataList.clear();
                        AlbumTimeLineFragment.this.albumDataList.addAll(albumDataList);
                        Log.e("album_debug", "hhhh mLastId = "+mLastId);
                        adapter.notifyDataSetChanged();
                        hideLoading();
                    }

                    @Override
                    protected List<AlbumTime> doInBackground(Void... params) {
                        if (albumList.size() > 0) {
                            // The cursor comes from the last raw item before ordering, so it
                            // follows the server's order whatever sort type is chosen. Callers
                            // pass a copy, so this iteration is unaffected by later changes to
                            // albumList.
                            mLastId = albumList.get(albumList.size() - 1).getDynId();
                        }

                        for (ResourceListaxisResBean familyAlbumData : albumList) {
                            Log.e("album_debug", "hhhh createTime "+familyAlbumData.getCreateTime()
                                    +" buildTime "+familyAlbumData.getBuildTime()+" dynId:"+familyAlbumData.getDynId());
                        }
                        return mOrderCallback.order(albumList, null);
                    }
                }.executeOnExecutor(mExecutor);
            } else {
                // An empty list only hides the spinner; a null list leaves it showing.
                hideLoading();
            }
        }
    }

    /***************************
     * 获取相册数据成功后更新界面
     **************************/
    @Override
    public void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> familyAlbum) {
        // albumList is rebuilt from this response, and a copy goes to the background task so later
        // edits cannot disturb its iteration.
        albumList.clear();
        albumList.addAll(familyAlbum);
        getAlbumDataList(new ArrayList<>(albumList));
        // An empty result shows the empty and get-score layouts and hides the timeline and the
        // sort toggle; otherwise the timeline is shown from the top.
        if (familyAlbum != null && familyAlbum.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            mLayoutGetScore.setVisibility(View.GONE);
            mRvTime.setVisibility(View.VISIBLE);
            mOrderBy.setVisibility(View.VISIBLE);
            scrollToTop();
        } else {
            mLayoutGetScore.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            mRvTime.setVisibility(View.GONE);
            mOrderBy.setVisibility(View.GONE);
        }
    }

    @Override
    public void modifyHomeBackSuccess() {

    }

    @Override
    public void updateFamilyList(ArrayList<FamilyBaseInfo> familyList, ArrayList<FriendBaseInfo> friendList) {

    }

    @Override
    public void updateVisitorCount(String visitorCount, String homeId) {

    }

    @Override
    public void updateUploadList(ArrayList<GetUploaderListResBean> uploadList) {

    }

    @Override
    public void updateFamilyAlbumByLoadMore(ArrayList<ResourceListaxisResBean> familyAlbum) {
        Log.e("album_debug", "hhhh updateFamilyAlbumByLoadMore "+ familyAlbum);
        // The guard is cleared on every load-more response, including null or empty ones.
        mLoading = false;
        if (familyAlbum != null && familyAlbum.size() > 0) {
            // New items are appended only while a timeline is shown, and the whole accumulated
            // list is regrouped. Example: 20 items shown plus 20 received gives 40 items
            // reordered, and the cursor becomes the 40th item's dynId.
            if (albumDataList != null && albumDataList.size() > 0) {
                albumList.addAll(familyAlbum);
                getAlbumDataList(new ArrayList<>(albumList));
            }
        }
        // The listener receives the raw page even when it is null or empty.
        if (fragmentDataChangeListener != null) {
            fragmentDataChangeListener.onTimeLineAlbumListener(familyAlbum);
        }
    }

    public void setFragmentDataChangeListener(IFragmentDataChangeListener fragmentDataChangeListener) {
        this.fragmentDataChangeListener = fragmentDataChangeListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released on detach so the fragment no longer holds the activity.
        mContext = null;
    }

    public void showLoading() {
        // Uses getView() rather than the rootView field, so nothing happens before the view exists
        // or after it is destroyed. Both showLoading and hideLoading look the loading views up
        // each time and tolerate their absence.
        View rootView = getView();
        if (rootView != null) {
            View layoutLoading = rootView.findViewById(R.id.layout_loading);
            if (layoutLoading != null) {
                layoutLoading.setVisibility(View.VISIBLE);
            }
            ImageView imgLoading = rootView.findViewById(R.id.img_loading);
            if (imgLoading != null) {
                Drawable drawable = imgLoading.getDrawable();
                // The frame animation runs only if the image's drawable is an AnimationDrawable.
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            }
        }
    }

    public void hideLoading() {
        View rootView = getView();
        if (rootView != null) {
            View layoutLoading = rootView.findViewById(R.id.layout_loading);
            if (layoutLoading != null) {
                layoutLoading.setVisibility(View.GONE);
            }
            ImageView imgLoading = rootView.findViewById(R.id.img_loading);
            if (imgLoading != null) {
                Drawable drawable = imgLoading.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }
            }
        }
    }

    @Subscribe
    public void onDeleteDynSuccess(EventBusManager.DeleteDynSuccessEvent event) {
        final String dynId = event.getDynId();

        new AsyncTask<Void, Void, ArrayList<ResourceListaxisResBean>>() {
            @Override
            protected void onPostExecute(ArrayList<ResourceListaxisResBean> resourceList) {
                super.onPostExecute(resourceList);
                updateFamilyAlbum(resourceList);
            }

            @Override
            protected ArrayList<ResourceListaxisResBean> doInBackground(Void... voids) {
                ArrayList<ResourceListaxisResBean> resourceList = new ArrayList<>();
                // The flat list is rebuilt from a copy of the displayed groups, dropping every
                // item with the deleted dynId. updateFamilyAlbum then receives it on the main
                // thread, replaces albumList, regroups it and scrolls to the top, so albumList
                // afterwards follows timeline order.
                List<AlbumTime> tmpTimeLineList = new ArrayList<>(albumDataList);
                for (AlbumTime albumTime : tmpTimeLineList) {
                    List<ResourceListaxisResBean> resources = albumTime.getAlbums();
                    if (resources != null) {
                        for (ResourceListaxisResBean resource : resources) {
                            if (!dynId.equals(resource.getDynId())) {
                                resourceList.add(resource);
                            }
                        }
                    }
                }
                return resourceList;
            }
        }.execute();
    }

    public void scrollToTop() {
        if (mRvTime != null) {
            mRvTime.scrollToPosition(0);
        }
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    private void changeOrderMode(int status) {
        // Swaps the ordering callback, then reloads from the first page with the current home,
        // media type, user and permission.
        mOrderCallback = Utils.getOrderCallback(status);
        loadAlbumData(homeId, mediaType, useId, permissionType);
    }

    private String getLastId(List<AlbumTime> albumTimeList) {
        if (albumTimeList != null && albumTimeList.size() > 0) {
            AlbumTime albumTime = albumTimeList.get(albumTimeList.size() - 1);
            if (albumTime != null) {
                List<ResourceListaxisResBean> albumList = albumTime.getAlbums();
                if (albumList != null && albumList.size() > 0) {
                    return albumList.get(albumList.size() - 1).getDynId();
                }
            }
        }
        return null;
    }

    private int getSortType() {
        // Reads the persisted sort type on each call, so every request follows the user's latest
        // choice.
        return Utils.getSortType(getActivity());
    }
}
