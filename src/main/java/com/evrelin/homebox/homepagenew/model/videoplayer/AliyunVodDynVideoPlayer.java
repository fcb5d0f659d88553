/*
 * Wraps the Aliyun VOD player behind IDynVideoPlayer to play local files in a loop with an on-disk
 * cache. The constructor creates and configures the player. prepareSource registers listeners and
 * prepares the source asynchronously, and later startPlay, pausePlay, seek and position calls act
 * on that same player. Events go to a single IPlayerListener that may be null, so every use of it
 * is guarded.
 */
package com.evrelin.homebox.homepagenew.model.videoplayer;

import android.content.Context;
import android.view.Surface;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.io.File;

public class AliyunVodDynVideoPlayer implements IDynVideoPlayer {


    /**
     * Read afresh on each event, so a listener set after prepareSource still receives later
     * callbacks.
     */
    private IPlayerListener mPlayerListener;

    AliyunVodPlayer  mPlayer = null;
    public AliyunVodDynVideoPlayer(Context context)
    {
        mPlayer = new AliyunVodPlayer(context);
        // Turns on looping playback of the same source.
        mPlayer.setCirclePlay(true);
        // 开启本地缓存功能
        File cachedir = new File(context.getExternalCacheDir(),"cache_dir");
        int cacheDuration = 60;// second
        long cacheSize = 50;// MB。
        mPlayer.setPlayingCache(true, cachedir.getAbsolutePath(), cacheDuration,
                cacheSize);

    }


    @Override
    public void prepareSource(String url) {
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        // 设置要播放的视频本地绝对地址。示例：alsb.setSource("/sdcard/test.mp4")
        alsb.setSource(url);
        // Both listeners are registered again on every prepareSource call.
        mPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if(getPlayerListener() != null)
                {
                    // getDuration is in milliseconds, so the listener receives whole seconds,
                    // truncated; for example, 95,400 ms becomes 95.
                    getPlayerListener().onPrepared(mPlayer.getDuration()/1000);
                }
            }
        });
        mPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if(mPlayerListener != null)
                {
                    mPlayerListener.onPlayCompleted();
                }
            }
        });
        // prepareAsync returns at once, and readiness is signalled later through onPrepared.
        mPlayer.prepareAsync(alsb.build());
    }


    @Override
    public void startPlay() {
        if(mPlayer != null)
        {
            mPlayer.start();
            // onStart fires as soon as start() has been requested, not when frames actually
            // appear.
            if(getPlayerListener() != null)
            {
                getPlayerListener().onStart();
            }
        }

    }

    @Override
    public void pausePlay() {
        // If the player is not playing, nothing happens and no onPause is fired.
        if(mPlayer != null && isPlaying())
        {
            mPlayer.pause();
            if(getPlayerListener() != null)
            {
                getPlayerListener().onPause();
            }
        }
    }

    @Override
    public void release() {
        if(mPlayer != null)
        {
            mPlayer.release();
        }
    }

    @Override
    public void setPlayerListener(IPlayerListener playerListener) {
        this.mPlayerListener = playerListener;
    }

    @Override
    public IPlayerListener getPlayerListener() {
        return this.mPlayerListener;
    }

    @Override
    public boolean isPlaying() {
        if(mPlayer != null)
        {
            return mPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public boolean isPausing() {
        // Returns true only in the Paused state, so a player that was never started reports false.
        return mPlayer != null && mPlayer.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused;
    }

    @Override
    public void seekToProgress(final int newProgress) {

        // Seeks happen only while playing; a seek while paused or before start is ignored.
        if(mPlayer != null && (mPlayer.isPlaying())){
            // newProgress is a percentage of the duration (milliseconds)
            mPlayer.seekTo((int)(newProgress/100f*mPlayer.getDuration()));
        }
    }

    @Override
    public int getPlaySecond() {
        if(mPlayer != null)
        {
            // The division truncates, so a position of 1,999 ms reports 1 second.
            return (int)(mPlayer.getCurrentPosition())/1000;
        }
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if(mPlayer != null)
        {
            mPlayer.setSurface(surface);

        }
    }
}
