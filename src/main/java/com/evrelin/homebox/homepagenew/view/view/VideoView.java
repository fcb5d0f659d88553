/*
 * Plays one video at a time into a TextureView, driven by an IDynVideoPlayer passed to
 * bindVideoPlayer, with a thumbnail, loading animation, play buttons and a seek bar around it.
 * Binding first detaches any earlier player, then shows the loading state and the thumbnail. As
 * soon as the texture is available, it hands the player a Surface and asks it to prepare the URL.
 * From then on the player's listener drives the UI. On prepare, it sets the bar's maximum and
 * starts playback. On start and pause, it switches the controls and starts or stops a one-second
 * main-thread task that copies the play position into the bar. Dragging the bar stops that task
 * and seeks on release.
 */
package com.evrelin.homebox.homepagenew.view.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.ViewVideoViewBinding;
import com.evrelin.homebox.homepagenew.model.videoplayer.IDynVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Locale;

/**
 * 视频播放view，通过{@link #bindVideoPlayer(IDynVideoPlayer, String, String)}绑定视频播放器
 */
public class VideoView extends RelativeLayout {

    private ViewVideoViewBinding mBinding;

    /**
     * Bound to the main looper and used only for the progress task, so stopSeekbarTimeTask can
     * clear everything on it.
     */
    private Handler mMainThreadHandler;

