/*
 * Binds one feed page item to its views by combining four sub-holders: praise/comment, photo,
 * video and share. bindDynamicInfo stores the item and its position, switches the shared views
 * between the local layout (user name "LocationRes") and the cloud layout, and then updates each
 * sub-holder. When the page becomes visible, onPageIn hands the shared auto player to every
 * sub-holder, checks whether the video should play, and for cloud items posts a delayed
 * main-thread message that loads interaction data. mPageIn and mPos are set by the page callbacks
 * and checked when that message arrives, so a load that fires after onPageOut or onRecycle does
 * nothing. Double-tap and single-tap on the photo or video go through one shared touch listener.
 */
package com.evrelin.homebox.homepage.view.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.ability.protocol.resource.setphotoauth.SetPhotoAuthReqBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.FamilyInfosManager;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.eventbus.ShowHomePageMenuEvent;
import com.evrelin.homebox.eventbus.ShowScreenModeButtonEvent;
import com.evrelin.homebox.homepage.adapter.FeedFlowAdapter;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepage.love.AnimatorLove;
import com.evrelin.homebox.homepage.view.OnPageShowingListener;
import com.evrelin.homebox.homepage.view.PagerHolder;
import com.evrelin.homebox.network.HttpUtils;
import com.evrelin.homebox.network.base.ApiResponseHttpCallback;
import com.evrelin.homebox.network.interfaces.NetworkService;
import com.evrelin.homebox.network.model.resource_info.ResourceInfoRequest;
import com.evrelin.homebox.network.model.resource_info.ResourceInfoResponse;
import com.evrelin.homebox.network.model.resource_info.ResourceVo;
import com.evrelin.homebox.utils.AnimatorLoveUtils;
import com.evrelin.homebox.utils.AutoPlay2;
import com.evrelin.homebox.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class HomeFlowViewHolder extends RecyclerView.ViewHolder implements PagerHolder {
    private static final String TAG = HomeFlowViewHolder.class.getSimpleName();

    private static final int WHAT_LOAD_INTERACT = 12;
    /**
     * Delay in milliseconds, as sendMessageDelayed expects, between onPageIn and the interaction
     * load.
     */
    private static final long DELAY_LOAD_INTERACT = 30;
    private boolean mPageIn = false;
    /**
     * -1 means no position is bound; loadInteract returns at once for it.
     */
    private int mPos = -1;
    /**
     * Runs on the main looper, so loadInteract and its view updates happen on the UI thread.
     * mPageIn is checked again on delivery because the page may have gone out during the delay,
     * and onPageOut does not remove queued messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_LOAD_INTERACT) {
                if (mPageIn) {
                    loadInteract(mPos);
                }
            }
        }
    };

    //holder
    private DynInfoBean dynInfo;
    private Context context;
    public PraiseCommentHolder pcHolder;//点赞视图
    private HomePhotoHolder hpHolder;//照片视图
    private HomeVideoHolder hvHolder;//视频视图
    private HomeShareHolder hsHolder;//分享视图

    ViewSizeFetcher sizeFetcher;
    private View mVideoView;
    private View videoProgressLayout;
    private ImageView thumb;
    private ImageView voice;
    private TextView voiceDuration;

    private ImageView visitPermission;

    private RelativeLayout permissionLayout;//好友相册修改权限
    private LinearLayout mineMoreLayout;//点赞、评论、分享布局
    private TextView tvFromLocation;
    private TextView tvReleaseFamily;

    /**
     * Resource-info button, shown and wired only when bindDynamicInfo gets isShowAllItem true.
     */
    private final View mImgResourceInfo;

    /**
     * Used after interaction data loads so the adapter can refresh the item at the given position.
     */
    public interface NotifyDataSetChangeCallback {
        public void notifyDataSetChanged(int position);
    }
    private final AutoPlay2<MyDynInfoBean> mAutoPlayer;
    private NotifyDataSetChangeCallback mNotifyDataSetChangeCallback;

    public HomeFlowViewHolder(View view,
                              ViewSizeFetcher sizeFetcher,
                              FeedFlowAdapter.OnSingleClickListener onsinglelistener,
                              OnPageShowingListener onPageShowingListener,
                              boolean showLove, AutoPlay2<MyDynInfoBean> autoPlayer, boolean showAllItem,
                              NotifyDataSetChangeCallback notifyDataSetChangeCallback) {
        super(view);
        mImgResourceInfo = view.findViewById(R.id.img_resource_info);
        mNotifyDataSetChangeCallback = notifyDataSetChangeCallback;
        context = view.getContext();
        this.sizeFetcher = sizeFetcher;
        pcHolder = new PraiseCommentHolder(this, showAllItem,mNotifyDataSetChangeCallback);
        hpHolder = new HomePhotoHolder(this,showLove);
        hvHolder = new HomeVideoHolder(this, onPageShowingListener);
        hsHolder = new HomeShareHolder(view);
        mVideoView = view.findViewById(R.id.video_view);
        videoProgressLayout = view.findViewById(R.id.layout_video_progress);
        thumb = (ImageView) view.findViewById(R.id.img_thumb);
        visitPermission = (ImageView) view.findViewById(R.id.permission_iv);

        permissionLayout = (RelativeLayout) view.findViewById(R.id.permission_layout);//好友相册修改权限
        mineMoreLayout = (LinearLayout) view.findViewById(R.id.mine_album_more_layout);//点赞、评论、分享布局
        tvFromLocation = (TextView) view.findViewById(R.id.tv_from_location);
        tvReleaseFamily = (TextView) view.findViewById(R.id.tv_release_family);

        // Shared by the photo and video holders. A double-tap likes only cloud items whose
        // isPraised is not "1", so repeat double-taps on a liked item do nothing. A single tap
        // calls the adapter's listener first and then toggles the comment list.
        AnimatorLove.OnTouchEventListener onTouchEventListener = new AnimatorLove.OnTouchEventListener() {
            @Override
            public void onDoubleClick(ViewGroup viewGroup, int x, int y) {
                //局域网内相册点赞隐藏
            	if (!isFromLocal() && dynInfo != null && !"1".equals(dynInfo.getIsPraised())) {
                    AnimatorLoveUtils.showLoveAnimation(viewGroup, x, y);
                    pcHolder.doLike();
                    EventBus.getDefault().post(new ShowHomePageMenuEvent());
                }
            }

            @Override
            public void onClick() {
                if (null != onsinglelistener) {
                    onsinglelistener.onSingleClick();
                }
                if (pcHolder != null) {
                    pcHolder.toggleCommentsVisible();
                }
            }
        };
        hvHolder.setOnDoubleOrSingleListener(onTouchEventListener);
        hpHolder.setOnDoubleOrSingleListener(onTouchEventListener);
        mAutoPlayer = autoPlayer;
    }

    /**
     * Resets every sub-holder and clears mPos, which turns any interaction load still queued into
     * a no-op.
     */
    public void onRecycle() {
        hsHolder.onRecycle();
        hpHolder.onRecycle();
        hvHolder.onRecycle();
        pcHolder.onRecycle();
        mPos = -1;
    }

    /**
     * Releases the video player and resets the photo view before detaching the auto player from
     * all four sub-holders, then recycles and marks the page as out.
     */
    @Override
    public void onPageOut() {
        hvHolder.releaseVideoPlayer();
        hpHolder.resetPhotoView();
        hvHolder.setAutoPlayer(null);
        hpHolder.setAutoPlayer(null);
        pcHolder.setAutoPlayer(null);
        hsHolder.setAutoPlayer(null);
        onRecycle();
        if (mPageIn) {
            mPageIn = false;
        }
        mPos = -1;
    }

    @Override
    public void onPageIn() {
        // The video check runs before the auto player is attached to the sub-holders.
        hvHolder.checkToPlay();
        hvHolder.setAutoPlayer(mAutoPlayer);
        hpHolder.setAutoPlayer(mAutoPlayer);
        pcHolder.setAutoPlayer(mAutoPlayer);
        hsHolder.setAutoPlayer(mAutoPlayer);
        mPageIn = true;
        // Only cloud items load interactions. A new message is queued on every call, so repeated
        // onPageIn calls can queue several loads.
        if (!isFromLocal()) {
            Message msg = new Message();
            msg.what = WHAT_LOAD_INTERACT;
            mHandler.sendMessageDelayed(msg, DELAY_LOAD_INTERACT);
        }
        // Posts (false, true) for a video item and (true, false) for any other item.
        if (isCurrentVideo()) {
            EventBus.getDefault().post(new ShowScreenModeButtonEvent(false, true));
        }else{
            EventBus.getDefault().post(new ShowScreenModeButtonEvent(true, false));
        }
    }

    public void onActivityQuit(boolean isQuit) {
        if (isCurrentVideo()) {
            hvHolder.setQuit(isQuit);
        }
    }

    /**
     * An item is local only when its user name is exactly "LocationRes"; a null item or a null
     * name counts as cloud.
     */
    public boolean isFromLocal() {
        return dynInfo != null && dynInfo.getUserName() != null && dynInfo.getUserName().equals("LocationRes");
    }

    public DynInfoBean getDynInfo() {
        return dynInfo;
    }

    /**
     * 是否是视频
     */
    private boolean isCurrentVideo(){

        // A video needs both resType "2" and a non-empty resUrl. An item of type "2" with an empty
        // URL is handled as a non-video.
        if (dynInfo != null && !TextUtils.isEmpty(dynInfo.getResUrl())
                && "2".equals(dynInfo.getResType())) {

            return true;
        }else{

            return false;
        }
    }

	/**
	 * The item and position are stored first because isFromLocal, isCurrentVideo and the later
	 * helpers all read dynInfo. The sub-holders are updated only after the shared views are
	 * switched.
	 */
	public void bindDynamicInfo(boolean rebind, MyDynInfoBean dynamicInfo, boolean isShowAllItem, int pos) {
        dynInfo = dynamicInfo;
	    mPos = pos;
        boolean isFromLocal = isFromLocal();
        if (isFromLocal) {
            updateByLocalRes();
        } else {
            updateByCloudRes();
        }

        if (isCurrentVideo()) {
            mVideoView.setVisibility(View.VISIBLE);
            videoProgressLayout.setVisibility(View.VISIBLE);
        } else {
            // For non-video items, local ones keep the progress area INVISIBLE so its space stays
            // reserved, while cloud ones use GONE.
            if (isFromLocal()) {
                videoProgressLayout.setVisibility(View.INVISIBLE);
            } else {
                videoProgressLayout.setVisibility(View.GONE);
            }

            mVideoView.setVisibility(View.GONE);
        }

        hpHolder.updateByBean(dynamicInfo, isShowAllItem);
        hvHolder.updateByBean(dynamicInfo);
        hsHolder.updateByBean(dynamicInfo, pos, isFromLocal);
        pcHolder.updateByBean(dynamicInfo, pos, isFromLocal);
        pcHolder.setCommentsListVisibleStatus(isShowAllItem);

        // Runs after updateByCloudRes, so for cloud items the permission icon is shown again
        // (only for the user's own items) even though that method hid it.
        if (!isFromLocal()) {
            //不是局域网内相册
            hsHolder.shareIv.setVisibility(View.GONE);
            hsHolder.shareLayout.setVisibility(View.GONE);
            mineMoreLayout.setVisibility(View.VISIBLE);
            visitPermission.setVisibility(View.VISIBLE);
            // This runs right after the icon is made VISIBLE, which is the state that method
            // requires; it hides the icon again unless the item belongs to the logged-in user.
            showVisitPermissionImgV();
        }
        // Rebinding a video item recycles the video holder and re-runs onPageIn. That call also
        // queues another interaction load and posts the screen-mode event.
        if(isCurrentVideo() && rebind){
            hvHolder.onRecycle();
            onPageIn();
        }

        if (isShowAllItem) {
            mImgResourceInfo.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind and captures dynamicInfo, so it requests the
            // item bound at that moment. The request runs on the io scheduler and the result is
            // delivered on the main thread.
            mImgResourceInfo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HttpUtils.getHttpService(NetworkService.class)
                            .getResourceInfo(new ResourceInfoRequest(dynamicInfo.getDynId()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiResponseHttpCallback<ResourceInfoResponse

                                    >() {
                                @Override
                                protected void onSuccess(ResourceInfoResponse response) {
                                    ResourceVo resource = response.getResource();
                                    // The dialog opens only when the response carries a resource.
                                    if (resource != null) {
                                        Utils.showResourceInfoDialog(HomeFlowViewHolder.this.context, resource);
                                    }
                                }

                                @Override
                                protected void onReturnError(String retCode, String retMsg) {

                                }

                                @Override
                                protected void onNetworkError(HttpException httpException) {

                                }
                            });
                }
            });
        } else {
            mImgResourceInfo.setVisibility(View.GONE);
        }
	}

    /**
     * Local items hide the interaction bar and the permission icon and show the from-location
     * label. The family label is made INVISIBLE, so its space is kept.
     */
    private void updateByLocalRes() {
        mineMoreLayout.setVisibility(View.GONE);
        visitPermission.setVisibility(View.GONE);
        tvReleaseFamily.setVisibility(View.INVISIBLE);
        tvFromLocation.setVisibility(View.VISIBLE);
    }

    /**
     * The family label is made VISIBLE here, but showDynamic may hide it again.
     */
    private void updateByCloudRes() {
        tvReleaseFamily.setVisibility(View.VISIBLE);
        mineMoreLayout.setVisibility(View.VISIBLE);
        visitPermission.setVisibility(View.GONE);
        tvFromLocation.setVisibility(View.GONE);
        showDynamic();
    }

    /**
     * 显示访问权限小图标
     */
    private void showVisitPermissionImgV() {
        // Acts only when the icon is currently visible. For the user's own item it shows the "ok"
        // image when visitType is "1" and the "no" image for any other value; for other users'
        // items it hides the icon.
        String dynUserId = dynInfo.getUserId();
        String loginUserId = MyApplication.getLoginInfo().getUserId();
        //如果显示了权限
        if(visitPermission.getVisibility()==View.VISIBLE) {
            // Ownership is compared case-insensitively; an empty item user id never counts as own.
            if (!TextUtils.isEmpty(dynUserId) && dynUserId.equalsIgnoreCase(loginUserId)) {
                //自己相册
                //可访问 -> 0不可访问 1可访问
                final String canVisitFlag = dynInfo.getVisitType();
                if (String.valueOf(1).equalsIgnoreCase(canVisitFlag)) {
                    //已经允许好友访问
                    visitPermission.setImageResource(R.drawable.album_visit_permission_ok);
                } else {
                    //不允许好友访问
                    visitPermission.setImageResource(R.drawable.album_visit_permission_no);
                }
            }else{
                visitPermission.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 修改照片的访问权限
     */
    private void modifyVisitPermission(String oldVisitType) {
        // Sends the flipped visit type for this single item. For example, old "1" sends "0", old
        // "0" sends "1", and any other non-empty value sends "". If oldVisitType or dynId is
        // empty, no request is sent.
        String dynId = dynInfo.getDynId();
        if (!TextUtils.isEmpty(oldVisitType) && !TextUtils.isEmpty(dynId)) {
            final String visitTypeStr;
            if (oldVisitType.equals("1")) {

                visitTypeStr = "0";
            } else if (oldVisitType.equals("0")) {

                visitTypeStr = "1";
            } else {
                visitTypeStr = "";
            }
            ArrayList<String> dynList = new ArrayList<>();
            dynList.add(dynId);
            SetPhotoAuthReqBean authReqBean = new SetPhotoAuthReqBean();
            authReqBean.setDynList(dynList);
            authReqBean.setVisitType(visitTypeStr);
            BelvilorSdk.getInstance().userHomeSetPhotoAuth(authReqBean, new ApiCallback<BaseResponse>
                    () {
                @Override
                public void onResponse(boolean isSuccess, int responseCode, BaseResponse response) {
                    if (isSuccess) {
                        // On success the new type is stored in dynInfo and the icon is updated,
                        // with a toast.
                        updateModifyPermission(visitTypeStr, true);
                    } else {
                        String msg = response.getRetMsg() + responseCode;
                    }
                }
            });
        }
    }

    /**
     * 更新修改权限图片
     */
    private void updateModifyPermission(String visitType, boolean isSuccess) {
        // Any visitType other than "1", including "", shows the "no" image. isSuccess only decides
        // whether a toast appears.
        dynInfo.setVisitType(visitType);
        if (null != visitPermission) {
            if (String.valueOf(1).equalsIgnoreCase(visitType)) {
                visitPermission.setImageResource(R.drawable.album_visit_permission_ok);
                if (isSuccess) {
                    ToastUtil.showByShortDuration(context, R.string.msg_has_visit_permission_to_friend);
                }
            } else {
                visitPermission.setImageResource(R.drawable.album_visit_permission_no);
                if (isSuccess) {
                    ToastUtil.showByShortDuration(context, R.string.msg_no_visit_permission_to_friend);
                }
            }
        }
    }

    /**
     * 显示所属家庭
     */
    private void showDynamic() {
        // When AppUtils.isUpload returns true for the media id, the family tag is hidden, just as
        // when the home id or home name is empty.
        boolean isFromLocal = AppUtils.isUpload(dynInfo.getMediaId());
        if (StringUtil.isEmpty(dynInfo.getHomeId()) || StringUtil.isEmpty(dynInfo.getHomeName())
                || isFromLocal) {
            //没有关联家庭隐藏
            tvReleaseFamily.setText("");
            tvReleaseFamily.setVisibility(View.GONE);
        } else {
            if (StringUtil.isEmpty(dynInfo.getHomeId()) || StringUtil.isEmpty(dynInfo.getHomeName()
                    )) {
                //没有关联家庭隐藏
                tvReleaseFamily.setText("");
                tvReleaseFamily.setVisibility(View.GONE);
            } else {
                List<FamilyBaseInfo> familyBaseInfos = FamilyInfosManager.getInstance().getAllMyFamilys();
                // If no families are loaded, the label keeps its current text and visibility;
                // updateByCloudRes has just made it VISIBLE.
                if (familyBaseInfos == null || familyBaseInfos.isEmpty()) {
                } else {
                    //关联家庭显示
                    tvReleaseFamily.setVisibility(View.VISIBLE);
                    // Formats the tag from the home name, for example "Home" becomes "#Home".
                    tvReleaseFamily.setText("#" + dynInfo.getHomeName());
                }
            }
        }
    }

    /**
     * Skips the dialog when the comment was written by the logged-in user.
     */
    public void showCommentDialog(CommonExlfBean commonExlfBean,boolean isShowAllItem) {
        if (isNotCurrentUser(commonExlfBean.getUserId())) {
            pcHolder.showCommentDialog(commonExlfBean,isShowAllItem);
        }
    }

    /**
     * 服务器返回的评论不是当前用户发送的评论
     */
    private boolean isNotCurrentUser(String userId) {
        // Returns false when there is no login info, so no dialog is shown then. The user id match
        // is case-sensitive here, unlike the ownership check in showVisitPermissionImgV.
        return MyApplication.getLoginInfo() != null
                && !MyApplication.getLoginInfo().getUserId().equals(userId) ;
    }

    public boolean getIsShowAllItem() {
        return pcHolder.isShowAllItem;
    }

    public HomePhotoHolder photoHolder() {
        return hpHolder;
    }

    public HomeVideoHolder videoHolder() {
        return hvHolder;
    }

    public PraiseCommentHolder praiseCommentHolder() {
        return pcHolder;
    }

    /**
     * The handler passes mPos as it is at delivery time, so a recycle during the delay yields -1
     * and an early return. The page-in and local checks repeat the guards because loadInteract can
     * be reached after the state has changed.
     */
    private void loadInteract(final int position) {
        if (position == -1) {
            return;
        }
        if (!mPageIn) {
            return;
        }
        if (isFromLocal()) {
            return;
        }

        if (pcHolder != null) {
            // The callback captures the position this load was scheduled for, not mPos at the time
            // it completes.
            pcHolder.loadInteract(new Runnable() {
                @Override
                public void run() {
                    if (mNotifyDataSetChangeCallback != null) {
                        mNotifyDataSetChangeCallback.notifyDataSetChanged(position);
                    }
                }
            }, false);
        }
    }
}
