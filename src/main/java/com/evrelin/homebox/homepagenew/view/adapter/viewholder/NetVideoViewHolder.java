/*
 * Shows one video post in the paged feed and ties playback to page visibility. bindView wires the
 * post into the like menu, binds the shared player to the view only when isCanPlay() holds, and
 * installs a touch detector whose double tap likes an unliked post with a heart animation.
 * onPageIn marks the holder visible and rebinds the stored post to start playback; onPageOut, or a
 * refused permission, pauses it. onRecycled unbinds the player and forgets the post. Permission
 * comes from an optional callback that is asked again on every check.
 */
package com.evrelin.homebox.homepagenew.view.adapter.viewholder;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.databinding.ItemHomepageNetVideoBinding;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepagenew.model.videoplayer.IDynVideoPlayer;
import com.evrelin.homebox.homepagenew.view.interfaces.IAllowPlayVideoCallback;
import com.evrelin.homebox.homepagenew.view.interfaces.IDynMenu;
import com.evrelin.homebox.homepagenew.view.interfaces.IShowDynInfo;
import com.evrelin.homebox.homepagenew.view.view.DynMenu;
import com.evrelin.homebox.utils.AnimatorLoveUtils;

import java.util.List;

public class NetVideoViewHolder extends PagerRecycleableViewHolder implements IShowDynInfo, IDynMenu {
    private static final String TAG = "NetVideoViewHolder";
    private ItemHomepageNetVideoBinding mBinding;
    private DynMenu.DynInfoDynMenuCallback mDynMenuCallback;
    /**
     * Player supplied by the owner; this holder only binds it to its view and unbinds it on
     * recycle.
     */
    private final IDynVideoPlayer mVideoPlayer;
    /**
     * Post from the last bindView, kept so onPageIn can rebind it; it is null after recycling.
     */
    private MyDynInfoBean mBean;
    private IAllowPlayVideoCallback mAllowPlayVideoCallback;


    public NetVideoViewHolder(View itemView, final IDynVideoPlayer videoPlayer, IAllowPlayVideoCallback allowPlayVideoCallback) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
        mVideoPlayer = videoPlayer;
        mAllowPlayVideoCallback = allowPlayVideoCallback;
    }

    public ItemHomepageNetVideoBinding getBinding() {
        return mBinding;
    }

    @Override
    public void bindView(MyDynInfoBean item, List<MyDynInfoBean> items, int indexInItems) {
        mBean = item;

        bindDynMenu(mBean);
        bindVideoView(mBean);
    }

    private void bindVideoView(MyDynInfoBean bean) {
        // The page must be shown. No callback means no permission is needed.
        if (isCanPlay())
            mBinding.videoView.bindVideoPlayer(mVideoPlayer, bean.getResUrl(), bean.getResBPreviewUrl());

        // A new detector is built on each bind. onDown returns true so the touch listener consumes
        // the down event and the following taps reach the detector.
        final GestureDetector gestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // As with pictures, only an unliked post reacts; a liked one returns false and
                // stays liked.
                if (!"1".equals(bean.getIsPraised())) {
                    AnimatorLoveUtils.showLoveAnimation((ViewGroup) itemView.getParent().getParent().getParent(), (int) e.getX(), (int) e.getY());
                    mBinding.dynMenu.clickLikeButton();

                    return true;
                }
                return false;
            }
        });

        mBinding.videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void bindDynMenu(MyDynInfoBean dynInfoBean) {
        if (mBinding != null) {
            DynMenu.DynInfoDynMenuCallback callback = getDynMenuCallback();
            if (callback != null) {
                callback.setDynInfo(dynInfoBean);
            }

            DynMenu dynMenu = mBinding.dynMenu;
            dynMenu.setDynMenuCallback(callback);

            dynMenu.getLikeButton().setLiked("1".equals(dynInfoBean.getIsPraised()));
        }
    }

    @Override
    public DynMenu.DynInfoDynMenuCallback getDynMenuCallback() {
        return mDynMenuCallback;
    }

    @Override
    public void setDynMenuCallback(DynMenu.DynInfoDynMenuCallback callback) {
        mDynMenuCallback = callback;
    }


    @Override
    public void onRecycled() {
        Log.e("binstar", "onRecycled");
        mBinding.videoView.unbindVideoPlayer();
        // Cleared so that a later onPageIn finds no post and pauses instead of rebinding stale
        // data.
        mBean = null;
    }

    /**
     * Stays false until the first onPageIn, so a bind made before the page is shown does not
     * attach the player. For example, the adapter binds first, then onPageIn sets this to true and
     * rebinds, which now attaches the player.
     */
    private boolean mInPage = false;

    @Override
    public void onPageOut() {
        mInPage = false;
        mBinding.videoView.pausePlay();
        Log.e("binstar", "onPageOut" + " " + " mBean:" + mBean);
    }

    @Override
    public void onPageIn() {
        mInPage = true;
        Log.e("binstar", "onPageIn" + " " + "isCanPlay():" + isCanPlay() + " mBean:" + mBean);
        // Rebinding, rather than just resuming, attaches the player with the stored post's video
        // and preview URLs.
        if (isCanPlay() && mBean != null) {
            Log.e("binstar", TAG + " onPageIn startPlay");
            bindView(mBean, null, 0);
        } else
            mBinding.videoView.pausePlay();
        Log.e("binstar", TAG + " onPageIn video" + " " + "isCanPlay:" + isCanPlay());
    }

    public boolean isInPage() {
        return mInPage;
    }

    public boolean isCanPlay() {
        Log.e("binstar", TAG + " " + "isCanPlay" + " mAllowPlayVideoCallback:" + mAllowPlayVideoCallback + " "
                + (mAllowPlayVideoCallback != null ? mAllowPlayVideoCallback.isAllowPlayVideo() : "null"));

        // Both page visibility and, when present, the callback must allow playback; if the holder
        // is in the page but the callback returns false, the result is false.
        if (mAllowPlayVideoCallback != null) {
            return isInPage() && mAllowPlayVideoCallback.isAllowPlayVideo();
        }
        return isInPage();
    }
}
