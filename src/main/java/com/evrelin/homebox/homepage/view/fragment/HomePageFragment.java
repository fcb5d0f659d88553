/*
 * Shows a vertically paged feed of photo and video items and keeps playback, touch handling and
 * the floating upload button in step with the page on screen. onAttach creates the
 * HomeDynDataHolder, and onActivityCreated builds the views, starts the presenter and EventBus,
 * and loads the local album, whose listener starts the first feed load and a pop-list request. The
 * holder's OnDataPrepared callback pushes its list into FeedFlowAdapter, which is wrapped by
 * HomePageFooterAdapter, and decides whether more pages may be loaded. ViewPagerLayoutManager
 * callbacks keep currViewHolder and currentPosition current, and both the touch listener the host
 * activity forwards to and the play methods read them. Under MineFeedFlowActivity, refresh,
 * load-more and the upload button are turned off.
 */
package com.evrelin.homebox.homepage.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.base.UserInfoBean;
import com.belvilor.ability.protocol.base.VoiceBaseInfoBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.issue.BelvilorDynIssueManager;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.user.islogintoday.IsLoginTodayResponse;
import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.base.json.BaseResponse;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseFragment;
import com.evrelin.homebox.base.BaseHandler;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.base.SharedManager;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.common.util.MediaVoiceManager;
import com.evrelin.homebox.common.util.SharePreferenceUtil;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.view.fragement.AddFamilyMembersFragment;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.eventbus.RefreshHomePageEvent;
import com.evrelin.homebox.eventbus.ShowHomePageMenuEvent;
import com.evrelin.homebox.getui.UpdateUnreadBroadcastReceiver;
import com.evrelin.homebox.homepage.adapter.FeedFlowAdapter;
import com.evrelin.homebox.homepage.adapter.HomePageFooterAdapter;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepage.flow.HomeDynDataHolder;
import com.evrelin.homebox.homepage.flow.LocalPhotoPicker;
import com.evrelin.homebox.homepage.presenter.IHomePagePresenter;
import com.evrelin.homebox.homepage.presenter.implement.HomePagePresenterImple;
import com.evrelin.homebox.homepage.view.IHomePageView;
import com.evrelin.homebox.homepage.view.ListenTouchRecyclerView;
import com.evrelin.homebox.homepage.view.OnPageShowingListener;
import com.evrelin.homebox.homepage.view.OnViewPagerListener;
import com.evrelin.homebox.homepage.view.UploadProgressView;
import com.evrelin.homebox.homepage.view.ViewPagerLayoutManager;
import com.evrelin.homebox.homepage.view.holder.HomeFlowViewHolder;
import com.evrelin.homebox.interaction.InteractionActivity;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.main.Refreshable;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.poplist.PopListService;
import com.evrelin.homebox.network.interfaces.poplist.UserIdRequest;
import com.evrelin.homebox.network.model.poplist.PopListResponse;
import com.evrelin.homebox.upload.album.activity.PickerActivity;
import com.evrelin.homebox.upload.view.NewUploadManageActivity;
import com.evrelin.homebox.utils.AutoPlay2;
import com.evrelin.homebox.utils.DialogChain;
import com.evrelin.homebox.utils.DialogChainHelper;
import com.evrelin.homebox.utils.IAutoPlay;
import com.evrelin.homebox.utils.ScreenModeEvent;
import com.evrelin.homebox.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

/**
 * Acts as the presenter's view, the swipe layout's refresh listener, the upload-progress listener
 * and the host's page-change target, so most public methods are callbacks driven from outside
 * rather than called inside this class.
 */
