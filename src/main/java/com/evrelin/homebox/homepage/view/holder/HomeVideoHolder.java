/*
 * Plays a feed item's video inside a RecyclerView row and keeps the row's controls in step with
 * the player. updateByBean stores the item and loads its thumbnail, and checkToPlay then releases
 * any old player and builds a new one. The new player is prepared at once if the TextureView
 * surface exists, or later from the surface listener. PlayerCallback starts playback when the
 * player is prepared and sets up the seek bar and duration on the first frame. A Handler loop then
 * copies the play position into the seek bar until it is stopped, and releaseVideoPlayer tears
 * everything down.
 */
package com.evrelin.homebox.homepage.view.holder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.belvilor.ability.protocol.resource.dynlist.DynInfoBean;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.cachelibrary.CacheSdk;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.MediaVoiceManager;
import com.evrelin.homebox.common.view.BothLineProgress;
import com.evrelin.homebox.homepage.comments.MyDynInfoBean;
import com.evrelin.homebox.homepage.love.AnimatorLove;
import com.evrelin.homebox.homepage.view.OnPageShowingListener;
import com.evrelin.homebox.utils.AutoPlay2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.Locale;

public class HomeVideoHolder {
    private final static String TAG = HomeVideoHolder.class.getSimpleName();
    private final static String VIDEO_DEBUG_TAG = "VideoPlayer ";
    private Context context;
    /**
     * Set when the player is built before the TextureView has a surface; onSurfaceTextureAvailable
     * then runs prepareVideo and prepareVideo clears it, so preparation happens once.
     */
    private boolean needPrepareDelay = false;
    private PhotoView imgThumb;
    private TextureView mTextureView;
    private ImageView playIv;
    private ImageView centerPlayIv;
    /**
     * True from onCircleStart until onFirstFrameStart; pauseVideo calls in that window are
     * deferred through needPauseDelay and replayed on the first frame.
     */
    private boolean isCircleStarting;
    private boolean needPauseDelay;
    private SeekBar videoSeekBar;
    private TextView videoProgressTv;
    private BothLineProgress mBothLineProgress;
    private FrameLayout frameLayout;
    private ImageView ivWaiting;
    private DynInfoBean dynInfo;
    /**
     * Last state read by pauseVideo; written only there.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;
    private AliyunVodPlayer mPlayer;
    private PlayerCallback playerCallback = new PlayerCallback();
    private RecyclerView.ViewHolder viewHolder;
    private OnPageShowingListener mOnPageShowingListener;
    private Handler mHandler = new Handler();
    /**
     * Guards startPosRefresh so only one posRunnable loop is ever queued; a second post would
     * double the refresh rate.
     */
    private boolean isPosRunnableStated;
    private Runnable posRunnable = new Runnable() {

        @Override
        public void run() {

            // Reposts itself every 200 ms while a player exists; progress is in whole seconds,
            // e.g. 12,345 ms gives 12. Only stopPosRefresh or a null player ends the loop.
            if (mPlayer != null) {
                int curPos = (int) mPlayer.getCurrentPosition();
                videoSeekBar.setProgress(curPos / 1000);
                mHandler.postDelayed(posRunnable, 200L);
            }
        }
    };
    private AutoPlay2<MyDynInfoBean> mAutoPlayer;
    /**
     * When true, startVideo pauses straight after starting, so playback never continues.
     */
    private boolean isQuit = false;
    /**
     * Tracks whether the waiting AnimationDrawable was started, so start and stop each run once
     * per loading phase.
     */
    private boolean mShowingLoadingAnim = false;
    private AnimatorLove.OnTouchEventListener mOnDoubleOrSingleListener;

    public void setQuit(boolean quit) {
        isQuit = quit;
    }

