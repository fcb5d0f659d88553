/*
 * Abstracts a video player so callers can prepare a source, control playback, seek by percentage
 * and read the position in seconds, with lifecycle events delivered through a single
 * IPlayerListener.
 */
package com.evrelin.homebox.homepagenew.model.videoplayer;

import android.view.Surface;

public interface IDynVideoPlayer {

    public interface IPlayerListener{
        void onPrepared(long duration);
        void onStart();
        void onPause();

        void onPlayCompleted();
    }

    void setSurface(Surface surface);

    void prepareSource(String url);

    void startPlay();
    void pausePlay();

    void release();

    boolean isPlaying();

    boolean isPausing();

    void seekToProgress(final int newProgress);
    int getPlaySecond();

    void setPlayerListener(IPlayerListener playerListener);

    IPlayerListener getPlayerListener();

}
