/*
 * Records one clip at a time. mRecorder being non-null means a recording is running. startRecord
 * sets it and starts a polling loop on the main looper. stopRecord and cancelRecord both go
 * through finishRecorder, which stops the loop and clears all state before the recorder is
 * stopped. Level and elapsed time reach the listener on the main thread, while onStop and onError
 * arrive on whatever thread called stop or start.
 */
package com.evrelin.homebox.common.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records one voice clip (AAC in an .m4a file under the app's cache folder). While recording,
 * the listener gets the level and elapsed time every UPDATE_INTERVAL ms; stopRecord hands over
 * the file, cancelRecord drops it.
 */
public class AudioRecorderUtils {

    private static final String TAG = "AudioRecorderUtils";
    private static final String POSTFIX = ".m4a";
    private static final long UPDATE_INTERVAL = 100;

    public interface OnAudioStatusUpdateListener {
        /**
         * @param db   input level in decibels
         * @param time elapsed time in milliseconds
         */
        void onUpdate(int db, long time);

        /**
         * @param time    length in milliseconds
         * @param name    file name
         * @param path    full path of the recorded file
         * @param postfix file extension
         */
        void onStop(long time, String name, String path, String postfix);

        void onError();
    }

    /**
     * Bound to the main looper, so onUpdate always runs on the UI thread no matter which thread
     * started the recording.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAudioStatusUpdateListener mListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;

    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the loop if the recording finished before this queued run came up.
            if (mRecorder == null) {
                return;
            }
            int db = 0;
            try {
                // getMaxAmplitude returns the peak since the last call, from 0 to 32767. Example:
                // 1000 gives 20 * 3 = 60 dB, and 32767 gives about 90. Values of 0 or 1 stay at 0
                // dB, which also avoids log10(0).
                int amplitude = mRecorder.getMaxAmplitude();
                if (amplitude > 1) {
                    db = (int) (20 * Math.log10(amplitude));
                }
            } catch (RuntimeException e) {
                // no level available: report 0 dB
            }
            if (mListener != null) {
                mListener.onUpdate(db, System.currentTimeMillis() - mStartTime);
            }
            // The loop reschedules itself every 100 ms and ends only through removeCallbacks in
            // finishRecorder.
            mHandler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        mListener = listener;
    }

    /** Starts a new recording; onError when the recorder cannot start. */
    public void startRecord(Context context) {
        // A second start while a clip is recording is ignored, and the current clip carries on.
        if (mRecorder != null) {
            return;
        }
        // The external cache is null when shared storage is unavailable; then the internal cache
        // folder is used.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir = new File(dir, "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mFile = new File(dir, "voice_" + System.currentTimeMillis() + POSTFIX);
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. Any other order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtil.e(TAG, "cannot start recording: " + e);
            // On failure the recorder is released and the partial file deleted. mRecorder stays
            // null, so a later startRecord can try again.
            recorder.release();
            mFile.delete();
            mFile = null;
            if (mListener != null) {
                mListener.onError();
            }
            return;
        }
        // Assigned only after start succeeded, so stop and cancel never see a half-prepared
        // recorder.
        mRecorder = recorder;
        mStartTime = System.currentTimeMillis();
        mHandler.post(mUpdateRunnable);
    }

    /** Ends the recording and reports the file through onStop; does nothing when not recording. */
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        // The length is measured before stopping, because finishRecorder resets the recorder's
        // state.
        long time = System.currentTimeMillis() - mStartTime;
        // Kept in a local because finishRecorder clears mFile.
        File file = mFile;
        boolean stopped = finishRecorder();
        if (mListener == null) {
            return;
        }
        // stop fails when no audio was captured, for example a stop right after start. Then the
        // unusable file is deleted and onError is reported instead of onStop.
        if (stopped && file != null) {
            mListener.onStop(time, file.getName(), file.getAbsolutePath(), POSTFIX);
        } else {
            if (file != null) {
                file.delete();
            }
            mListener.onError();
        }
    }

    /** Ends the recording and deletes its file without reporting it. */
    public void cancelRecord() {
        if (mRecorder == null) {
            return;
        }
        File file = mFile;
        finishRecorder();
        if (file != null) {
            file.delete();
        }
    }

    private boolean finishRecorder() {
        // Stops polling first, so the runnable never queries a recorder that is about to be
        // released.
        mHandler.removeCallbacks(mUpdateRunnable);
        MediaRecorder recorder = mRecorder;
        // State is cleared before stop, so even if stop throws, the object is ready for a new
        // startRecord.
        mRecorder = null;
        mFile = null;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop fails when no audio was captured
            stopped = false;
        }
        // Released whether or not stop succeeded, which frees the microphone in both cases.
        recorder.release();
        return stopped;
    }
}
