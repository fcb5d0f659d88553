/*
 * Shows a full-screen, vertically paged feed of dynamic items in one of two modes, chosen by
 * DataCacheCenter's isGoToMineActivity flag together with the host activity type. Outside that
 * mode, HomeDynDataHolder loads the local album, and its OnDataPrepared callback pushes
 * dataHolder.dynList() into FeedFlowAdapter and restores the scroll position. When the flag is set
 * and the host is MineFeedFlowActivity, the album list comes from the host activity and the
 * presenter, and the presenter's IHomePageView callbacks convert ResourceListaxisResBean items
 * into DynInfoBean. onAttach must run before onCreateView, because the holder it creates is used
 * by every init step. Touches arrive through a listener that the host activity holds from onResume
 * to onPause; it hit-tests the current page's child views and arms a delayed long-press that opens
 * the comment dialog.
 */
package com.evrelin.homebox.homepage.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.base.UserInfoBean;
import com.belvilor.ability.protocol.base.VoiceBaseInfoBean;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.ability.protocol.user.islogintoday.IsLoginTodayResponse;
import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.belvilor.app.utils.LogN;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseFragment;
import com.evrelin.homebox.base.BaseHandler;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.DataCacheCenter;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.MediaVoiceManager;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.snackbar.TSnackBar;
import com.evrelin.homebox.contact.view.fragement.AddFamilyMembersFragment;
import com.evrelin.homebox.eventbus.EventBusManager;
import com.evrelin.homebox.getui.UpdateUnreadBroadcastReceiver;
import com.evrelin.homebox.homepage.adapter.FeedFlowAdapter;
import com.evrelin.homebox.homepage.flow.HomeDynDataHolder;
import com.evrelin.homebox.homepage.flow.LocalPhotoPicker;
import com.evrelin.homebox.homepage.love.AnimatorLove;
import com.evrelin.homebox.homepage.presenter.IHomePagePresenter;
import com.evrelin.homebox.homepage.presenter.implement.HomePagePresenterImple;
import com.evrelin.homebox.homepage.view.IHomePageView;
import com.evrelin.homebox.homepage.view.OnViewPagerListener;
import com.evrelin.homebox.homepage.view.ViewPagerLayoutManager;
import com.evrelin.homebox.homepage.view.holder.HomeFlowViewHolder;
import com.evrelin.homebox.main.MainActivity;
import com.evrelin.homebox.main.Refreshable;
import com.evrelin.homebox.mine.activity.MineFeedFlowActivity;
import com.evrelin.homebox.upload.util.ScoreUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the swipe layout's refresh and load-more listener, the data
 * holder's prepared callback and a Refreshable whose doRefresh drives the swipe indicator.
 */