public class HomePageFragment extends BaseFragment implements View.OnClickListener,
        IHomePageView, OnRefreshListener, Refreshable, OnPageShowingListener,
        BelvilorDynIssueManager.onDynIssueManagerListener, MainActivity.OnMainPageChangeListener {

    public static final int TIMEOUT = 500;
    public static final String TAG = HomePageFragment.class.getSimpleName();

    private View vTest;//测试阴影页面跳转
    private TextView tvGoTop;//返回上一页
    private TextView tvStill;//没有更新
    private RelativeLayout rlLast;

    /**
     * Created when the fragment is constructed. The data callback, the delayed finish event and
     * the not-uploaded-count checks post to it, and onDestroy clears every pending callback on it.
     */
    private Handler mHandler = new Handler();

    private ListenTouchRecyclerView mFeedFlowRecyclerView;//feedFlow的RecyclerView--------
    private FeedFlowAdapter mAdapter;
    private HomePageFooterAdapter mFooterAdapter;
    private ViewPagerLayoutManager mLayoutManager;//滑动的管理者
    private FloatingActionButton uploadLayout;//上传的布局
    private ImageView loadingIv;

    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Built during field initialization, so the listener reads fields such as currViewHolder only
     * when each event arrives. onResume registers it with the host activity and onPause
     * unregisters it.
     */
    private MainActivity.MainTouchHomePageListener mainTouchListener = getMainTouchHomePageListener();
    /**
     * Null until the layout manager reports its first page, then replaced on each page selection,
     * so every use below checks it for null first.
     */
    private HomeFlowViewHolder currViewHolder;//滑动页面的当前显示页面的viewHolder

    private Animation animInBottom;
    private Animation animOutBottom;//最新动画效果

    //判断是否是第一次进入页面，如果进入的话那么每次在进入页面的时候就需要清空数据
    private boolean isFirst = true;

    /**
     * Only carries longPressRunnable. It is created in initData, and onStop removes every pending
     * message so a long press cannot fire after the fragment stops.
     */
    private BaseHandler messageHandler;//处理消息的Handler
    /**
     * Set once horizontal movement passes the touch slop. After that, further MOVE events are
     * ignored until the gesture ends, and the tap branch on UP is skipped.
     */
    private boolean isMove;
    private boolean isOnAnimatorLoveLongPress;
    /**
     * Raw coordinates of the last ACTION_DOWN. The slop check on MOVE and the hit tests against
     * the three overlay areas compare against them.
     */
    private float mStartX;
    private float mStartY;

    /**
     * Size and screen position of the comment/video control area, measured again on every
     * ACTION_DOWN because the current page's view can change between gestures.
     */
    private int commentRecycleViewHeight;
    private int commentRecycleViewWidth;
    private int[] commentRecyclerViewLocationOnScreen;
    private int[] commentRecyclerViewLocationInWindow;
    private View commentAndVideoCrollerView;//评论和视频单击控制区域
    private LinearLayout mRightFunctionBtnLayout;//右侧功能区域
    private LinearLayout mHomePageVoiceOrTextLayout;//底部语音或者文字区域国
    /**
     * Hit-test results from ACTION_DOWN, cleared again on UP or CANCEL. While any of them is true,
     * the long-press runnable is not scheduled.
     */
    private boolean isTouchOnCommentAndVideoController;
    private boolean isTouchOnRightFunctionBtnLayout;
    private boolean isTouchOnBottomVoicOrTextLayout;

    private UploadProgressView mUploadProgressView;//上传合图片布局

    private RelativeLayout rlNoData;//当没有数据的时候显示出来的信息布局,云相册视频布局
    private RelativeLayout rlNoDataButton;//上传按钮
    /**
     * Updated in onPageSelected and reset to 0 by refresh. Touch handling and auto-play use it to
     * find the item shown, and the cloud or local copy is chosen by homeType.
     */
    private int currentPosition;//当前显示的position
    private int currentCloudPosition;
    private int currentLocalPosition;

    /**
     * Called by the holder when its list is ready, with loadMore true for an appended page. The
     * loading overlay is hidden and the loading flag cleared at once. The view work is posted to
     * mHandler so the adapter and swipe layout are touched on that handler's thread.
     */
    HomeDynDataHolder.OnDataPreparedListener onDataPreparedListener = new HomeDynDataHolder.OnDataPreparedListener() {
        @Override
        public void OnDataPrepared(final boolean loadMore) {
            hideLoading();
            mIsLoadingMore = false;

            // Read before posting, so the runnable uses the finish state at the moment of the
            // callback, not whatever the holder reports when the runnable runs.
            final boolean isFinish = dataHolder.isLoadFinish();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    stopLoadAnimation();
                    isDoubleOnRefresh = false;
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    // On a full refresh the page on screen may now hold different data, so its
                    // holder is recycled before the adapter is rebound. On load-more the current
                    // page stays as it is.
                    if (!loadMore && currViewHolder != null) {
                        currViewHolder.onRecycle();
                    }
                    if (mAdapter != null) {
                        List<DynInfoBean> pInfoBeans = dataHolder.dynList();
                        // The empty view is tied to homeType 1, which is the only value this class
                        // assigns. A refresh that returns no items therefore shows the empty
                        // layout and hides the upload button.
                        if (pInfoBeans.isEmpty() && homeType == 1) {
                            showNoDataView(true);
                        } else {
                            showNoDataView(false);
                        }
                        mAdapter.updateView(pInfoBeans);
                        // Remembering the size arms the scroll listener's threshold. For example,
                        // after 20 items, load-more fires once the last visible position reaches
                        // 15.
                        mDynInfoSize = pInfoBeans.size();
                        mFooterAdapter.notifyDataSetChanged();
                    }

                    // A finished holder shows the footer and blocks further load-more. An
                    // unfinished one hides the footer and re-arms load-more. setShowFooter is
                    // called only when the state changes.
                    boolean showFooter = mFooterAdapter.isShowFooter();
                    if (isFinish) {
                        mCloseLoadMore = true;
                        if (!showFooter) {
                            mFooterAdapter.setShowFooter(true);
                        }
                    } else {
                        mCloseLoadMore = false;
                        if (showFooter) {
                            mFooterAdapter.setShowFooter(false);
                        }
                    }
                }
            });
            // Runs on every prepared callback, but the notify flag limits the delayed finish event
            // to the first load after this fragment is created.
            checkToNotifyFamilyUpdate();
        }
    };
    /**
     * Set while the holder has no more pages. The scroll listener checks it before calling
     * loadMore, and refresh clears it.
     */
    private boolean mCloseLoadMore;
    /**
     * Set just before loadMore and cleared by the data callback or the album-mine append, so one
     * scroll burst asks for only one page.
     */
    private boolean mIsLoadingMore;
    /**
     * The value -1 means no list has been bound yet. The scroll listener checks for it so no
     * load-more is requested before the first data arrives.
     */
    private int mDynInfoSize = -1;

    long mCloudLastTime = 0;
    long mCloudCurTime = 0;
    long mLocalLastTime = 0;
    long mLocalCurTime = 0;

    private boolean isClickCloudOrLocal = false;

    /**
     * While true, refresh skips the holder call. The data-prepared callback clears it.
     */
    private boolean isDoubleOnRefresh = false;

    private IHomePagePresenter presenter;

    /**
     * The host activity taken in onAttach. Every instanceof check on the host, and so each
     * MainActivity versus MineFeedFlowActivity branch, reads this field.
     */
    private Activity mContext;
    /**
     * One-shot guard for checkToNotifyFamilyUpdate. It is never reset here, so the finish event is
     * posted at most once per fragment instance.
     */
    private boolean notify = false;
    /**
     * Mirrors whether the floating upload button should be visible. The single-tap toggle flips
     * it, resumePlay sets it true, and page changes use it to show or hide the comment lists and
     * the right-hand button column.
     */
    private boolean isUploadLayoutShow = true;
    /**
     * Copied into the adapter only inside initRecycleView, so setNotifyRefreshHomePage must be
     * called before onActivityCreated to take effect.
     */
    private boolean mNotifyRefreshHomePage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        FragmentActivity activity = getActivity();
        dataHolder = new HomeDynDataHolder(mContext, true);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setDataHolder(dataHolder);
        }
        if (!isFromInteractionFragment()) {
            dataHolder.setOnDataPreparedListener(onDataPreparedListener);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The holder is destroyed here and a new one is made at the next attach, so no holder
        // outlives the host it was built for.
        dataHolder.destroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and returned as is. View lookup waits until onActivityCreated,
        // where initView reads the fields from getView().
        View view = View.inflate(mContext, R.layout.fragment_home_page, null);
        return view;
    }

    private void initView(View view) {
        mFeedFlowRecyclerView = (ListenTouchRecyclerView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // The swipe layout's own load-more is off because paging is done by the RecyclerView
        // scroll listener added in initRecycleView.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        //云相册或者其他信息布局
        rlLast = (RelativeLayout) view.findViewById(R.id.rl_last);
        tvGoTop = (TextView) view.findViewById(R.id.tv_go_top);
        tvStill = (TextView) view.findViewById(R.id.tv_still);
        vTest = view.findViewById(R.id.view_test);
        loadingIv = (ImageView) view.findViewById(R.id.iv_loading);
        loadingIv.setVisibility(View.GONE);
        //没有数据布局
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_home_cloud_no_data);
        rlNoDataButton = (RelativeLayout) view.findViewById(R.id.tv_home_cloud_no_data__layout);

        uploadLayout = (FloatingActionButton) view.findViewById(R.id.upload_layout);

        mUploadProgressView = (UploadProgressView) view.findViewById(R.id.upload_progress_view);
        mUploadProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewUploadManageActivity.class);
                startActivity(intent);
            }
        });

        initRecycleView();

    }

    private int homeType = 1;

    /**
     * Pushes the type to the holder before initData starts any load, so firstfresh and refresh use
     * the same type the fragment keeps.
     */
    private void initHomePageType() {
        homeType = 1;
        dataHolder.setHomeType(homeType);
    }

    /**
     * EventBus registration here is undone in onDestroy. The presenter is created and then
     * attached to this view. For any host other than MineFeedFlowActivity, loading the local album
     * comes first, and its finish listener starts the feed load.
     */
    private void initData() {
        messageHandler = new BaseHandler();
        EventBus.getDefault().register(this);
        //presenter
        presenter = new HomePagePresenterImple();
        presenter.onCreate();
        presenter.attachView(this);

        if (!isFromMineFeedFlowActivity()) {
            dataHolder.loadLocalAlbum(localLoadListener);
        }
    }

    /**
     * Can only be true under MineFeedFlowActivity, which answers for itself. Every other host gets
     * false.
     */
    private boolean isFromInteractionFragment() {
        if (isFromMineFeedFlowActivity()) {
            return ((MineFeedFlowActivity) mContext).isFromInteractionFragment();
        }
        return false;
    }

    private boolean isFromMineFeedFlowActivity() {
        return mContext instanceof MineFeedFlowActivity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (currViewHolder != null) {
                currViewHolder.videoHolder().pauseVideo();
            }
        } else {
            if (currViewHolder != null) {
                currViewHolder.videoHolder().resumeVideo();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters: initView creates mLayoutManager and the adapters, which initBindEvent
        // then wires, and initHomePageType must set the holder's type before initData starts a
        // load. The upload listener registered at the end is removed in onDestroy.
        super.onActivityCreated(savedInstanceState);

        initView(getView());
        initHomePageType();
        initData();
        initBindEvent();

        if (!isFromMineFeedFlowActivity()) {
            showLoading();
            // Makes sure auto-play is off and the recycler's touch listener is cleared when the
            // feed first appears.
            openAutoPlay(false);
            Utils.checkNotUploadResources(new Utils.CheckNotUploadResourcesCallback() {
                @Override
                public void onGetNotUploadResources(int paramInt) {
                    // Shows the count of resources not yet uploaded as an error state on the
                    // progress bar, so pending uploads are visible right after start-up.
                    mUploadProgressView.showError(paramInt);
                }
            }, mHandler);
        }

        BelvilorDynIssueManager.getIntence().addManagerListener(this);
    }

    /**
     * With true, builds an AutoPlay2, hands it to the adapter, pauses it while the list is touched
     * and starts it. With false, stops it, drops it and clears the touch listener. Nothing happens
     * before initView sets the recycler.
     */
    private void openAutoPlay(boolean open) {
        if (mFeedFlowRecyclerView != null) {
            if (open) {
                mAutoPlay = new AutoPlay2<MyDynInfoBean>(new IAutoPlay.OnAutoPlayCallback<MyDynInfoBean>() {
                    @Override
                    public void scrollToNext() {
                        // The target is clamped to the last item. At position 4 of 5 items, min(5,
                        // 4) is 4, which equals the current position, so nothing scrolls. With an
                        // empty list the target is min(1, -1) = -1 and the method returns.
                        int scrollToPos = Math.min(currentPosition +1, mAdapter.getData().size() -1);
                        if (scrollToPos == currentPosition || scrollToPos < 0) {
                            return;
                        }
                        mFeedFlowRecyclerView.smoothScrollToPosition(scrollToPos);
                        // While the upload button is showing, the single-tap handler is invoked.
                        // It flips isUploadLayoutShow, so auto-advancing hides the overlay as a
                        // user tap would.
                        if (isUploadLayoutShow && mAdapter != null) {
                            FeedFlowAdapter.OnSingleClickListener onSingleClickListener = mAdapter.getOnSingleClickListener();
                            if (onSingleClickListener == null) {
                                return;
                            }
                            onSingleClickListener.onSingleClick();
                        }
                    }

                    @Override
                    public long getShowTimeMillis(MyDynInfoBean itemInfo) {
                        // Videos stay on screen for their own duration and other items for 5000
                        // ms. The loading wait is 10000 ms for video and 5000 ms otherwise.
                        return itemInfo.isVideo() ? itemInfo.getDuration() : 5000;
                    }

                    @Override
                    public long getMaxWaitLoadingTimeMillis(MyDynInfoBean data) {
                        return data.isVideo() ? 10000 : 5000;
                    }
                });
                mAdapter.setAutoPlayer(mAutoPlay);
                mFeedFlowRecyclerView.setListenTouchListener(new ListenTouchRecyclerView.ListenTouchListener() {
                    @Override
                    public void onTouch() {
                        if (mAutoPlay != null) {
                            mAutoPlay.pauseAutoPlay();
                        }
                    }

                    @Override
                    public void onDisTouch() {
                        if (mAutoPlay != null) {
                            mAutoPlay.resumeAutoPlay();
                        }
                    }

                    @Override
                    public int getNotTouchDelay() {
                        return 2000;
                    }
                });
                mAutoPlay.startAutoPlay();
            } else {
                if (mAutoPlay != null) {
                    mAutoPlay.stopAutoPlay();
                    mAutoPlay = null;
                }
                mFeedFlowRecyclerView.setListenTouchListener(null);
            }
        }
    }

    private AutoPlay2<MyDynInfoBean> mAutoPlay;

    @Override
    public void onResume() {
        super.onResume();
        this.homeType = 1;
        dataHolder.setHomeType(homeType);
        if(!isFromInteractionFragment()){
            presenter.getFamilyList(MyApplication.getLoginInfo().getUserId());
        }

        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).registerMainTouchHomePageListener(mainTouchListener);
        } else if (isFromMineFeedFlowActivity()) {
            ((MineFeedFlowActivity) mContext).registerMineTouchHomePageListener(mainTouchListener);
        }

        updateUnreadCount();
    }

    @Override
    public void onPause() {
        // Playback stops before the host stops forwarding touches, so nothing keeps playing while
        // the fragment is not in front.
        super.onPause();
        stopPlay();
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).unregisterMainTouchHomePageListener();
        } else if (isFromMineFeedFlowActivity()) {
            ((MineFeedFlowActivity) mContext).unregisterMineTouchHomePageListener();
        }
    }

    /**
     * Called from onPageChange when this page becomes current. It resumes video, shows the comment
     * list, resets photo zoom and forces the upload button visible, which also sets
     * isUploadLayoutShow to true.
     */
    public void resumePlay() {
        if (currViewHolder != null) {
            currViewHolder.onActivityQuit(false);
            currViewHolder.videoHolder().resumeVideo();
            currViewHolder.praiseCommentHolder().setCommentsListVisibleStatus(true);
            currViewHolder.photoHolder().resetPhotoViewScale();
            visibleUploadLayout();
        }
    }

    private void visibleUploadLayout() {
        if (uploadLayout != null) {
            uploadLayout.show();
            isUploadLayoutShow = true;
        }
    }

    /**
     * The global voice playback is stopped even when no page holder exists yet. The holder is told
     * the activity quit and its video and comment voice are paused.
     */
    public void stopPlay() {
        MediaVoiceManager.stopPlay();
        if (currViewHolder != null) {
            currViewHolder.onActivityQuit(true);
            currViewHolder.videoHolder().pauseVideo();
            currViewHolder.praiseCommentHolder().pauseVoice();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (messageHandler != null) messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        int index = (int) (Math.random() * dataHolder.dynList().size());//每次都跟新这个开屏页面的图片
        if (index < dataHolder.dynList().size()) {
            DynInfoBean homeDynBaseBean = dataHolder.dynList().get(index);

            //将保存的图片地址放进开屏页的SharePrefrence，并在开屏页做判断用于展示
            if (homeDynBaseBean != null) {
                if (homeDynBaseBean.getResType().equals("0")) {//只拿出图片的路径地址用于开屏页广告展示
                    SharePreferenceUtil.putString(mContext, "splash_img_path", homeDynBaseBean.getResUrl());
                }
            }
        }
        super.onDestroy();
        // Every registration made in onActivityCreated and initData is undone here, and the
        // handler's pending callbacks are dropped so none run after destruction.
        BelvilorDynIssueManager.getIntence().removeManagerListener(this);
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(mupdateUnreadBroadcastReceiver);
        stopLoadAnimation();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initRecycleView() {
        // The adapter mode depends on DataCacheCenter's flag and the host. Only when the flag is
        // false is this fragment passed as the adapter's third argument.
        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        if (DataCacheCenter.getInstance().isGoToMineActivity) {
            if (isFromMineFeedFlowActivity()) {
                mAdapter = new FeedFlowAdapter(mContext, FeedFlowAdapter.FROM_MINE_FEED_FLOW_ACTIVITY);
            } else {
                mAdapter = new FeedFlowAdapter(mContext, FeedFlowAdapter.FROM_MAIN_ACTIVITY);
            }
        } else {
            mAdapter = new FeedFlowAdapter(mContext, FeedFlowAdapter.FROM_MAIN_ACTIVITY, this);
        }
        mAdapter.setNotifyRefreshHomePage(getNotifyRefreshHomePage());
        // A single tap toggles the upload button and isUploadLayoutShow together. Under
        // MineFeedFlowActivity it always hides the button instead of toggling.
        mAdapter.setOnSingleClickListener(new FeedFlowAdapter.OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                if (uploadLayout != null) {
                    if (isFromMineFeedFlowActivity()) {
                        uploadLayout.hide();
                        isUploadLayoutShow = false;
                        return;
                    }
                    if (!isUploadLayoutShow) {
                        uploadLayout.show();
                        isUploadLayoutShow = true;
                    } else {
                        uploadLayout.hide();
                        isUploadLayoutShow = false;
                    }
                }
            }
        });
        mFeedFlowRecyclerView.setLayoutManager(mLayoutManager);
        mFeedFlowRecyclerView.setItemViewCacheSize(-1);
        // The recycler's adapter is the footer wrapper, not mAdapter. So after
        // mAdapter.updateView, the notification goes to mFooterAdapter, and the footer's upload
        // action opens the picker with no home id.
        mFooterAdapter = new HomePageFooterAdapter(mAdapter, new HomePageFooterAdapter.OnUploadMoreClickListener() {
            @Override
            public void onUploadMoreClick() {
                selectPicture(null);
            }
        });
        mFeedFlowRecyclerView.setAdapter(mFooterAdapter);

        // Paging is checked when the scroll state changes, using the last visible position stored
        // from onScrolled. Three conditions guard it: a bound list, no request in flight, and a
        // holder that still has pages.
        mFeedFlowRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int mLastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 接近列表末尾时加载更多
                if (mDynInfoSize != -1 && (mLastVisibleItemPosition >= mDynInfoSize - 5) && !mIsLoadingMore && !mCloseLoadMore) {
                    mIsLoadingMore = true;
                    loadMore();
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // NO_POSITION is ignored, so the last known position is kept while the layout is
                // briefly empty.
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                    mLastVisibleItemPosition = lastVisibleItemPosition;
                }
            }
        });
    }

    //首页云相册数据刷新
    private void getFeedFlowData() {
        if (dataHolder != null) {
            if (homeType == 1) {
                currentCloudPosition = 0;
            } else {
                currentLocalPosition = 0;
            }
            //first or refresh
            if (isFirst) {
                isFirst = false;
                dataHolder.firstfresh(homeType);
            } else {
                dataHolder.refresh(homeType);
            }
        }
    }

    /**
     * Field-by-field copy of a server item into the adapter's bean type. When the user or voice is
     * null those fields stay unset, and thumbnailHD reuses the resource URL.
     */
    private DynInfoBean getDynInfoBean(ResourceListaxisResBean homeDynBaseBean) {
        DynInfoBean dynInfoBean = new DynInfoBean();
        dynInfoBean.setDynId(homeDynBaseBean.getDynId());
        dynInfoBean.setVisitType(homeDynBaseBean.getVisitType());
        dynInfoBean.setCommentCount(homeDynBaseBean.getCommentCount());
        dynInfoBean.setPraiseCount(homeDynBaseBean.getPraiseCount());
        dynInfoBean.setBrowseCount(homeDynBaseBean.getBrowseCount());
        dynInfoBean.setShareCount(homeDynBaseBean.getShareCount());
        dynInfoBean.setIsPraised(homeDynBaseBean.getIsPraised());
        UserInfoBean user = homeDynBaseBean.getUser();
        if (user != null) {
            dynInfoBean.setUserId(user.getUserId());
            dynInfoBean.setUserName(user.getUserName());
            dynInfoBean.setUserAvatar(user.getUserAvatar());
        }
        VoiceBaseInfoBean voice = homeDynBaseBean.getVoice();
        if (voice != null) {
            dynInfoBean.setVoiceId(voice.getResId());
            dynInfoBean.setVoiceUrl(voice.getResUrl());
        }
        dynInfoBean.setDynDesc(homeDynBaseBean.getDynDesc());
        dynInfoBean.setReleaseTime(homeDynBaseBean.getReleaseTime());
        dynInfoBean.setResId(homeDynBaseBean.getResId());
        dynInfoBean.setResName(homeDynBaseBean.getResName());
        dynInfoBean.setResType(homeDynBaseBean.getResType());
        dynInfoBean.setResExIf(homeDynBaseBean.getResExIf());
        dynInfoBean.setResUrl(homeDynBaseBean.getResUrl());
        dynInfoBean.setThumbnailHD(homeDynBaseBean.getResUrl());
        dynInfoBean.setResPreviewUrl(homeDynBaseBean.getResPreviewUrl());
        dynInfoBean.setResBPreviewUrl(homeDynBaseBean.getResBPreviewUrl());
        dynInfoBean.setCreateTime(homeDynBaseBean.getCreateTime());
        dynInfoBean.setPhotoSign(homeDynBaseBean.getPhotoSign());
        dynInfoBean.setMobileSign(homeDynBaseBean.getMobileSign());
        return dynInfoBean;
    }

    private void initBindEvent() {
        tvGoTop.setOnClickListener(this);
        tvStill.setOnClickListener(this);
        vTest.setOnClickListener(this);

        // Pull-to-refresh is wired only outside MineFeedFlowActivity. There both refresh and
        // load-more are switched off, so onRefresh is never called from the layout.
        if (!isFromMineFeedFlowActivity()) {
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setRefreshEnabled(true);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(false);
            swipeToLoadLayout.setRefreshEnabled(false);
        }
        rlNoDataButton.setOnClickListener(this);//点击上传按钮
        uploadLayout.setOnClickListener(this);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                if (homeType == 0 || isFromMineFeedFlowActivity()) {
                    uploadLayout.hide();
                }
                RecyclerView.ViewHolder m = mFeedFlowRecyclerView.findContainingViewHolder(view);
                if (m instanceof HomeFlowViewHolder) {
                    currViewHolder = (HomeFlowViewHolder) m;
                    if (currViewHolder != null) {
                        currViewHolder.pcHolder.setCommentsListVisibleStatus(true);
                    }
                    showItemView(view);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {

                RecyclerView.ViewHolder m = mFeedFlowRecyclerView.findViewHolderForAdapterPosition(position);
                if (m instanceof HomeFlowViewHolder) {
                    HomeFlowViewHolder currentViewHolder = (HomeFlowViewHolder) m;
                    if (currentViewHolder != null) {
                        currentViewHolder.videoHolder().pauseVideo();
                    }

                    HomeFlowViewHolder nextViewHolder = null;
                    // The upper bound uses the holder's list size, and the instanceof checks skip
                    // the footer row, which is not a HomeFlowViewHolder.
                    if (position + 1 < dataHolder.dynList().size()) {
                        if (mFeedFlowRecyclerView.findViewHolderForAdapterPosition(position + 1) instanceof HomeFlowViewHolder) {
                            nextViewHolder = (HomeFlowViewHolder) mFeedFlowRecyclerView.findViewHolderForAdapterPosition(position + 1);
                        }
                    }
                    HomeFlowViewHolder preViewHolder = null;
                    if (position - 1 >= 0) {
                        if (mFeedFlowRecyclerView.findViewHolderForAdapterPosition(position - 1) instanceof HomeFlowViewHolder) {
                            preViewHolder = (HomeFlowViewHolder) mFeedFlowRecyclerView.findViewHolderForAdapterPosition(position - 1);
                        }

                    }
                    if (isFromMineFeedFlowActivity()) {
                        uploadLayout.hide();
                    } else {
                        if (nextViewHolder != null) {
                            if (nextViewHolder.isFromLocal()) {
                                uploadLayout.hide();

                            } else {
                                if (isUploadLayoutShow) {
                                    uploadLayout.show();
                                    nextViewHolder.pcHolder.setCommentsListVisibleStatus(true);
                                } else {
                                    uploadLayout.hide();
                                    nextViewHolder.pcHolder.setCommentsListVisibleStatus(false);
                                }
                            }
                        }
                        if (preViewHolder != null) {
                            if (preViewHolder.isFromLocal()) {
                                uploadLayout.hide();
                            } else {
                                if (isUploadLayoutShow) {
                                    uploadLayout.show();
                                    preViewHolder.pcHolder.setCommentsListVisibleStatus(true);
                                } else {
                                    uploadLayout.hide();
                                    preViewHolder.pcHolder.setCommentsListVisibleStatus(false);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                RecyclerView.ViewHolder m = mFeedFlowRecyclerView.findContainingViewHolder(view);
                if (m instanceof HomeFlowViewHolder) {
                    currViewHolder = (HomeFlowViewHolder) m;
                    showItemView(view);
                    if (isFromMineFeedFlowActivity()) {
                        uploadLayout.hide();
                    } else {
                        if (currViewHolder != null) {
                            if (currViewHolder.isFromLocal()) {
                                uploadLayout.hide();
                            } else {
                                if (isUploadLayoutShow) {
                                    uploadLayout.show();
                                    mRightFunctionBtnLayout.setVisibility(View.VISIBLE);
                                } else {
                                    uploadLayout.hide();
                                    mRightFunctionBtnLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    currentPosition = position;
                    if (isFromMineFeedFlowActivity()) {
                        ((MineFeedFlowActivity) mContext).setCurrentPosition(position);
                    }
                    if (homeType == 1) {
                        currentCloudPosition = currentPosition;
                    } else {
                        currentLocalPosition = currentPosition;
                    }
                    if (position != 0) {
                        stopLoadAnimation();
                    }
                }

            }
        });

    }

    //返回最新释放的数据
    public void showResourceListaxisResBeans(ArrayList<ResourceListaxisResBean> info, int curPosition) {
        // Replaces the holder's list with the items, rebinds, then jumps to curPosition. A null or
        // empty input changes nothing.
        if (info != null && info.size() > 0) {
            // The holder's list is cleared and refilled in place, so the holder and the adapter
            // see the same contents afterwards.
            dataHolder.dynList().clear();
            for (int i = 0; i < info.size(); i++) {
                ResourceListaxisResBean in = info.get(i);
                dataHolder.dynList().add(getDynInfoBean(in));
            }
            mAdapter.updateView(dataHolder.dynList());
            mFooterAdapter.notifyDataSetChanged();
            if (mFeedFlowRecyclerView != null) {
                mFeedFlowRecyclerView.scrollToPosition(curPosition);
            }
        }

    }

    /**
     * Caches three child views of the page on screen. ACTION_DOWN hit-tests against them, and
     * onPageSelected toggles the right-hand column through one of them.
     */
    private void showItemView(View view) {
        mHomePageVoiceOrTextLayout = (LinearLayout) view.findViewById(R.id.home_page_voice_or_text_layout);
        commentAndVideoCrollerView = view.findViewById(R.id.layout_comment_and_video_control);
        mRightFunctionBtnLayout = (LinearLayout) view.findViewById(R.id.left_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //测试页面的跳转
            case R.id.view_test:
                if (mContext instanceof MainActivity) {
                    presenter.checkToSimulateMove((MainActivity) mContext, true);
                }
                break;

            case R.id.tv_home_cloud_no_data__layout://没有数据时点击上传
                selectPicture(null);
                break;
            case R.id.upload_layout://上传多媒体控件
                // The upload button opens the picker only after a page has become current.
                if (currViewHolder != null) {
                    selectPicture(null);
                }
                break;
            default:
                break;
        }
    }

    public void selectPicture(String homeId) {
        // The home id, null from every caller here, is saved under "album_home_id" before the
        // picker starts, so the choice is kept outside the intent. The limits and upload mode go
        // as extras.
        SharedManager.setString(mContext, "album_home_id", homeId);
        Intent intent = new Intent(mContext, PickerActivity.class);
        intent.putExtra("select_mode", 101);
        intent.putExtra("max_select_size", 188743680000000L);
        intent.putExtra("max_select_count", 100);
        intent.putExtra("upload_mode", "upload_two");
        mContext.startActivity(intent);
    }

    private boolean mIsShow;

    public boolean isLastViewShow() {
        return mIsShow;
    }

    /**
     * Keeps rlLast visible for the whole animation, then leaves it visible at the end only when
     * mIsShow is true.
     */
    Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            rlLast.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            rlLast.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    //没有数据的时候的布局
    private void showNoDataView(boolean isshow) {
        // The upload button and the empty view are never shown together, and the empty view's
        // upload button is clickable only while it is visible.
        if (isshow) {
            uploadLayout.hide();
        } else {
            uploadLayout.show();
        }
        rlNoData.setVisibility(isshow ? View.VISIBLE : View.GONE);
        rlNoDataButton.setClickable(isshow);
    }

    //私信按钮的跳转跳转跳转方式
    private void goToIM() {
        Intent intent = new Intent(mContext, InteractionActivity.class);
        startActivity(intent);

    }

    private void goToAlbum() {
    }

    /**
     * Lets other screens pause the current page's video through EventBus without holding a
     * reference to this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomePagePauseVideoEvent(EventBusManager.HomepagePauseVideoEventBus event) {
        if (currViewHolder != null) {
            currViewHolder.videoHolder().pauseVideo();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomePagePlayVideoEvent(EventBusManager.HomepagePlayVideoEventBus event) {
        if (currViewHolder != null) {
            currViewHolder.videoHolder().resumeVideo();
        }
    }

    /**
     * Sticky, so the last posted screen-mode event is delivered when initData registers. mAdapter
     * already exists by then because initView runs first, and the adapter rebinds every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    public void onScreenModeChange(ScreenModeEvent event) {
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteLocalPhoto(EventBusManager.DeleteLocalPhoto event) {
        if (mAdapter != null && event != null) {
            mAdapter.deleteView(event.getDynInfo());
        }
    }

    /**
     * Posts HomepageLoadFinishEvent 1000 ms after the first data callback. onDestroy clears
     * mHandler, so if the fragment is destroyed within that second the event is never posted.
     */
    private void checkToNotifyFamilyUpdate() {
        if (notify) {
            return;
        }
        notify = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventBusManager.HomepageLoadFinishEvent());
            }
        }, 1000);
    }

    @Override
    public void updateFeedFlowDataByLoadMoreByAlbumMine(ArrayList<ResourceListaxisResBean> info) {
        mIsLoadingMore = false;
        swipeToLoadLayout.setLoadingMore(false);
        if (info != null && info.size() > 0) {
            ArrayList<DynInfoBean> homeDynBaseBeans = new ArrayList<>();
            for (int i = 0; i < info.size(); i++) {
                ResourceListaxisResBean in = info.get(i);
                DynInfoBean dynInfoBean = new DynInfoBean();
                dynInfoBean.setDynId(in.getDynId());
                dynInfoBean.setVisitType(in.getVisitType());
                dynInfoBean.setCommentCount(in.getCommentCount());
                dynInfoBean.setPraiseCount(in.getPraiseCount());
                dynInfoBean.setBrowseCount(in.getBrowseCount());
                dynInfoBean.setShareCount(in.getShareCount());
                dynInfoBean.setIsPraised(in.getIsPraised());
                dynInfoBean.setUserId(in.getUser().getUserId());
                dynInfoBean.setUserName(in.getUser().getUserName());
                dynInfoBean.setUserAvatar(in.getUser().getUserAvatar());
                if (in.getVoice() != null) {
                    dynInfoBean.setVoiceId(in.getVoice().getResId());
                    dynInfoBean.setVoiceUrl(in.getVoice().getResUrl());
                }
                dynInfoBean.setDynDesc(in.getDynDesc());
                dynInfoBean.setReleaseTime(in.getReleaseTime());
                dynInfoBean.setResId(in.getResId());
                dynInfoBean.setResName(in.getResName());
                dynInfoBean.setResType(in.getResType());
                dynInfoBean.setResExIf(in.getResExIf());
                dynInfoBean.setResUrl(in.getResUrl());
                dynInfoBean.setResPreviewUrl(in.getResPreviewUrl());
                dynInfoBean.setResBPreviewUrl(in.getResBPreviewUrl());
                dynInfoBean.setCreateTime(in.getCreateTime());
                dynInfoBean.setMobileSign(in.getMobileSign());
                dynInfoBean.setPhotoSign(in.getPhotoSign());
                homeDynBaseBeans.add(dynInfoBean);
            }
            if (dataHolder.dynList() != null && dataHolder.dynList().size() > 0) {
                dataHolder.dynList().addAll(homeDynBaseBeans);
                if (mAdapter != null) {
                    mAdapter.updateView(dataHolder.dynList());
                    mFooterAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void updateIsLoginToday(IsLoginTodayResponse response) {
    }

    //拾取家庭里面的数据，然后加载到界面上
    @Override
    public void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> resourceListaxisResBean) {
        // The conversion runs on the computation scheduler, because subscribeOn applies to the
        // source wherever it sits in the chain. observeOn sends the single reduced list to the
        // main thread. The seed ArrayList is new on each call, so results from separate calls
        // never mix.
        stopLoadAnimation();
        swipeToLoadLayout.setRefreshing(false);
        if (resourceListaxisResBean != null && resourceListaxisResBean.size() > 0) {
            Observable.fromIterable(resourceListaxisResBean)
                    .map(new Function<ResourceListaxisResBean, DynInfoBean>() {
                        @Override
                        public DynInfoBean apply(@NonNull ResourceListaxisResBean in) throws Exception {
                            DynInfoBean dynInfoBean = new DynInfoBean();
                            dynInfoBean.setDynId(in.getDynId());
                            dynInfoBean.setVisitType(in.getVisitType());
                            dynInfoBean.setCommentCount(in.getCommentCount());
                            dynInfoBean.setPraiseCount(in.getPraiseCount());
                            dynInfoBean.setBrowseCount(in.getBrowseCount());
                            dynInfoBean.setShareCount(in.getShareCount());
                            dynInfoBean.setIsPraised(in.getIsPraised());
                            dynInfoBean.setUserId(in.getUser().getUserId());
                            dynInfoBean.setUserName(in.getUser().getUserName());
                            dynInfoBean.setUserAvatar(in.getUser().getUserAvatar());
                            if (in.getVoice() != null) {
                                dynInfoBean.setVoiceId(in.getVoice().getResId());
                                dynInfoBean.setVoiceUrl(in.getVoice().getResUrl());
                            }
                            dynInfoBean.setDynDesc(in.getDynDesc());
                            dynInfoBean.setReleaseTime(in.getReleaseTime());
                            dynInfoBean.setResId(in.getResId());
                            dynInfoBean.setResName(in.getResName());
                            dynInfoBean.setResType(in.getResType());
                            dynInfoBean.setResExIf(in.getResExIf());
                            dynInfoBean.setResUrl(in.getResUrl());
                            dynInfoBean.setResPreviewUrl(in.getResPreviewUrl());
                            dynInfoBean.setResBPreviewUrl(in.getResBPreviewUrl());
                            dynInfoBean.setCreateTime(in.getCreateTime());
                            dynInfoBean.setThumbnailHD(in.getResUrl());
                            return dynInfoBean;
                        }
                    }).reduce(
                    new ArrayList<DynInfoBean>(),
                    new BiFunction<ArrayList<DynInfoBean>, DynInfoBean, ArrayList<DynInfoBean>>() {
                        @Override
                        public ArrayList<DynInfoBean> apply(ArrayList<DynInfoBean> dynInfoBeans, DynInfoBean dynInfoBean) throws Exception {
                            dynInfoBeans.add(dynInfoBean);
                            return dynInfoBeans;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(new Consumer<ArrayList<DynInfoBean>>() {
                        @Override
                        public void accept(ArrayList<DynInfoBean> dynInfoBeans) throws Exception {
                            // The holder merges the cloud items itself, and the adapter is then
                            // rebound from the holder's full list, not just the new items.
                            dataHolder.updateCloudDynList(dynInfoBeans);
                            if (mAdapter != null) {
                                mAdapter.updateView(dataHolder.dynList());
                                mFooterAdapter.notifyDataSetChanged();
                            }
                        }
                    });

        }
    }

    @Override
    public void updateFamilyList(ArrayList<FamilyBaseInfo> homeBaseBeans) {
        FamilyInfosManager.getInstance().saveAllMyFamilys(homeBaseBeans);
        List<UserHomeBean> userHomeBeans = new ArrayList<>();
        if (homeBaseBeans != null && homeBaseBeans.size() != 0) {
            for (FamilyBaseInfo homeBaseBean : homeBaseBeans) {
                UserHomeBean headDynBaseEntity = new UserHomeBean();
                headDynBaseEntity.setHomeId(homeBaseBean.getHomeId());
                headDynBaseEntity.setBackground(homeBaseBean.getBackground());
                headDynBaseEntity.setHomeName(homeBaseBean.getHomeName());
                headDynBaseEntity.setMemberCount(String.valueOf(homeBaseBean.getMemberCount()));
                userHomeBeans.add(headDynBaseEntity);
            }
        }
        MyApplication.getLoginInfo().setHomeList(userHomeBeans);
    }

    @Override
    public void onRefresh() {
        refresh();
    }


    /**
     * Under MineFeedFlowActivity only the load-more block is cleared. Otherwise the positions go
     * back to 0 and the holder reloads the current type, unless isDoubleOnRefresh is set. The
     * reply comes back through onDataPreparedListener with loadMore false.
     */
    public void refresh() {
        if (!isFromMineFeedFlowActivity()) {
            currentPosition = 0;
            if (dataHolder != null) {
                if (homeType == 1) {
                    currentCloudPosition = 0;
                } else {
                    currentLocalPosition = 0;
                }
                if (isDoubleOnRefresh) {
                    return;
                }
                dataHolder.refresh(homeType);
            }
        }
        mCloseLoadMore = false;
    }

    /**
     * The holder appends the next page and answers through onDataPreparedListener with loadMore
     * true. Under MineFeedFlowActivity no request is made.
     */
    private void loadMore() {
        if (!isFromMineFeedFlowActivity()) {
            if (dataHolder != null) {
                dataHolder.loadMore(homeType);
            }
        }
    }


    private UpdateUnreadBroadcastReceiver mupdateUnreadBroadcastReceiver;

    private MainActivity.MainTouchHomePageListener getMainTouchHomePageListener() {
        // Receives raw touch events from the host activity before the list sees them. It tells
        // pinch-zoom apart from paging, horizontal drags from taps, and taps on overlay areas from
        // long presses. Any exception inside is caught and printed, so a bad event cannot reach
        // the host.
        return new MainActivity.MainTouchHomePageListener() {
            @Override
            public void onTouch(MotionEvent event) {
                try {
                    switch (event.getActionMasked()) {
                        // A second finger switches the photo into zoom mode and turns off nested
                        // scrolling, so a pinch does not page the list.
                        case MotionEvent.ACTION_POINTER_DOWN://又有手指按下
                            if (currViewHolder != null) {
                                currViewHolder.photoHolder().enablePhotoView();
                            }
                            mFeedFlowRecyclerView.setNestedScrollingEnabled(false);
                            break;
                        case MotionEvent.ACTION_POINTER_UP://非最后一个手指抬起
                            // The pointer count still includes the finger being lifted. Scrolling
                            // is turned back on only when going from two fingers to one; with
                            // three fingers down, lifting one gives a count of 3 and returns.
                            if (event.getPointerCount() != 2) {
                                return;
                            }
                            mFeedFlowRecyclerView.setNestedScrollingEnabled(true);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (isMove) {
                                return;
                            }
                            if(event.getPointerCount() > 2) {
                                forbidSlidingMenu();
                                mFeedFlowRecyclerView.requestDisallowInterceptTouchEvent(true);
                            } else {
                                // Only horizontal distance is compared with the system touch slop.
                                // Passing it marks the gesture as a move and cancels the pending
                                // long press.
                                float distanceX = Math.abs(event.getX() - mStartX);
                                int mTouchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();//最小滑动距离
                                if (distanceX > mTouchSlop) {
                                    isMove = true;
                                    messageHandler.removeCallbacks(longPressRunnable);
                                }
                                if (isTouchOnCommentAndVideoController && currViewHolder != null) {
                            /*当点击的时候并且正在显示全部的情况下我们只能拦截事件到recyclerView
                            处理，但是全部显示的时候不能拦截从而也让父类处理
                              */
                                    if (!currViewHolder.getIsShowAllItem()) {
                                        mFeedFlowRecyclerView.requestDisallowInterceptTouchEvent(true);
                                    }

                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP://手指都放开的时候
                        case MotionEvent.ACTION_CANCEL:
                            if (!isMove && !isTouchOnCommentAndVideoController && !isTouchOnRightFunctionBtnLayout && !isTouchOnBottomVoicOrTextLayout && !isClickCloudOrLocal && !isOnAnimatorLoveLongPress) {
                                DynInfoBean dynInfoBean = dataHolder.getDynamicByPos(currentPosition);
                                if (dynInfoBean != null) {
                                    String userName = dynInfoBean.getUserName();
                                    if (!"LocationRes".equals(userName)) {
                                    }
                                }

                            }
                            // Every gesture flag is cleared and any pending long press is
                            // cancelled at the end of each gesture, so state cannot carry over to
                            // the next touch.
                            messageHandler.removeCallbacks(longPressRunnable);
                            isTouchOnCommentAndVideoController = false;
                            isTouchOnRightFunctionBtnLayout = false;
                            isTouchOnBottomVoicOrTextLayout = false;
                            isClickCloudOrLocal = false;
                            isMove = false;
                            isOnAnimatorLoveLongPress = false;
                            break;
                        case MotionEvent.ACTION_DOWN:
                            if (currViewHolder != null) {
                                currViewHolder.photoHolder().enablePhotoView();
                            }
                            // Coordinates are the event's raw values, compared with
                            // getLocationOnScreen results. The hit tests use strict inequalities,
                            // so for a view at x 100 with width 200 only x in (100, 300) counts
                            // and the edges do not.
                            mStartX = event.getX();
                            mStartY = event.getY();
                            isTouchOnCommentAndVideoController = false;
                            isTouchOnRightFunctionBtnLayout = false;
                            isTouchOnBottomVoicOrTextLayout = false;
                            isClickCloudOrLocal = false;
                            isMove = false;
                            isOnAnimatorLoveLongPress = false;

                            if (commentAndVideoCrollerView != null) {
                                commentRecycleViewWidth = commentAndVideoCrollerView.getWidth();
                                commentRecycleViewHeight = commentAndVideoCrollerView.getHeight();
                                commentRecyclerViewLocationOnScreen = new int[2];
                                //获取显示屏幕布局的左上角的X,Y 坐标
                                commentAndVideoCrollerView.getLocationOnScreen(commentRecyclerViewLocationOnScreen);
                                int x1 = commentRecyclerViewLocationOnScreen[0];
                                int y1 = commentRecyclerViewLocationOnScreen[1];

                                commentRecyclerViewLocationInWindow = new int[2];
                                //返回此窗口中此视图的左上角的x、y坐标
                                commentAndVideoCrollerView.getLocationInWindow(commentRecyclerViewLocationInWindow);
                                if (((x1 < mStartX) && (mStartX < x1 + commentRecycleViewWidth)) && ((y1 < mStartY) && (mStartY < y1 + commentRecycleViewHeight))) {
                                    isTouchOnCommentAndVideoController = true;
                                }
                            }

                            int[] voiceOrTextLocation = new int[2];
                            mRightFunctionBtnLayout.getLocationOnScreen(voiceOrTextLocation);

                            int voiceOrLocationLayoutLeft = voiceOrTextLocation[0];
                            int voiceOrLocationLayoutTop = voiceOrTextLocation[1];

                            int voiceOrLocationLayoutWidth = mRightFunctionBtnLayout.getWidth();
                            int voiceOrLocationLayoutHeight = mRightFunctionBtnLayout.getHeight();

                            // The right-hand column counts only while visible, so when a single
                            // tap has hidden it, touches there can still start a long press.
                            if (mRightFunctionBtnLayout.getVisibility() == View.VISIBLE && voiceOrLocationLayoutLeft < mStartX && mStartX < voiceOrLocationLayoutLeft + voiceOrLocationLayoutWidth
                                    && voiceOrLocationLayoutTop < mStartY && mStartY < voiceOrLocationLayoutTop + voiceOrLocationLayoutHeight) {//如果有效区域在右侧功能区域上
                                isTouchOnRightFunctionBtnLayout = true;
                            }

                            int[] homePageVoiceOrTextLoction = new int[2];
                            mHomePageVoiceOrTextLayout.getLocationOnScreen(homePageVoiceOrTextLoction);

                            int homePageVoiceOrTextLayoutLeft = homePageVoiceOrTextLoction[0];
                            int homePageVoiceOrTextLayoutTop = homePageVoiceOrTextLoction[1];

                            int homePageVoiceOrTextLayoutWidth = mHomePageVoiceOrTextLayout.getWidth();
                            int homePageVoiceOrTextLayoutHeight = mHomePageVoiceOrTextLayout.getHeight();
                            if (mHomePageVoiceOrTextLayout.getVisibility() == View.VISIBLE && homePageVoiceOrTextLayoutLeft < mStartX && mStartX < homePageVoiceOrTextLayoutLeft + homePageVoiceOrTextLayoutWidth
                                    && homePageVoiceOrTextLayoutTop < mStartY && mStartY < homePageVoiceOrTextLayoutTop + homePageVoiceOrTextLayoutHeight) {//如果有效区域在mHomePageVoiceOrTextLayout上
                                isTouchOnBottomVoicOrTextLayout = true;
                            }

                            if (isTouchOnCommentAndVideoController || isTouchOnRightFunctionBtnLayout || isTouchOnBottomVoicOrTextLayout || isClickCloudOrLocal) {

                            } else {
                                // A long press is scheduled 500 ms after a touch down outside
                                // every overlay area. Movement past the slop, or lifting the
                                // finger, cancels it.
                                messageHandler.postDelayed(longPressRunnable, 500);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    //位置信息的长按事件
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Setting this flag makes the UP that follows skip the tap branch, so a long press is
            // not also treated as a tap.
            isOnAnimatorLoveLongPress = true;
            DynInfoBean dynamicByPos = dataHolder.getDynamicByPos(currentPosition);
            if (dynamicByPos != null) {
                String userName = dynamicByPos.getUserName();
                if (!"LocationRes".equals(userName)) {
                    HomeFlowViewHolder holder = currViewHolder;
                }
            }
        }
    };

    public void stopLoadAnimation() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On grant, opens the add-family-members screen for the first home in the login info's
        // home list, which updateFamilyList fills. On denial, only a short toast is shown.
        if (requestCode == 0x3F1) {//发现更多家庭
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(mContext, FragmentLoadActivity.class);
                intent.putExtra("fragment_load_name", AddFamilyMembersFragment.class.getName());
                Bundle bundle = new Bundle();
                bundle.putString("home_id", MyApplication.getLoginInfo().getHomeList().get(0).getHomeId());
                bundle.putString("home_name", MyApplication.getLoginInfo().getHomeList().get(0).getHomeName());
                intent.putExtra("fragment_load_bundle", bundle);
                mContext.startActivity(intent);
            } else {
                ToastUtil.showByShortDuration(mContext, "请开启读取联系人信息权限");
            }
        }
    }

    @Subscribe
    public void onDeleteDynSuccess(EventBusManager.DeleteDynSuccessEvent event) {
        String dynId = event.getDynId();
        if (dataHolder == null || dynId == null) {
            return;
        }
        // Works on a copy of the holder's list; the holder is then trimmed to match it.
        List<DynInfoBean> newList = new ArrayList<>(dataHolder.dynList());
        for (Iterator<DynInfoBean> iterator = newList.iterator(); iterator.hasNext(); ) {
            DynInfoBean dynInfoBean = iterator.next();
            if (dynId.equals(dynInfoBean.getDynId())) {
                iterator.remove();
            }
        }

        dataHolder.dynList().retainAll(newList);
        if (mAdapter != null) {
            mAdapter.updateView(newList);
            mFooterAdapter.notifyDataSetChanged();
            // The jump waits 100 ms so the rebound adapter has settled. The position is checked
            // against the wrapper's item count, which includes the footer row.
            mFeedFlowRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (event.getPos() < mAdapter.getItemCount()) {
                        mFeedFlowRecyclerView.scrollToPosition(event.getPos());
                    }
                }
            }, 100);
            // As in the data callback, an empty list under homeType 1 shows the empty layout and
            // hides the upload button.
            if (newList.isEmpty() && homeType == 1) {
                showNoDataView(true);
            } else {
                showNoDataView(false);
            }
        }
    }

    public void updateUnreadCount() {
    }

    private HomeDynDataHolder dataHolder;
    @Override
    public void doRefresh() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    private boolean mPageShowing = false;

    @Override
    public boolean isPageShowing() {
        return mPageShowing;
    }

    @Override
    public boolean markPageShowing(boolean isCurrentView) {
        // The assignment's value is returned, so the caller gets back the flag it just set.
        return mPageShowing = isCurrentView;
    }

    /**
     * Looks up the overlay by id on every call, so it does nothing before the view exists or after
     * it is gone. The spinner animation starts only when the image's drawable is an
     * AnimationDrawable.
     */
    public void showLoading() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
            ImageView loadingImage = (ImageView) view.findViewById(R.id.loading_image);
            if (loadingImage != null && loadingImage.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) loadingImage.getDrawable()).start();
            }
        }
    }

    public void hideLoading() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            ImageView loadingImage = (ImageView) view.findViewById(R.id.loading_image);
            if (loadingImage != null && loadingImage.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) loadingImage.getDrawable()).stop();
            }
        }
    }

    @Override
    public void onStartUpload(List<ResourceBean> uploadArr, int pauseUpload) {
        if (mUploadProgressView != null) {
            mUploadProgressView.initUploadUpdate(pauseUpload);
        }
    }

    @Override
    public void onSingleResouceUploadSuccess(ResourceBean resBean) {

    }

    @Override
    public void onProgress(int speed, int progress) {
        if (mUploadProgressView != null) {
            mUploadProgressView.showProgress(progress, speed);
        }
    }

    @Override
    public void onFinish(final boolean isOk, BaseResponse response, final int successCount) {
        if (mUploadProgressView != null) {
            Utils.checkNotUploadResources(new Utils.CheckNotUploadResourcesCallback() {
                @Override
                public void onGetNotUploadResources(int nCount) {
                    if (nCount == 0) {
                        mUploadProgressView.uploadFinish(isOk, successCount);
                    } else {
                        mUploadProgressView.showError(nCount);
                    }
                }
            }, mHandler);
        }
        if (isOk) {
            doRefresh();
        }
    }

    @Override
    public void onPageChange(Fragment self) {
        if (self == this) {
            if (mAutoPlay != null) {
                mAutoPlay.resumeAutoPlay();
            }
            this.resumePlay();
            markPageShowing(true);
        } else {
            if (mAutoPlay != null) {
                mAutoPlay.pauseAutoPlay();
            }
            this.stopPlay();
            markPageShowing(false);
        }
    }

    @Subscribe
    public void onShowHomePageMenu(ShowHomePageMenuEvent event) {
        if (!isUploadLayoutShow) {
            if (mAdapter != null) {
                FeedFlowAdapter.OnSingleClickListener onSingleClickListener = mAdapter.getOnSingleClickListener();
                if (onSingleClickListener == null) {
                    return;
                }
                onSingleClickListener.onSingleClick();
            }
        }
    }

    /**
     * Only read when initRecycleView builds the adapter, so later calls do not reach an adapter
     * that already exists.
     */
    public void setNotifyRefreshHomePage(boolean notify) {
        mNotifyRefreshHomePage = notify;
    }

    public boolean getNotifyRefreshHomePage() {
        return mNotifyRefreshHomePage;
    }

    @Subscribe
    public void onNotifyRefreshHomePage(RefreshHomePageEvent event) {
        doRefresh();
    }

    public void forbidSlidingMenu() {

    }

    /**
     * Runs after the local album load started in initData. It starts the first feed load, then,
     * outside MineFeedFlowActivity, asks the presenter about today's login and fetches the pop
     * list on the IO scheduler.
     */
    private LocalPhotoPicker.LocalLoadListener localLoadListener = new LocalPhotoPicker.LocalLoadListener() {
        @Override
        public void onLoadFinish() {
            getFeedFlowData();
            if (!isFromMineFeedFlowActivity()) {
                if (presenter != null) {
                    presenter.isLoginToday(MyApplication.getLoginInfo().getUserId());

                }
                HttpUtils.getHttpService(PopListService.class).getPopList(new UserIdRequest()).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new ApiResponseHttpCallback<PopListResponse>() {

                            @Override
                            protected void onReturnError(String code, String msg) {
                                Log.e("PopList", "getPopList onReturnError code："+code+" resultDesc:"+msg);
                            }

                            @Override
                            protected void onSuccess(PopListResponse response) {
                                // The recommended file size from the response is stored through
                                // Utils before the dialog chain is built. The chain may come back
                                // null, in which case no dialog is shown.
                                Utils.setMinUploadPicGetScoreBits(response.getAttribute().getRecommedFileSize());
                                DialogChain dialogs = new DialogChainHelper().getDialogChain(getActivity(),
                                        response.getAttribute(), response.getPopList(), dataHolder,
                                        Utils.getShareMorePicCount(getActivity()));
                                if(dialogs != null){
                                    dialogs.show();
                                }
                            }

                            @Override
                            protected void onNetworkError(HttpException httpe) {
                                // Network failures are only logged; no dialogs appear and the feed
                                // is unaffected.
                                Log.e("PopList", "getPopList onNetworkError:"+Log.getStackTraceString(httpe));
                            }
                        });
            }
        }
    };
}