    HomeVideoHolder(RecyclerView.ViewHolder viewHolder, OnPageShowingListener onPageShowingListener) {
        this.viewHolder = viewHolder;
        context = viewHolder.itemView.getContext();
        mOnPageShowingListener = onPageShowingListener;
        imgThumb = (PhotoView) viewHolder.itemView.findViewById(R.id.img_thumb);
        mTextureView = (TextureView) viewHolder.itemView.findViewById(R.id.video_view);
        playIv = (ImageView) viewHolder.itemView.findViewById(R.id.iv_play);
        centerPlayIv = (ImageView) viewHolder.itemView.findViewById(R.id.iv_center_play);
        videoSeekBar = (SeekBar) viewHolder.itemView.findViewById(R.id.video_seek_bar);
        videoProgressTv = (TextView) viewHolder.itemView.findViewById(R.id.tv_video_progress);
        mBothLineProgress = (BothLineProgress) viewHolder.itemView.findViewById(R.id.loading_progress);
        frameLayout = viewHolder.itemView.findViewById(R.id.item_feed_flow_frame);
        ivWaiting = viewHolder.itemView.findViewById(R.id.item_feed_flow_iv_waiting);
        // onDown must return true or the detector drops the rest of the gesture and no tap or
        // double tap is reported.
        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        // No player exists yet, so this shows the thumbnail, zeroes the seek bar and disables the
        // play button.
        changeViewStatus();
        // Center button can only resume: it does nothing unless the player is Paused.
        centerPlayIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    if (mPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
                        mPlayer.resume();
                        startPosRefresh();
                        MediaVoiceManager.stopPlay();
                        changeViewStatus();
                    }
                }
            }
        });
        // Toggles playback; any state other than Paused is treated as a pause request.
        playIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    if (mPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
                        mPlayer.resume();
                        startPosRefresh();
                        MediaVoiceManager.stopPlay();
                        changeViewStatus();
                    } else {
                        mPlayer.pause();
                        stopPosRefresh();
                        changeViewStatus();
                    }
                }
            }
        });
        // Progress is in seconds; the refresh loop stops while dragging so it doesn't move the
        // thumb under the finger. Releasing at 7 seeks to 7000 ms, and onSeekComplete restarts the
        // loop.
        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int curPos = seekBar.getProgress();
                LogUtil.i(VIDEO_DEBUG_TAG, "onStopTrackingTouch progress:" + curPos);
                if (mPlayer != null) {
                    mPlayer.seekTo(curPos * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopPosRefresh();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        mTextureView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return gestureDetector.onTouchEvent(event);
            }
        });

        // One listener is shared by the video's detector and the PhotoView, so taps on the
        // thumbnail and the video reach mOnDoubleOrSingleListener the same way; a single tap
        // reports unhandled when no listener is set.
        GestureDetector.OnDoubleTapListener onDoubleTapListener = new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnDoubleOrSingleListener != null) {
                    mOnDoubleOrSingleListener.onClick();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {

                if (mOnDoubleOrSingleListener != null) {
                    mOnDoubleOrSingleListener.onDoubleClick((ViewGroup) viewHolder.itemView, (int) e.getX(), (int) e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        };
        gestureDetector.setOnDoubleTapListener(onDoubleTapListener);
        imgThumb.setOnDoubleTapListener(onDoubleTapListener);
    }

    /**
     * Ends the loading UI and detaches the auto-player so this row no longer reports load
     * completion; the player itself is freed by releaseVideoPlayer.
     */
    void onRecycle() {
        mBothLineProgress.finishProgress();
        mAutoPlayer = null;
        stopVideoLoadingAnim();
    }

    /**
     * Non-video items only get the stored bean and a control refresh; video items also get a Glide
     * thumbnail.
     */
    void updateByBean(DynInfoBean dynInfoBean) {
        dynInfo = dynInfoBean;
        changeViewStatus();
        if (isCurrentVideo()) {
            LogN.dt(TAG, "load home page video.");
            // Resets zoom so a reused PhotoView doesn't keep the previous item's scale.
            if (imgThumb instanceof PhotoView) {
                ((PhotoView) imgThumb).setScale(1);
            }
            String file = CacheSdk.getInstance(context).getFilePath(dynInfoBean.getResUrl());
            // Falls back to the remote URL when the cache has no path, the file is gone, or the
            // row is at adapter position 0.
            if (StringUtil.isEmpty(file) || !new File(file).exists() || this.viewHolder.getAdapterPosition() == 0) {
                file = dynInfoBean.getResUrl();
            }
            LogN.d("load video url: " + file);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.black_deep)
                    .error(R.mipmap.bg_photo_load_error);
            Glide.with(context)
                    .load(file)
                    .thumbnail(0.3f)
                    .apply(options)
                    .into(imgThumb);
        }
    }


    /**
     * Always releases first, so the holder owns at most one player; a new one is built only for
     * video items.
     */
    void checkToPlay() {
        releaseVideoPlayer();
        if (isCurrentVideo()) {
            changeViewStatus();
            initVideoPlayer();
        }
    }

    /**
     * Only a non-empty resUrl with resType "2" or "1002" counts as a video.
     */
    private boolean isCurrentVideo() {
        return dynInfo != null && !TextUtils.isEmpty(dynInfo.getResUrl())
                && ("2".equals(dynInfo.getResType()) || "1002".equals(dynInfo.getResType()));
    }

    //初始化播放器
    private void initVideoPlayer() {
        LogN.d(VIDEO_DEBUG_TAG, "initVideoPlayer");

        //1）创建播放器
        mPlayer = new AliyunVodPlayer(context);
        // Circle play is turned off.
        mPlayer.setCirclePlay(false);
        //2）设置准备回调
        mPlayer.setOnPreparedListener(playerCallback);
        //3）设置播放器失败回调
        mPlayer.setOnErrorListener(playerCallback);
        //设置一帧渲染完成回调，播放器开始播放
        mPlayer.setOnFirstFrameStartListener(playerCallback);
        mPlayer.setOnCircleStartListener(playerCallback);
        mPlayer.setOnSeekCompleteListener(playerCallback);
        // The progress line and waiting animation run until onFirstFrameStart or onRecycle stops
        // them.
        mBothLineProgress.startRunProgress();
        showVideoLoadingAnim();
        if (mTextureView.isAvailable()) {
            LogN.d(VIDEO_DEBUG_TAG, "TextureView.is Available.");
            prepareVideo();
        } else {
            needPrepareDelay = true;
            LogN.d(VIDEO_DEBUG_TAG, "TextureView.is not Available. needPrepareDelay");
        }
        // Installed on each init and removed in releaseVideoPlayer; because it prepares only while
        // needPrepareDelay is set, a surface recreated after preparation does not trigger a second
        // prepare.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                LogN.d(VIDEO_DEBUG_TAG, "onSurfaceTextureAvailable,needPrepareDelay:" + needPrepareDelay);
                if (mPlayer != null && needPrepareDelay) {
                    prepareVideo();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                // Tells the player the surface size changed so it can adjust output.
                if (mPlayer != null)
                    mPlayer.surfaceChanged();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                LogN.i(VIDEO_DEBUG_TAG, "onSurfaceTextureDestroyed");
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    private void prepareVideo() {
        LogN.d(VIDEO_DEBUG_TAG, "prepareVideo");
        // Cleared first so the surface listener cannot prepare a second time.
        needPrepareDelay = false;
        if (mPlayer != null) {
            // Wraps the current SurfaceTexture. The source is always the remote resUrl, not the
            // cached file used for the thumbnail. prepareAsync returns at once; onPrepared
            // follows.
            mPlayer.setSurface(new Surface(mTextureView.getSurfaceTexture()));
            AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            alsb.setSource(dynInfo.getResUrl());
            AliyunLocalSource build = alsb.build();
            mPlayer.prepareAsync(build);
        }

    }

    /**
     * Stops any MediaVoiceManager audio so it doesn't overlap the video.
     */
    public void startVideo() {
        if (mPlayer != null) {
            mPlayer.start();
        }
        MediaVoiceManager.stopPlay();
        if (isQuit) {
            pauseVideo();
        }
    }

    /**
     * Pause requests during a circle restart are only recorded and run later in onFirstFrameStart.
     */
    public void pauseVideo() {
        if (isCircleStarting) {
            //循环播放时，异步延迟执行触发器的暂停
            needPauseDelay = true;
            return;
        }
        stopPosRefresh();
        if (mPlayer != null) {
            // Only a player that is playing and in the Started state is paused; other states are
            // left alone.
            if (mPlayer.isPlaying()) {
                mPlayerState = mPlayer.getPlayerState();
                LogN.d(VIDEO_DEBUG_TAG, "pauseVideo mPlayerState = " + mPlayerState);
                if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
                    mPlayer.pause();
                    changeViewStatus();
                }

            }
        }
        // Reached after a real pause attempt, so a deferred request is not replayed.
        needPauseDelay = false;

    }

    /**
     * Goes through startVideo, so the isQuit check can still pause it at once.
     */
    public void resumeVideo() {
        if (mPlayer != null) {
            startVideo();
            startPosRefresh();
            MediaVoiceManager.stopPlay();
            changeViewStatus();
        }
    }

    /**
     * Disables the play button, stops the refresh loop, releases MediaVoiceManager, then stops and
     * frees the player; mPlayer becomes null, which the callbacks and loop check.
     */
    void releaseVideoPlayer() {
        LogN.d(VIDEO_DEBUG_TAG, "releaseVideoPlayer");
        if (playIv != null) {
            playIv.setEnabled(false);
        }
        stopPosRefresh();
        MediaVoiceManager.release();
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        mTextureView.setSurfaceTextureListener(null);

    }

    private void startPosRefresh() {
        // Removes any pending copy before posting so the loop starts fresh.
        if (!isPosRunnableStated) {
            mHandler.removeCallbacks(posRunnable);
            mHandler.post(posRunnable);
            isPosRunnableStated = true;
        }
    }

    private void stopPosRefresh() {
        mHandler.removeCallbacks(posRunnable);
        isPosRunnableStated = false;
    }

    /**
     * One instance is registered for all five player events in initVideoPlayer.
     */
    private class PlayerCallback implements
            IAliyunVodPlayer.OnErrorListener,
            IAliyunVodPlayer.OnPreparedListener,
            IAliyunVodPlayer.OnFirstFrameStartListener,
            IAliyunVodPlayer.OnCircleStartListener,
            IAliyunVodPlayer.OnSeekCompleteListener {

        @Override
        public void onPrepared() {
            LogN.d(VIDEO_DEBUG_TAG, "onPrepared:dur" + mPlayer.getDuration());
            // Starts only when there is no page listener or the page is showing; otherwise the
            // player waits prepared until resumeVideo.
            if (mOnPageShowingListener == null || mOnPageShowingListener.isPageShowing()) {
                startVideo();
            }
        }

        @Override
        public void onFirstFrameStart() {
            LogN.d(VIDEO_DEBUG_TAG, "onFrameInfoListener,max is :" + mPlayer.getDuration());
            // The first frame ends loading and circle restart; a deferred pause runs now and skips
            // the setup below.
            mBothLineProgress.finishProgress();
            stopVideoLoadingAnim();
            isCircleStarting = false;
            if (needPauseDelay) {
                pauseVideo();
            } else {
                changeViewStatus();
                // Durations are whole seconds: 15,800 ms gives a max of 15 and the label "15s".
                videoSeekBar.setMax((int) mPlayer.getDuration() / 1000);
                videoProgressTv.setText(String.format(Locale.getDefault(), "%ds", mPlayer.getDuration() / 1000));
                long detail = mPlayer.getDuration();
                // The duration is stored on the bean before the auto-player is told loading
                // finished.
                if (dynInfo != null && dynInfo instanceof MyDynInfoBean) {
                    ((MyDynInfoBean) dynInfo).setDuration(detail);
                }
                if (mAutoPlayer != null && dynInfo instanceof MyDynInfoBean) {
                    mAutoPlayer.onResourceLoadingFinish((MyDynInfoBean) dynInfo);
                }
                startPosRefresh();
            }
        }

        @Override
        public void onCircleStart() {
            LogN.d(VIDEO_DEBUG_TAG, "onCircleStart:" + mPlayer.getPlayerState());
            isCircleStarting = true;
        }

        /**
         * 播放器遇到错误会回调这个方法
         *
         * @param i     错误码
         * @param i1    错误扩展码
         * @param s     错误描述
         */
        @Override
        public void onError(int i, int i1, String s) {
            // Stops the player without releasing it and shows the thumbnail again;
            // releaseVideoPlayer frees it later.
            LogN.e(VIDEO_DEBUG_TAG, "onError");
            stopPosRefresh();
            playIv.setEnabled(false);
            mPlayer.stop();
            imgThumb.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSeekComplete() {
            LogN.i(VIDEO_DEBUG_TAG, "onSeekComplete");
            startPosRefresh();
        }
    }

    /**
     * Syncs thumbnail, buttons and seek bar with the player state.
     */
    private void changeViewStatus() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            LogN.d(TAG, "changeViewStatus IS PLAYING");
            playIv.setEnabled(true);
            imgThumb.setVisibility(View.GONE);
            // Paused shows the center button and play icon and locks the seek bar; otherwise the
            // pause icon shows and seeking is allowed.
            if (mPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
                centerPlayIv.setVisibility(View.VISIBLE);
                playIv.setImageResource(R.drawable.ic_home_play);
                videoSeekBar.setEnabled(false);

            } else {
                centerPlayIv.setVisibility(View.GONE);
                playIv.setImageResource(R.drawable.ic_home_pause);
                videoSeekBar.setEnabled(true);
            }

        } else {
            // With no playing player the seek bar is reset to 0/0 and both play controls are
            // disabled or hidden.
            LogN.d(TAG, "changeViewStatus NOT PLAYING");
            imgThumb.setVisibility(View.VISIBLE);
            videoSeekBar.setMax(0);
            videoSeekBar.setProgress(0);
            playIv.setImageResource(R.drawable.ic_home_play);
            playIv.setEnabled(false);
            centerPlayIv.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay is always shown, but the animation starts only if not already running and the
     * drawable is an AnimationDrawable.
     */
    private void showVideoLoadingAnim() {
        frameLayout.setVisibility(View.VISIBLE);
        if (!mShowingLoadingAnim) {
            mShowingLoadingAnim = true;
            if (ivWaiting.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) ivWaiting.getDrawable()).start();
            }
        }
    }


    /**
     * The overlay is always hidden, but the flag is cleared only when an AnimationDrawable was
     * stopped.
     */
    private void stopVideoLoadingAnim() {
        frameLayout.setVisibility(View.GONE);
        if (mShowingLoadingAnim && ivWaiting.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) ivWaiting.getDrawable()).stop();
            mShowingLoadingAnim = false;
        }
    }

    /**
     * Called when the item finishes loading; onRecycle clears it.
     */
    public void setAutoPlayer(AutoPlay2<MyDynInfoBean> autoPlayer) {
        mAutoPlayer = autoPlayer;
    }

    public void setOnDoubleOrSingleListener(AnimatorLove.OnTouchEventListener onDoubleOrSingleListener) {
        mOnDoubleOrSingleListener = onDoubleOrSingleListener;
    }
}