    // 视频播放器
    private IDynVideoPlayer mVideoPlayer;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Created before initView so the handler exists before any listener can start the progress
        // task.
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        initView();
    }

    private void initView() {
        // Inflated without attaching, then added explicitly on the next line.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_video_view, this, false);
        addView(mBinding.getRoot());

        initView(mBinding);
    }

    private void initView(ViewVideoViewBinding mBinding) {
        // Play controls start disabled and are enabled once the player starts or pauses.
        mBinding.ivPlay.setEnabled(false);
        mBinding.imgCenterPlay.setEnabled(false);
        // 进度条未准备前不可用
        mBinding.videoSeekBar.setEnabled(false);

        // 底部 开始/暂停播放
        mBinding.ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only asks the player to change state, and the button icons change later in
                // the onStart and onPause listener callbacks.
                if (mVideoPlayer != null) {
                    if (mVideoPlayer.isPlaying()) {
                        mVideoPlayer.pausePlay();
                    } else {
                        mVideoPlayer.startPlay();
                    }
                }
            }
        });

        // 中间暂停时 开始播放
        mBinding.imgCenterPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoPlayer != null) {
                    // The center button only ever starts playback, never pauses it.
                    mVideoPlayer.startPlay();
                }
            }
        });

        Log.e("VideoView", "LAYER_TYPE_HARDWARE 11111："+mBinding.videoContainer.isHardwareAccelerated());
        Log.e("VideoView", "LAYER_TYPE_HARDWARE 22222："+mBinding.videoContainer.isHardwareAccelerated());
    }

    /**
     * 接收视频播放器，更新缩略图及绑定视频播放器
     * {@link IDynVideoPlayer}
     */
    public void bindVideoPlayer(@NonNull IDynVideoPlayer mVideoPlayer, @NonNull final String videoUrl, @NonNull String videoThumbUrl) {
        // Unbinding first clears the earlier player's surface and this view's texture listener, so
        // two players never share the surface.
        unbindVideoPlayer();
        this.mVideoPlayer = mVideoPlayer;
        // The loading state stays until onPrepared hides it.
        showLoading();

        // 展现缩略图
        showThumb(videoThumbUrl);

        // OnSeekBarChangeListener仅作为用户拖动seekBar的监听器，不作为播放进度设置，播放进度由startSeekbarTimeTask定时设置
        mBinding.videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 用户拖拽时停止更新进度
                if (VideoView.this.mVideoPlayer != null) {
                    // Stopping the task keeps the timer from overwriting the thumb position while
                    // the user drags.
                    stopSeekbarTimeTask();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (VideoView.this.mVideoPlayer != null) {
                    // 用户松手后恢复更新进度并跳转
                    startSeekbarTimeTask();
                    // Progress is in the same units as the bar's max and is converted to a
                    // percentage with integer division. For example, progress 30 with max 120
                    // gives 30 * 100 / 120 = 25.
                    VideoView.this.mVideoPlayer.seekToProgress(seekBar.getProgress() * 100 / seekBar.getMax());
                }
            }
        });

        // When the texture already exists, the source is prepared right away; otherwise
        // preparation waits for onSurfaceTextureAvailable.
        if (mBinding.videoContainer.isAvailable()) {
            // 已经可用直接获取
            onSurfaceTextureAvailabled(videoUrl);
        } else {
            mBinding.videoContainer.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // 绑定视频播放器，更新surface
                    onSurfaceTextureAvailabled(videoUrl);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Unbinding clears mVideoPlayer, so the progress task stops on its next run
                    // and onPrepared returns early.
                    unbindVideoPlayer();
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }

    }

    private void onSurfaceTextureAvailabled(@NonNull final String videoUrl) {
        if (mVideoPlayer != null) {
            Log.e("VideoView", "VideoView onSurfaceTextureAvailable ");
            // A new Surface is wrapped around the current texture each time the texture becomes
            // available.
            mVideoPlayer.setSurface(new Surface(mBinding.videoContainer.getSurfaceTexture()));
            // Setting a listener replaces any listener this player had before, so only the current
            // view reacts to its events.
            mVideoPlayer.setPlayerListener(new IDynVideoPlayer.IPlayerListener() {
                @Override
                public void onPrepared(long duration) {
                    Log.e("VideoView", "VideoView onPrepared startPlay");
                    if (mVideoPlayer == null) {
                        return;
                    }
                    // The duration, cast to int, becomes both the bar's maximum and the total
                    // shown in the progress label.
                    setVideoMaxSeconds((int) duration);
                    // Playback starts as soon as the source is ready, and the loading state is
                    // hidden after that.
                    mVideoPlayer.startPlay();
                    hideLoading();
                }

                @Override
                public void onPause() {
                    Log.e("VideoView", "VideoView onPause");
                    stopSeekbarTimeTask();
                    showPausing();
                }

                @Override
                public void onStart() {
                    Log.e("VideoView", "VideoView onStart");
                    startSeekbarTimeTask();
                    showPlaying();
                }

                @Override
                public void onPlayCompleted() {
                    // Setting progress to the maximum shows a full bar at the end, whatever the
                    // last timer update was.
                    setCurrentSeconds(mBinding.videoSeekBar.getMax());
                }
            });

            mVideoPlayer.prepareSource(videoUrl);
        }
    }

    private void showThumb(String videoThumbUrl) {
        // The thumbnail is requested at imgThumb's current measured size, with a dark placeholder
        // while loading and an error image on failure.
        RequestOptions options = new RequestOptions()
                // 加载中的占位色
                .placeholder(R.color.black_deep)
                // 设置宽和高
                .override(mBinding.imgThumb.getMeasuredWidth(), mBinding.imgThumb.getMeasuredHeight())
                // 加载失败的占位图
                .error(R.mipmap.bg_photo_load_error);
        Glide.with(getContext()).load(videoThumbUrl).apply(options).into(mBinding.imgThumb);
    }

    /**
     * Calling this again is harmless, because the player part is skipped and the texture listener
     * is simply cleared again.
     */
    public void unbindVideoPlayer() {
        if (mVideoPlayer != null) {
            // The surface is detached from the player before the reference is dropped, so the
            // player stops rendering into this view.
            mVideoPlayer.setSurface(null);
            mVideoPlayer = null;
        }
        if (mBinding != null) {
            mBinding.videoContainer.setSurfaceTextureListener(null);
            mBinding.videoContainer.destroyDrawingCache();
        }
    }

    private void hideLoading() {
        if (mBinding != null) {
            mBinding.loadingLine.setVisibility(GONE);
            mBinding.loadingLayoutAnim.setVisibility(GONE);
            // The loading animation is only stopped when the image's drawable is an
            // AnimationDrawable.
            if (mBinding.loadingImgAnim.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mBinding.loadingImgAnim.getDrawable()).stop();
            }
        }
    }

    private void showLoading() {
        if (mBinding != null) {
            mBinding.loadingLine.setVisibility(VISIBLE);
            mBinding.loadingLayoutAnim.setVisibility(VISIBLE);
            if (mBinding.loadingImgAnim.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mBinding.loadingImgAnim.getDrawable()).start();
            }
        }
    }

    private void startSeekbarTimeTask() {
        // Stopping first keeps a single repeating runnable. Without this, calling start twice
        // would update the bar twice per second.
        stopSeekbarTimeTask();
        if (mVideoPlayer != null) {
            mMainThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mVideoPlayer != null) {
                        setCurrentSeconds(mVideoPlayer.getPlaySecond());
                        // The runnable reposts itself every 1000 ms for as long as a player is
                        // bound.
                        mMainThreadHandler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
        }
    }

    private void stopSeekbarTimeTask() {
        // Passing null removes every pending callback and message on this handler, which only
        // holds progress updates.
        mMainThreadHandler.removeCallbacksAndMessages(null);
    }

    private void setCurrentSeconds(int currentSecond) {
        // The value must use the same units as the maximum set in setVideoMaxSeconds.
        mBinding.videoSeekBar.setProgress(currentSecond);
    }

    public void setVideoMaxSeconds(int maxSecond) {
        mBinding.videoSeekBar.setMax(maxSecond);
        // For example, a maximum of 42 shows the label "42s", the total length, not the current
        // position.
        mBinding.tvVideoProgress.setText(String.format(Locale.getDefault(),"%ds",maxSecond));
    }

    private void showPlaying() {
        mBinding.ivPlay.setEnabled(true);
        mBinding.imgCenterPlay.setEnabled(true);

        mBinding.imgThumb.setVisibility(GONE);
        mBinding.imgCenterPlay.setVisibility(GONE);
        mBinding.ivPlay.setImageResource(R.drawable.ic_home_pause);
        mBinding.videoSeekBar.setEnabled(true);
    }

    private void showPausing() {
        if (mBinding != null) {
            mBinding.imgThumb.setVisibility(VISIBLE);

            mBinding.ivPlay.setImageResource(R.drawable.ic_home_play);
            mBinding.ivPlay.setEnabled(true);
            mBinding.imgCenterPlay.setEnabled(true);
            mBinding.imgCenterPlay.setVisibility(VISIBLE);
            // The seek bar is disabled while paused, so the user can only drag it during playback.
            mBinding.videoSeekBar.setEnabled(false);
        }
    }

    /**
     * Only asks the player to start, and the UI follows later through the onStart callback.
     */
    public void startPlay() {
        if (mVideoPlayer != null) {
            mVideoPlayer.startPlay();
        }
    }

    public void pausePlay() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pausePlay();
        }
    }

    /**
     * 隐藏视频进度条
     */
    public void hideVideoProgressBar() {
        if (mBinding != null) {
            mBinding.layoutVideoProgress.setVisibility(GONE);
        }
    }

}
