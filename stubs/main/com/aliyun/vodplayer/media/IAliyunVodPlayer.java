// Stand-in for the Aliyun VOD player SDK's IAliyunVodPlayer: the player's states and listeners.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    enum PlayerState { Idle, Prepared, Started, Paused, Stopped, Completion, Released, Error }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int what, int extra, String message);
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnCircleStartListener {
        void onCircleStart();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }
}
