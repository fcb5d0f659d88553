// Stand-in for the Aliyun VOD player SDK's AliyunVodPlayer, over android.media.MediaPlayer. It plays
// the source once or in a loop ("circle play"); the first start after preparing is reported as the
// first frame. isPlaying is true while started or paused. The playing cache settings are kept, but
// nothing is cached.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    private final Context context;
    private MediaPlayer player;
    private PlayerState state = PlayerState.Idle;
    private boolean circlePlay;
    private boolean firstFrameShown;
    private Surface surface;

    private boolean cacheEnabled;
    private String cacheDir;
    private int cacheMaxDuration;
    private long cacheMaxSize;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnCircleStartListener onCircleStartListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    public AliyunVodPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        this.cacheEnabled = enable;
        this.cacheDir = saveDir;
        this.cacheMaxDuration = maxDuration;
        this.cacheMaxSize = maxSize;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        this.onFirstFrameStartListener = listener;
    }

    public void setOnCircleStartListener(OnCircleStartListener listener) {
        this.onCircleStartListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /** The view size changed; MediaPlayer scales to the surface itself. */
    public void surfaceChanged() {
    }

    public void prepareAsync(AliyunLocalSource source) {
        releasePlayer();
        firstFrameShown = false;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                state = PlayerState.Prepared;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (circlePlay) {
                    mp.seekTo(0);
                    mp.start();
                    state = PlayerState.Started;
                    if (onCircleStartListener != null) {
                        onCircleStartListener.onCircleStart();
                    }
                } else {
                    state = PlayerState.Completion;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion();
                    }
                }
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(what, extra, "playback error " + what + "/" + extra);
                return true;
            }
        });
        try {
            if (surface != null) {
                player.setSurface(surface);
            }
            player.setDataSource(source.source);
            player.prepareAsync();
        } catch (Exception e) {
            fail(-1, 0, "cannot open " + source.source + ": " + e.getMessage());
        }
    }

    public void start() {
        if (player == null || !(state == PlayerState.Prepared || state == PlayerState.Paused
                || state == PlayerState.Completion || state == PlayerState.Started)) {
            return;
        }
        player.start();
        state = PlayerState.Started;
        if (!firstFrameShown) {
            firstFrameShown = true;
            if (onFirstFrameStartListener != null) {
                onFirstFrameStartListener.onFirstFrameStart();
            }
        }
    }

    public void pause() {
        if (player != null && state == PlayerState.Started) {
            player.pause();
            state = PlayerState.Paused;
        }
    }

    public void resume() {
        if (player != null && state == PlayerState.Paused) {
            player.start();
            state = PlayerState.Started;
        }
    }

    public void stop() {
        if (player != null && (state == PlayerState.Started || state == PlayerState.Paused
                || state == PlayerState.Prepared || state == PlayerState.Completion)) {
            player.stop();
            state = PlayerState.Stopped;
        }
    }

    public void release() {
        releasePlayer();
        state = PlayerState.Released;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started || state == PlayerState.Paused;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public void seekTo(int position) {
        if (player != null && (state == PlayerState.Started || state == PlayerState.Paused
                || state == PlayerState.Prepared || state == PlayerState.Completion)) {
            player.seekTo(position);
        }
    }

    public long getDuration() {
        return player != null && state != PlayerState.Idle && state != PlayerState.Error ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return player != null && state != PlayerState.Idle && state != PlayerState.Error ? player.getCurrentPosition() : 0;
    }

    private void fail(int what, int extra, String message) {
        state = PlayerState.Error;
        if (onErrorListener != null) {
            onErrorListener.onError(what, extra, message);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
