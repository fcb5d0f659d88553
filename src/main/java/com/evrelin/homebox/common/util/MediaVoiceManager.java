/*
 * Plays voice clips one at a time through a single shared static MediaPlayer. The player is reused
 * across clips by resetting it, and is only freed by release. playSound and playSoundByIv always
 * stop the current clip first. They then set the source and prepare asynchronously; the prepared
 * callback starts playback. Completion, error and setup failures all reset the player and notify
 * the caller's listener. isPrepared tracks whether the player has reached the prepared state, so
 * that position and playing queries only reach a player that can answer them. playSoundByIv also
 * starts the ImageView's frame animation and stops it when the clip ends or is replaced.
 */
package com.evrelin.homebox.common.util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * Plays one voice clip at a time (local path or URL). Starting a clip stops the one before.
 */
public class MediaVoiceManager {

    private static final String TAG = "MediaVoiceManager";

    /**
     * Created lazily by play and set back to null only by release.
     */
    private static MediaPlayer mMediaPlayer;
    /**
     * Set only in onPrepared and cleared by every reset. It guards the isPlaying and
     * getCurrentPosition calls.
     */
    private static boolean isPrepared;
    /** The animated icon of the clip playing through playSoundByIv, if any. */
    private static ImageView mPlayingIv;

    public interface OnPlayListener {
        void onCompletion();

        void onError();
    }

    /** Starts playing path; the listener hears of its end or of a failure. */
    public static synchronized void playSound(String path, OnPlayListener listener) {
        // Stopping first resets the player to idle. setDataSource can only be called in that
        // state.
        stopPlay();
        play(path, listener);
    }

    private static void play(String path, final OnPlayListener listener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        final MediaPlayer player = mMediaPlayer;
        // Listeners are set again on every play, so the callbacks always report to the latest
        // caller's listener.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e(TAG, "play error " + what + "/" + extra);
                resetPlayer();
                if (listener != null) {
                    listener.onError();
                }
                // Returning true marks the error as handled, so the completion listener is not
                // also called for it.
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                resetPlayer();
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                mp.start();
            }
        });
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            // prepareAsync returns at once. Playback starts later in onPrepared, so isPlaying
            // stays false until then.
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.e(TAG, "cannot play " + path + ": " + e);
            resetPlayer();
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /** Plays url and runs the ImageView's frame animation, if it shows one, while it plays. */
    public static synchronized void playSoundByIv(final ImageView iv, String url) {
        stopPlay();
        // stopPlay has already stopped the previous icon and cleared the field, so only the new
        // ImageView is tracked.
        mPlayingIv = iv;
        setIvAnimation(iv, true);
        play(url, new OnPlayListener() {
            @Override
            public void onCompletion() {
                setIvAnimation(iv, false);
            }

            @Override
            public void onError() {
                setIvAnimation(iv, false);
            }
        });
    }

    private static void setIvAnimation(ImageView iv, boolean run) {
        if (iv == null) {
            return;
        }
        Drawable drawable = iv.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            if (run) {
                animation.start();
            } else {
                animation.stop();
                // Going back to frame 0 leaves the icon in its idle look instead of whatever frame
                // it stopped on.
                animation.selectDrawable(0);
            }
        }
    }

    public static synchronized boolean isPlaying() {
        return mMediaPlayer != null && isPrepared && mMediaPlayer.isPlaying();
    }

    /** Position of the playing clip in milliseconds; 0 when nothing plays. */
    public static synchronized int getCurrentPostion() {
        if (mMediaPlayer != null && isPrepared) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /** Stops the clip that is playing, if any. */
    public static synchronized void stopPlay() {
        if (mMediaPlayer != null) {
            // stop is only called on a prepared, playing player. Otherwise reset alone returns it
            // to idle.
            if (isPrepared && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            resetPlayer();
        }
        // Clears the icon of a clip started by playSoundByIv. With playSound, mPlayingIv is null
        // and this does nothing.
        setIvAnimation(mPlayingIv, false);
        mPlayingIv = null;
    }

    /** Stops playback and frees the player. */
    public static synchronized void release() {
        stopPlay();
        if (mMediaPlayer != null) {
            // After release the next play creates a fresh MediaPlayer.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private static synchronized void resetPlayer() {
        isPrepared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }
}