public class LocalFragment extends BaseFragment implements View.OnClickListener, IHomePageView, OnRefreshListener,
        OnLoadMoreListener, HomeDynDataHolder.OnDataPreparedListener, Refreshable {

    public static final String TAG = "LocalFragment";
    /**
     * The host activity, captured in onAttach; whether it is a MainActivity or a
     * MineFeedFlowActivity decides which branch most methods below take.
     */
    private Activity mContext;
    private IHomePagePresenter presenter;
    /**
     * Holder of the page now on screen, set by the page listener in initBindEvent; it stays null
     * until the first page is laid out, which is why every use checks it first.
     */
    private HomeFlowViewHolder currViewHolder;
    private ViewPagerLayoutManager mLayoutManager;
    private RecyclerView mFeedFlowRecyclerView;
    /**
     * Index of the last selected page in whatever list is shown; OnDataPrepared compares it
     * against the adapter's last index to decide whether to show the bottom panel.
     */
    private int currentPosition;
    /**
     * Per-type copies of the selected page, for homeType 1 and for every other type; refresh
     * resets the matching one to 0, and OnDataPrepared scrolls back to it.
     */
    private int currentCloudPosition;
    private int currentLocalPosition;
    private FeedFlowAdapter mAdapter;
    //最底部的布局控件
    private RelativeLayout rlLast;
    //回到顶部
    private TextView tvGoTop;
    private TextView tvStill;
    View vTest;
    private Animation animInBottom;
    private Animation animOutBottom;
    /**
     * The state showLastView last asked for; the animation listener reads it when an animation
     * ends to settle the bottom panel's final visibility.
     */
    private boolean mIsShow;
    private LinearLayout mHomePageVoiceOrTextLayout;
    /**
     * Set on ACTION_DOWN when the press lands inside the current page's voice-or-text layout; a
     * press there neither arms the long-press nor counts as a tap.
     */
    private boolean isTouchOnBottomVoicOrTextLayout;
    /**
     * Coordinates of the last ACTION_DOWN; they feed both the hit tests and the 5-pixel movement
     * threshold in ACTION_MOVE.
     */
    private float mStartX;
    private float mStartY;
    /**
     * Becomes true once the finger moves more than 5 pixels after going down; later MOVE events
     * return early and UP skips tap handling.
     */
    private boolean isMove;
    /**
     * Child views of the current page, cached by showItemView; the touch listener measures their
     * on-screen bounds at each ACTION_DOWN.
     */
    private View commentAndVideoCrollerView;
    private int commentRecycleViewWidth;
    private int commentRecycleViewHeight;
    private int[] commentRecyclerViewLocationInWindow;
    private int[] commentRecyclerViewLocationOnScreen;
    private boolean isTouchOnCommentAndVideoController;
    private LinearLayout mRightFunctionBtnLayout;
    private boolean isTouchOnRightFunctionBtnLayout;
    /**
     * Cached from the current page in showItemView, like the other page children.
     */
    private AnimatorLove animatorLove;
    /**
     * Carries only the long-press runnable; onStop clears it so a pending long-press cannot fire
     * after the fragment stops.
     */
    private BaseHandler messageHandler;
    private RelativeLayout rlNoData;
    private RelativeLayout rlNoDataButton;
    /**
     * Used to post data-prepared work, the first delayed refresh and the one-shot load-finished
     * event.
     */
    private Handler mHandler=new Handler();
    private HomeDynDataHolder dataHolder;
    /**
     * Built once while the fragment is constructed, so the same instance is registered in onResume
     * and unregistered in onPause.
     */
    private MainActivity.MainTouchHomePageListener mainTouchListener = getMainTouchHomePageListener();
    /**
     * Passed to loadLocalAlbum in initData; when the local album finishes loading, getFeedFlowData
     * starts the holder's first fetch.
     */
    private LocalPhotoPicker.LocalLoadListener localLoadListener=new LocalPhotoPicker.LocalLoadListener() {
        @Override
        public void onLoadFinish() {
            getFeedFlowData();
        }
    };

    private UpdateUnreadBroadcastReceiver mupdateUnreadBroadcastReceiver;
    /**
     * Delay in milliseconds before a still, unmoved press counts as a long-press.
     */
    public static final int TIMEOUT = 500;
    /**
     * Reset on every DOWN and UP and tested alongside the other hit flags; it suppresses both the
     * long-press and the tap path whenever it is true.
     */
    private boolean isClickCloudOrLocal = false;
    /**
     * Feed type passed to the holder; 1 selects the cloud position and enables the no-data view,
     * and initHomePageType sets it to 0.
     */
    private int homeType = 0;
    long mCloudLastTime = 0;
    long mCloudCurTime = 0;
    long mLocalLastTime = 0;
    long mLocalCurTime = 0;
    private boolean show;
    private SwipeToLoadLayout swipeToLoadLayout;
    private boolean isOnAnimatorLoveLongPress;
    /**
     * Makes only the first getFeedFlowData call use firstfresh; every later call uses refresh.
     */
    private boolean isFirst=true;
    /**
     * While true, refresh() resets the position but skips the holder request; OnDataPrepared sets
     * it back to false.
     */
    private boolean isDoubleOnRefresh=false;
    @Override
    public void onAttach(Context context) {
        LogN.dt(TAG,"onAttach");
        super.onAttach(context);
        mContext = getActivity();
        dataHolder = new HomeDynDataHolder(mContext,true);
        dataHolder.setOnDataPreparedListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dataHolder.destroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogN.dt(TAG,"onCreateView");
        // Inflated with no parent, so the layout root's own layout params are not resolved against
        // the container.
        View root = View.inflate(mContext, R.layout.fragment_home_page, null);
        initView(root);
        initHomePageType();
        initData();
        initBindEvent();

        return root;
    }

    private void initView(View root) {
        mFeedFlowRecyclerView = root.findViewById(R.id.swipe_target);
        swipeToLoadLayout= root.findViewById(R.id.swipeToLoadLayout);
        //滑动到最后一条数据
        rlLast = root.findViewById(R.id.rl_last);
        tvGoTop = root.findViewById(R.id.tv_go_top);
        tvStill = root.findViewById(R.id.tv_still);
        vTest = root.findViewById(R.id.view_test);
        loadingIv = root.findViewById(R.id.iv_loading);
        // The loading image starts hidden.
        loadingIv.setVisibility(View.GONE);
        rlNoData = root.findViewById(R.id.rl_home_cloud_no_data);
        rlNoDataButton=root.findViewById(R.id.tv_home_cloud_no_data__layout);
        FloatingActionButton floatingActionButton = root.findViewById(R.id.upload_layout);
        // The upload button in the shared layout is hidden in this fragment.
        floatingActionButton.setVisibility(View.GONE);
    }

    private void initHomePageType() {
            homeType = 0;

        // The holder must know the type before loadLocalAlbum and refresh run, because both fetch
        // by type.
        dataHolder.setHomeType(homeType);
    }


    private void initData() {
        // Created before the touch listener can fire, since ACTION_DOWN posts the long-press
        // runnable on it.
        messageHandler = new BaseHandler();
        // Paired with the unregister in onDestroy; the @Subscribe methods below only receive
        // events after this call.
        EventBus.getDefault().register(this);
        presenter = new HomePagePresenterImple();
        // The presenter is created and attached here; its results come back through the
        // IHomePageView methods such as updateFamilyList and updateFamilyAlbum.
        presenter.onCreate();
        presenter.attachView(this);
        // The adapter and layout manager are set before any loading starts, so every data callback
        // has a target.
        initRecycleViewData();
        // When loading completes, localLoadListener calls getFeedFlowData, which issues the first
        // firstfresh.
        dataHolder.loadLocalAlbum(localLoadListener);
        // Slide-in and slide-out animations for the bottom panel, each 500 ms long; they share one
        // listener that settles rlLast's visibility.
        animInBottom = TSnackBar.getAnimInFromBottomTo();
        animOutBottom = TSnackBar.getAnimOutFromToBottom();
        animInBottom.setDuration(500);
        animOutBottom.setDuration(500);
        animInBottom.setAnimationListener(listener);
        animOutBottom.setAnimationListener(listener);
        // Half a second after the views are built, refresh() runs on its own schedule, independent
        // of when the local album load completes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        },500L);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            if (currViewHolder!= null) {
                currViewHolder.videoHolder().pauseVideo();
            }
        }else{
            if (currViewHolder!= null) {
                currViewHolder.videoHolder().resumeVideo();
            }
        }
    }

    @Override
    public void onResume() {
        // On every resume, the family list and login-today status are requested again, and the
        // results arrive in updateFamilyList and updateIsLoginToday.
        super.onResume();
        presenter.getFamilyList(MyApplication.getLoginInfo().getUserId());
        presenter.isLoginToday(MyApplication.getLoginInfo().getUserId());
        if (currViewHolder != null) {
            // Clears the quit flag that stopPlay set to true, before the video resumes.
            currViewHolder.onActivityQuit(false);
            currViewHolder.videoHolder().resumeVideo();
        }
        // The touch listener is registered with whichever host activity owns the fragment, so page
        // gestures are seen only while the fragment is resumed.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).registerMainTouchHomePageListener(mainTouchListener);
        } else if (mContext instanceof MineFeedFlowActivity) {
            ((MineFeedFlowActivity) mContext).registerMineTouchHomePageListener(mainTouchListener);
        }
        LogUtil.e("onResume");
        updateUnreadCount();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops all playback before the touch hook is removed.
        stopPlay();
        // While paused, the touch hook registered in onResume is unregistered from whichever of the
        // two host activities owns the fragment.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).unregisterMainTouchHomePageListener();
        } else if (mContext instanceof MineFeedFlowActivity) {
            ((MineFeedFlowActivity) mContext).unregisterMineTouchHomePageListener();
        }
    }

    /**
     * Repeats onResume's playback steps so a host can restart the current page's video without a
     * lifecycle change.
     */
    public void resumePlay() {
        if (currViewHolder != null) {
            currViewHolder.onActivityQuit(false);
            currViewHolder.videoHolder().resumeVideo();
        }
    }

    /**
     * Stops the shared voice player, marks the page as quit, and pauses both its video and its
     * comment voice.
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
        // Drops a long-press that is still pending so that it cannot open a dialog after the
        // fragment stops.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription made in initData.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(mupdateUnreadBroadcastReceiver);
        stopLoadAnimation();
    }


    /**
     * The adapter gets the FROM_MINE_FEED_FLOW_ACTIVITY origin only when the isGoToMineActivity
     * flag is set and the host is a MineFeedFlowActivity; every other combination gets
     * FROM_MAIN_ACTIVITY.
     */
    private void initRecycleViewData() {
        // A vertical ViewPagerLayoutManager shows one item per page and reports page changes to
        // the listener set in initBindEvent.
        mLayoutManager = new ViewPagerLayoutManager(mContext, OrientationHelper.VERTICAL);
        if (DataCacheCenter.getInstance().isGoToMineActivity) {
            if (mContext instanceof MineFeedFlowActivity) {
                mAdapter = new FeedFlowAdapter(mContext, FeedFlowAdapter.FROM_MINE_FEED_FLOW_ACTIVITY);

            } else {
                mAdapter = new FeedFlowAdapter(mContext, FeedFlowAdapter.FROM_MAIN_ACTIVITY);
            }
        } else {
            mAdapter = new FeedFlowAdapter(mContext, FeedFlowAdapter.FROM_MAIN_ACTIVITY);
        }
        mFeedFlowRecyclerView.setLayoutManager(mLayoutManager);
        mFeedFlowRecyclerView.setItemViewCacheSize(-1);
        mFeedFlowRecyclerView.setAdapter(mAdapter);
    }


    /**
     * In mine mode, converts the host's album list into DynInfoBean items appended to the holder's
     * list, then scrolls to the index the album was opened at; for example, 10 items opened at
     * index 3 gives 10 appends and scrollToPosition(3). Otherwise it resets the position for the
     * current type and starts the holder fetch, whose result arrives in OnDataPrepared.
     */
    private void getFeedFlowData() {

        if (DataCacheCenter.getInstance().isGoToMineActivity) {
            if (mContext instanceof MineFeedFlowActivity) {
                //进入相册时所在的位置
                currentPosition = ((MineFeedFlowActivity) mContext).getCurrentPosition();
                //获取相册的数据
                ArrayList<ResourceListaxisResBean> dataList = ((MineFeedFlowActivity) mContext).getAlbumDataList();
                // A null or empty album list adds nothing and leaves the scroll untouched.
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        DynInfoBean dynInfoBean = getDynInfoBean(dataList, i);
                        dataHolder.dynList().add(dynInfoBean);
                    }
                    if (mFeedFlowRecyclerView != null) {
                        mFeedFlowRecyclerView.scrollToPosition(currentPosition);
                    }
                }
            }
        } else {
            if(dataHolder!=null){
                if (homeType == 1) {
                    currentCloudPosition = 0;
                } else {
                    currentLocalPosition = 0;
                }
                // Only the first call after creation uses firstfresh; localLoadListener is what
                // normally makes that first call.
                if(isFirst){
                    isFirst=false;
                    dataHolder.firstfresh(homeType);
                }else{
                    dataHolder.refresh(homeType);
                }

            }

        }
    }

    /**
     * Also serves as onRefresh and the delayed start-up call: in mine mode it asks the presenter
     * for the album of the host's homeId and mediaType, with the result going to
     * updateFamilyAlbum; otherwise it asks the holder to reload the current type.
     */
    public void refresh(){
        if (DataCacheCenter.getInstance().isGoToMineActivity) {
            if (mContext instanceof MineFeedFlowActivity) {
                String homeId = ((MineFeedFlowActivity) mContext).getHomeId();
                int mediaType = ((MineFeedFlowActivity) mContext).getMediaType();
                if (presenter != null) {
                    presenter.getFamilyAlbumListData(homeId,mediaType);
                }
            }
        } else {
            if(dataHolder!=null){
                // The position is reset before the isDoubleOnRefresh check, so a skipped refresh
                // still sends the next OnDataPrepared back to page 0.
                if (homeType == 1) {
                    currentCloudPosition = 0;
                } else {
                    currentLocalPosition = 0;
                }
                if(isDoubleOnRefresh){
                    return;
                }
                dataHolder.refresh(homeType);
            }
        }
    }

    @NonNull
    private DynInfoBean getDynInfoBean(ArrayList<ResourceListaxisResBean> dataList, int i) {
        DynInfoBean dynInfoBean = new DynInfoBean();
        dynInfoBean.setDynId(dataList.get(i).getDynId());
        dynInfoBean.setVisitType(dataList.get(i).getVisitType());
        dynInfoBean.setCommentCount(dataList.get(i).getCommentCount());
        dynInfoBean.setPraiseCount(dataList.get(i).getPraiseCount());
        dynInfoBean.setBrowseCount(dataList.get(i).getBrowseCount());
        dynInfoBean.setShareCount(dataList.get(i).getShareCount());
        dynInfoBean.setIsPraised(dataList.get(i).getIsPraised());
        UserInfoBean userInfoBean = dataList.get(i).getUser();
        if (userInfoBean != null) {
            dynInfoBean.setUserId(userInfoBean.getUserId());
            dynInfoBean.setUserName(userInfoBean.getUserName());
            dynInfoBean.setUserAvatar(userInfoBean.getUserAvatar());
        }
        VoiceBaseInfoBean voiceBaseInfoBean = dataList.get(i).getVoice();
        if (voiceBaseInfoBean != null) {
            dynInfoBean.setVoiceId(voiceBaseInfoBean.getResId());
            dynInfoBean.setVoiceUrl(voiceBaseInfoBean.getResUrl());
        }
        dynInfoBean.setDynDesc(dataList.get(i).getDynDesc());
        dynInfoBean.setReleaseTime(dataList.get(i).getReleaseTime());
        dynInfoBean.setResId(dataList.get(i).getResId());
        dynInfoBean.setResName(dataList.get(i).getResName());
        dynInfoBean.setResType(dataList.get(i).getResType());
        dynInfoBean.setResExIf(dataList.get(i).getResExIf());
        dynInfoBean.setResUrl(dataList.get(i).getResUrl());
        dynInfoBean.setResPreviewUrl(dataList.get(i).getResPreviewUrl());
        dynInfoBean.setResBPreviewUrl(dataList.get(i).getResBPreviewUrl());
        dynInfoBean.setCreateTime(dataList.get(i).getCreateTime());
        return dynInfoBean;
    }


    /**
     * Needs mLayoutManager, which initRecycleViewData creates during initData.
     */
    private void initBindEvent() {
        tvGoTop.setOnClickListener(this);
        tvStill.setOnClickListener(this);
        vTest.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        rlNoDataButton.setOnClickListener(this);
        // The page listener is the only place that tracks the current page; it keeps
        // currViewHolder and the cached child views in step with what is on screen.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                LogUtil.v(TAG,"onInitComplete enter");
                currViewHolder = (HomeFlowViewHolder) mFeedFlowRecyclerView.findContainingViewHolder(view);
                showItemView(view);
                LogUtil.v(TAG,"onInitComplete leave");

            }

            @Override
            public void onPageRelease(boolean isNext, int position, View view) {
                LogUtil.v(TAG,"onPageRelease position: " + position + ", isNext: " + isNext);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View view) {
                LogUtil.v(TAG,"onPageSelected position: " + position + ", isBottom: " + isBottom);
                currentPosition = position;

                if (mContext instanceof MineFeedFlowActivity) {
                    ((MineFeedFlowActivity) mContext).setCurrentPosition(position);
                }
                if (homeType == 1) {
                    currentCloudPosition = position;
                } else {
                    currentLocalPosition = position;
                }

                currViewHolder = (HomeFlowViewHolder) mFeedFlowRecyclerView.findContainingViewHolder(view);
                showItemView(view);
                //当position不为0时，停止加载动画
                if (position != 0) {
                    stopLoadAnimation();
                }
            }

        });
    }

    /**
     * Replaces the cached child views with those of the page just shown; the touch listener reads
     * them on each ACTION_DOWN.
     */
    private void showItemView(View view) {
        animatorLove = view.findViewById(R.id.animatorLove);
        mHomePageVoiceOrTextLayout = view.findViewById(R.id.home_page_voice_or_text_layout);
        commentAndVideoCrollerView = view.findViewById(R.id.layout_comment_and_video_control);
        mRightFunctionBtnLayout = view.findViewById(R.id.left_layout);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_test:
                // The simulated-move check only runs when the host is a MainActivity.
                if(mContext instanceof MainActivity){
                    presenter.checkToSimulateMove((MainActivity) mContext,true);
                }
                break;
            case R.id.instant_messaging:
                break;
            case R.id.tv_go_top:
                if (mAdapter.getItemCount() > 0) {
                    mFeedFlowRecyclerView.scrollToPosition(0);
                } else {
                    onRefresh();
                }
                showLastView(false);
                break;
            case R.id.tv_still:
                showLastView(false);
                break;
        }
    }

    /**
     * Returns the requested state, so it is already false while the slide-out animation is still
     * playing.
     */
    public boolean isLastViewShow() {
        return mIsShow;
    }

    /**
     * Sets visibility, clickability and mIsShow first, then animates; the listener below turns on
     * visibility at start so the slide-out can be seen, then applies mIsShow at the end.
     */
    private void showLastView(boolean isShow) {
        rlLast.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rlLast.setClickable(isShow);
        mIsShow = isShow;
        rlLast.startAnimation(isShow ? animInBottom : animOutBottom);

    }

    /*
     设置动画监听器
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
    /**
     * One-shot flag for checkToNotifyFamilyUpdate; once set, nothing in this class clears it.
     */
    private boolean notify = false;

    /**
     * The button is made clickable only while the no-data view is visible.
     */
    private void showNoDataView(boolean show) {
        rlNoData.setVisibility(show ? View.VISIBLE : View.GONE);
        rlNoDataButton.setClickable(show);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomePagePauseVideoEvent(EventBusManager.HomepagePauseVideoEventBus homepagePauseVideoEventBus) {
        if (currViewHolder != null) {
            currViewHolder.videoHolder().pauseVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HomePagePlayVideoEvent(EventBusManager.HomepagePlayVideoEventBus homepagePlayVideoEventBus) {
        if (currViewHolder != null) {
            currViewHolder.videoHolder().resumeVideo();
        }
    }

    //删除本地照片
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteLocalPhoto(EventBusManager.DeleteLocalPhoto deleteLocalPhoto) {
        // Asks the adapter to remove the item carried by the event; it is ignored before the
        // adapter exists.
        if (mAdapter != null && deleteLocalPhoto!=null) {
            mAdapter.deleteView(deleteLocalPhoto.getDynInfo());
        }
    }

    public void updateFeedFlowData(ArrayList<DynInfoBean> netFeedFlowData) {

    }

    public void updateFeedFlowDataByLoadMore(ArrayList<DynInfoBean> netFeedFlowData) {

    }

    @Override
    public void OnDataPrepared(final boolean loadmore) {
        final boolean isFinish=dataHolder.isLoadFinish();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stopLoadAnimation();
                isDoubleOnRefresh=false;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if(!loadmore){
                    if(currViewHolder!=null){
                        //回收旧的视频
                        currViewHolder.onRecycle();
                        currViewHolder.onPageOut();
                    }
                }
                if (mAdapter!= null) {
                    // The empty view appears only for an empty list with homeType 1; with homeType
                    // 0, as initHomePageType sets it, it stays hidden.
                    if (dataHolder.dynList().isEmpty()&&homeType==1){
                        showNoDataView(true);
                    }else{
                        showNoDataView(false);
                    }
                    mAdapter.updateView(dataHolder.dynList());
                    if (mFeedFlowRecyclerView != null){
                        // After load-more, a smooth scroll moves one past the stored page (page 9
                        // becomes 10, the first new item if 10 existed before); after a refresh,
                        // it jumps straight to the stored page, which refresh reset to 0.
                        if (loadmore) {
                            if(dataHolder.getHomeType()==1){
                                mFeedFlowRecyclerView.smoothScrollToPosition(currentCloudPosition +1);
                            }else{
                                mFeedFlowRecyclerView.smoothScrollToPosition(currentLocalPosition +1);
                            }
                        } else {
                            if(dataHolder.getHomeType()==1){
                                mFeedFlowRecyclerView.scrollToPosition(currentCloudPosition);
                            }else{
                                mFeedFlowRecyclerView.scrollToPosition(currentLocalPosition);
                            }
                        }

                    }
                }
                // Shows the bottom panel when the holder reports no more data and the current page
                // is the last one; for example, with 5 items and currentPosition 4.
                if(isFinish&&mAdapter!=null){
                    if(currentPosition==mAdapter.getItemCount()-1){
                        showLastView(true);
                    }
                }
            }
        });
        // Called on every data-prepared callback, but it only posts an event the first time.
        checkToNotifyFamilyUpdate();
    }

    /**
     * 通过EventBus通知首页加载完成，只通知一次
     */
    private void checkToNotifyFamilyUpdate() {
        if(notify){
            return;
        }
        notify=true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventBusManager.HomepageLoadFinishEvent());
            }
        },1000);
    }

    public void updateDeleteComment(int position) {

    }

    public void updateComments(List<CommonExlfBean> comments) {

    }

    public void updateLiked(boolean isLiked,String coin,String score) {

    }

    /**
     * Shows a score popup only when score is non-empty; coin "like" and coin "comment" pick
     * different labels, and any other coin shows nothing.
     */
    public void updateComment(boolean toPublish,String coin,String score) {
        if(score!=null&&!score.isEmpty()){
            if(coin.equals("like")){
                ScoreUtil.getInstance().showScore(mContext,"点赞+",score);
            }else if(coin.equals("comment")){
                ScoreUtil.getInstance().showScore(mContext,"评论+",score);
            }
        }
    }

    @Override
    public void updateIsLoginToday(IsLoginTodayResponse isLoginTodayResponse) {
        if(isLoginTodayResponse!=null){
            String isLoginToday=isLoginTodayResponse.getIsLoginToday();
            if(isLoginToday.equals("1")){

            }
        }
    }

    @Override
    public void updateFeedFlowDataByLoadMoreByAlbumMine(ArrayList<ResourceListaxisResBean> netFeedFlowData) {
        swipeToLoadLayout.setLoadingMore(false);
        if (netFeedFlowData != null && netFeedFlowData.size() > 0) {
            ArrayList<DynInfoBean> dynInfoBeanArrayList = new ArrayList<>();
            for (int i = 0; i < netFeedFlowData.size(); i++) {
                DynInfoBean dynInfoBean = new DynInfoBean();
                dynInfoBean.setDynId(netFeedFlowData.get(i).getDynId());
                dynInfoBean.setVisitType(netFeedFlowData.get(i).getVisitType());
                dynInfoBean.setCommentCount(netFeedFlowData.get(i).getCommentCount());
                dynInfoBean.setPraiseCount(netFeedFlowData.get(i).getPraiseCount());
                dynInfoBean.setBrowseCount(netFeedFlowData.get(i).getBrowseCount());
                dynInfoBean.setShareCount(netFeedFlowData.get(i).getShareCount());
                dynInfoBean.setIsPraised(netFeedFlowData.get(i).getIsPraised());
                if (netFeedFlowData.get(i).getUser() != null) {
                    dynInfoBean.setUserId(netFeedFlowData.get(i).getUser().getUserId());
                    dynInfoBean.setUserName(netFeedFlowData.get(i).getUser().getUserName());
                    dynInfoBean.setUserAvatar(netFeedFlowData.get(i).getUser().getUserAvatar());
                }
                if (netFeedFlowData.get(i).getVoice() != null) {
                    dynInfoBean.setVoiceId(netFeedFlowData.get(i).getVoice().getResId());
                    dynInfoBean.setVoiceUrl(netFeedFlowData.get(i).getVoice().getResUrl());
                }
                dynInfoBean.setDynDesc(netFeedFlowData.get(i).getDynDesc());
                dynInfoBean.setReleaseTime(netFeedFlowData.get(i).getReleaseTime());
                dynInfoBean.setResId(netFeedFlowData.get(i).getResId());
                dynInfoBean.setResName(netFeedFlowData.get(i).getResName());
                dynInfoBean.setResType(netFeedFlowData.get(i).getResType());
                dynInfoBean.setResExIf(netFeedFlowData.get(i).getResExIf());
                dynInfoBean.setResUrl(netFeedFlowData.get(i).getResUrl());
                dynInfoBean.setResPreviewUrl(netFeedFlowData.get(i).getResPreviewUrl());
                dynInfoBean.setResBPreviewUrl(netFeedFlowData.get(i).getResBPreviewUrl());
                dynInfoBean.setCreateTime(netFeedFlowData.get(i).getCreateTime());

                dynInfoBeanArrayList.add(dynInfoBean);
            }
            if (dataHolder.dynList() != null && dataHolder.dynList().size() > 0) {
                dataHolder.dynList().addAll(dynInfoBeanArrayList);
                if (mAdapter != null) {
                    mAdapter.updateView(dataHolder.dynList());
                }
            }
        }
    }

    @Override
    public void doRefresh() {
        if(swipeToLoadLayout!=null){
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void updateFamilyAlbum(ArrayList<ResourceListaxisResBean> netFeedFlowData) {
        stopLoadAnimation();
        swipeToLoadLayout.setRefreshing(false);
        if (netFeedFlowData != null && netFeedFlowData.size() > 0) {
            ArrayList<DynInfoBean> dynInfoBeanArrayList = new ArrayList<>(netFeedFlowData.size());
            for (ResourceListaxisResBean resourceListaxisResBean : netFeedFlowData) {
                DynInfoBean dynInfoBean = new DynInfoBean();
                dynInfoBean.setDynId(resourceListaxisResBean.getDynId());
                dynInfoBean.setVisitType(resourceListaxisResBean.getVisitType());
                dynInfoBean.setCommentCount(resourceListaxisResBean.getCommentCount());
                dynInfoBean.setPraiseCount(resourceListaxisResBean.getPraiseCount());
                dynInfoBean.setBrowseCount(resourceListaxisResBean.getBrowseCount());
                dynInfoBean.setShareCount(resourceListaxisResBean.getShareCount());
                dynInfoBean.setIsPraised(resourceListaxisResBean.getIsPraised());
                if (resourceListaxisResBean.getUser() != null) {
                    dynInfoBean.setUserId(resourceListaxisResBean.getUser().getUserId());
                    dynInfoBean.setUserName(resourceListaxisResBean.getUser().getUserName());
                    dynInfoBean.setUserAvatar(resourceListaxisResBean.getUser().getUserAvatar());
                }
                if (resourceListaxisResBean.getVoice() != null) {
                    dynInfoBean.setVoiceId(resourceListaxisResBean.getVoice().getResId());
                    dynInfoBean.setVoiceUrl(resourceListaxisResBean.getVoice().getResUrl());
                }
                dynInfoBean.setDynDesc(resourceListaxisResBean.getDynDesc());
                dynInfoBean.setReleaseTime(resourceListaxisResBean.getReleaseTime());
                dynInfoBean.setResId(resourceListaxisResBean.getResId());
                dynInfoBean.setResName(resourceListaxisResBean.getResName());
                dynInfoBean.setResType(resourceListaxisResBean.getResType());
                dynInfoBean.setResExIf(resourceListaxisResBean.getResExIf());
                dynInfoBean.setResUrl(resourceListaxisResBean.getResUrl());
                dynInfoBean.setResPreviewUrl(resourceListaxisResBean.getResPreviewUrl());
                dynInfoBean.setResBPreviewUrl(resourceListaxisResBean.getResBPreviewUrl());
                dynInfoBean.setCreateTime(resourceListaxisResBean.getCreateTime());

                dynInfoBeanArrayList.add(dynInfoBean);
            }
            dataHolder.updateCloudDynList(dynInfoBeanArrayList);
            if (mAdapter != null) {
                mAdapter.updateView(dataHolder.dynList());
            }
        }
    }

    @Override
    public void updateFamilyList(ArrayList<FamilyBaseInfo> netFeedFlowData) {
        FamilyInfosManager.getInstance().saveAllMyFamilys(netFeedFlowData);
        List<UserHomeBean> homeList = new ArrayList<>();
        if (netFeedFlowData != null && netFeedFlowData.size() != 0) {
            for (FamilyBaseInfo familyBaseInfo : netFeedFlowData) {
                UserHomeBean userHomeBean = new UserHomeBean();
                userHomeBean.setHomeId(familyBaseInfo.getHomeId());
                userHomeBean.setBackground(familyBaseInfo.getBackground());
                userHomeBean.setHomeName(familyBaseInfo.getHomeName());
                userHomeBean.setMemberCount(String.valueOf(familyBaseInfo.getMemberCount()));
                homeList.add(userHomeBean);
            }
        }
        MyApplication.getLoginInfo().setHomeList(homeList);
    }

    public void updateModifyPermission(String statusCode) {

    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * In mine mode, the last item's dyn id is the cursor for the next page, so nothing is
     * requested when no item is found at the last index; otherwise the holder loads more of the
     * current type.
     */
    private void loadMore() {
        if (DataCacheCenter.getInstance().isGoToMineActivity) {
            if (mContext instanceof MineFeedFlowActivity) {
                if (presenter != null) {
                    int position = dataHolder.dynList().size() - 1;
                    DynInfoBean dynInfoBean = dataHolder.getDynamicByPos(position);
                    if (dynInfoBean != null) {
                        String homeId = ((MineFeedFlowActivity) mContext).getHomeId();
                        int mediaType = ((MineFeedFlowActivity) mContext).getMediaType();
                        String lastDynId = dynInfoBean.getDynId();
                        presenter.getFeedFlowDataByLoadMoreByAlbumMine(homeId, mediaType, lastDynId);
                    }
                }
            }
        } else {
            if (dataHolder != null) {
                dataHolder.loadMore(homeType);
            }
        }
    }
    private ImageView loadingIv;

    public void stopLoadAnimation() {

    }

    private void goToAlbum() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1009) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(mContext, FragmentLoadActivity.class);
                intent.putExtra("fragment_load_name", AddFamilyMembersFragment.class.getName());
                Bundle bundle = new Bundle();
                bundle.putString("home_id", ((UserHomeBean) MyApplication.getLoginInfo().getHomeList().get(0)).getHomeId());
                bundle.putString("home_name", ((UserHomeBean) MyApplication.getLoginInfo().getHomeList().get(0)).getHomeName());
                intent.putExtra("fragment_load_bundle", bundle);
                mContext.startActivity(intent);
            } else {
                ToastUtil.showByShortDuration(mContext, "请开启读取联系人信息权限");
            }
        }
    }

    @NonNull
    private MainActivity.MainTouchHomePageListener getMainTouchHomePageListener() {
        return new MainActivity.MainTouchHomePageListener() {
            @Override
            public void onTouch(MotionEvent event) {
                LogN.dt(TAG, "on touch." + event);
                LogN.dt(TAG, "mStartX: " + event.getX() + ", mStartY: " + event.getY());
                // Any exception while handling a touch, such as the cached page views not being
                // set before the first page appears, is caught and printed so that touch dispatch
                // in the host continues.
                try {
                    switch (event.getActionMasked()) {
                        // Each new gesture clears all hit flags, then tests the down point against
                        // the three cached page views using strict inequalities; for example, a
                        // view at x = 0 that is 1080 wide matches x from 1 to 1079.
                        case MotionEvent.ACTION_DOWN:
                            LogN.dt(TAG, "on touch down.");
                            //记录手指按下时的位置
                            mStartX = event.getX();
                            mStartY = event.getY();
                            isTouchOnCommentAndVideoController = false;
                            isTouchOnRightFunctionBtnLayout = false;
                            isTouchOnBottomVoicOrTextLayout = false;
                            isClickCloudOrLocal = false;
                            isMove = false;
                            isOnAnimatorLoveLongPress = false;
                            LogN.dt(TAG, "on touch comment video control view: " + String.valueOf(commentAndVideoCrollerView));
                            if (commentAndVideoCrollerView != null) {
                                commentRecycleViewWidth = commentAndVideoCrollerView.getWidth();
                                commentRecycleViewHeight = commentAndVideoCrollerView.getHeight();

                                LogUtil.v("commentRecyclerView width: " + commentRecycleViewWidth + ", commentRecyclerView Height: " + commentRecycleViewHeight);

                                // The on-screen location is what the hit test uses; the in-window
                                // location below is only logged.
                                commentRecyclerViewLocationOnScreen = new int[2];
                                commentAndVideoCrollerView.getLocationOnScreen(commentRecyclerViewLocationOnScreen);
                                int x = commentRecyclerViewLocationOnScreen[0];
                                int y = commentRecyclerViewLocationOnScreen[1];
                                LogUtil.v("commentRecyclerView LocationOnScreen x: " + x + ", y: " + y);

                                commentRecyclerViewLocationInWindow = new int[2];
                                commentAndVideoCrollerView.getLocationInWindow(commentRecyclerViewLocationInWindow);
                                LogUtil.v("commentRecyclerView LocationInWindow x1: " + commentRecyclerViewLocationInWindow[0] + ", y1: " + commentRecyclerViewLocationInWindow[1]);


                                if ((x < mStartX && mStartX < x + commentRecycleViewWidth) && (y < mStartY && mStartY < y + commentRecycleViewHeight)) {
                                    isTouchOnCommentAndVideoController = true;
                                    LogN.dt(TAG, "on touch down is touch on comment or video controller.");
                                }
                            }


                            int[] locationOnScreen2 = new int[2];
                            mRightFunctionBtnLayout.getLocationOnScreen(locationOnScreen2);
                            int x2 = locationOnScreen2[0];
                            int y2 = locationOnScreen2[1];
                            LogN.dt("RightFunctionBtnLayout LocationOnScreen x2: " + x2 + ", y2: " + y2);
                            int mRightFunctionBtnLayoutWidth = mRightFunctionBtnLayout.getWidth();
                            int mRightFunctionBtnLayoutHeight = mRightFunctionBtnLayout.getHeight();
                            // The right-side layout counts only while it is visible.
                            if (mRightFunctionBtnLayout.getVisibility() == View.VISIBLE && (x2 < mStartX && mStartX < x2 + mRightFunctionBtnLayoutWidth) && (y2 < mStartY && mStartY < y2 + mRightFunctionBtnLayoutHeight)) {
                                isTouchOnRightFunctionBtnLayout = true;
                            }


                            int[] locationOnScreen3 = new int[2];
                            mHomePageVoiceOrTextLayout.getLocationOnScreen(locationOnScreen3);
                            int x3 = locationOnScreen3[0];
                            int y3 = locationOnScreen3[1];
                            LogN.dt("mHomePageVoiceOrTextLayout LocationOnScreen x3: " + x3 + ", y3: " + y3);
                            int mHomePageVoiceOrTextLayoutWidth = mHomePageVoiceOrTextLayout.getWidth();
                            int mHomePageVoiceOrTextLayouHeight = mHomePageVoiceOrTextLayout.getHeight();
                            if (mHomePageVoiceOrTextLayout.getVisibility() == View.VISIBLE && (x3 < mStartX && mStartX < x3 + mHomePageVoiceOrTextLayoutWidth) && (y3 < mStartY && mStartY < y3 + mHomePageVoiceOrTextLayouHeight)) {
                                isTouchOnBottomVoicOrTextLayout = true;
                            }
                            // A long-press is armed only when the press lands outside every
                            // tracked region.
                            if (!isTouchOnCommentAndVideoController && !isTouchOnRightFunctionBtnLayout && !isTouchOnBottomVoicOrTextLayout && !isClickCloudOrLocal) {
                                messageHandler.postDelayed(longPressRunnable, TIMEOUT);
                            }
                            break;
                        // Once a move is detected, the rest of the gesture is ignored here; with
                        // more than two pointers, the list is told not to intercept.
                        case MotionEvent.ACTION_MOVE:
                            LogN.dt(TAG, "on touch move.");
                            if (isMove) {
                                LogN.dt(TAG, "on touch move is moving.");
                                return;
                            }
                            if (event.getPointerCount() > 2) {
                                forbidSlidingMenu();
                                mFeedFlowRecyclerView.requestDisallowInterceptTouchEvent(true);
                                LogN.dt(TAG, "on touch move multi touch.");
                                return;
                            }
                            // The long-press is cancelled once the finger moves more than 5 pixels
                            // on either axis; for example, a down at (100, 200) followed by (103,
                            // 206) moves 6 on y.
                            if (Math.abs(event.getX() - mStartX) > 5 || Math.abs(event.getY() - mStartY) > 5) {
                                isMove = true;
                                messageHandler.removeCallbacks(longPressRunnable);
                            }

                            // A drag that started on the comment or video control, while the page
                            // is not showing all items, is kept away from the pager so the control
                            // gets the scroll.
                            if (isTouchOnCommentAndVideoController && currViewHolder != null && !currViewHolder.getIsShowAllItem()) {
                                LogN.dt(TAG, "on touch is touch on comment or video controller.");
                                mFeedFlowRecyclerView.requestDisallowInterceptTouchEvent(true);
                                return;
                            }
                            break;
                        // A second finger enables zoom on the page's photo and stops nested
                        // scrolling until a finger lifts.
                        case MotionEvent.ACTION_POINTER_DOWN:
                            if (currViewHolder != null) {
                                currViewHolder.photoHolder().enablePhotoView();
                            }
                            mFeedFlowRecyclerView.setNestedScrollingEnabled(false);
                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            mFeedFlowRecyclerView.setNestedScrollingEnabled(true);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        // Up and cancel both end the gesture the same way: the pending long-press
                        // is removed and every flag is reset for the next DOWN.
                        case MotionEvent.ACTION_UP:
                            LogN.dt(TAG, "on touch up cancel.");
                            if (event.getPointerCount() < 2) {
                                LogUtil.v("ACTION_UP pointerCount < 2, so unForbidSlidingMenu");
                            }
                            if (!isMove && !isTouchOnCommentAndVideoController && !isTouchOnRightFunctionBtnLayout && !isTouchOnBottomVoicOrTextLayout && !isClickCloudOrLocal && !isOnAnimatorLoveLongPress) {
                                DynInfoBean dynInfoBean = dataHolder.getDynamicByPos(currentPosition);
                                if (dynInfoBean != null) {
                                    "LocationRes".equals(dynInfoBean.getUserName());
                                }
                            }
                            messageHandler.removeCallbacks(longPressRunnable);

                            isTouchOnCommentAndVideoController = false;
                            isTouchOnRightFunctionBtnLayout = false;
                            isTouchOnBottomVoicOrTextLayout = false;
                            isClickCloudOrLocal = false;
                            isMove = false;
                            isOnAnimatorLoveLongPress = false;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogN.dt(TAG, "on touch End.");
            }
        };
    }


    public void forbidSlidingMenu() {

    }

    public void updateUnreadCount() {

    }



    /**
     * Runs after TIMEOUT when no move or up has arrived. It sets isOnAnimatorLoveLongPress, which
     * makes the following UP skip tap handling, then opens the comment dialog for the current
     * item, except for items whose user name equals "LocationRes".
     */
    private Runnable longPressRunnable = new Runnable() {
        public void run() {
            isOnAnimatorLoveLongPress = true;
            {
                DynInfoBean dynInfoBean = dataHolder.getDynamicByPos(currentPosition);
                //长按时弹出评论框
                if (dynInfoBean != null && !"LocationRes".equals(dynInfoBean.getUserName())) {
                    if (currViewHolder != null) {
                        currViewHolder.showCommentDialog(null, true);
                    }
                }
            }
        }
    };
}
