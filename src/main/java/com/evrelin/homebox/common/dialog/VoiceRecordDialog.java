/*
 * Runs a bottom-sheet voice recorder. Recording starts when the dialog is created, and a recorder
 * listener pushes elapsed time to the progress view and label. Recording ends on a tap, at the
 * time cap, on error or on dismissal. Afterwards the same voice view toggles playback of the file
 * while a handler loop counts down the remaining seconds. Cancel discards the path and records
 * again; confirm reports the path and whole seconds to the listener and closes.
 */
package com.evrelin.homebox.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.app.utils.LogN;
import com.evrelin.homebox.R;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.AudioRecorderUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.MediaVoiceManager;
import com.evrelin.homebox.common.view.voice.VoiceView;

import java.util.Locale;

public class VoiceRecordDialog extends AlertDialog{
    private static final String TAG = VoiceRecordDialog.class.getSimpleName();
    private View mRootLayout, mBottomLayout;
    private ImageView ivCancel, ivConfirm;
    private TextView tvTime, mStatusTv;
    private VoiceView mVoiceView;
    private OnRecordListener listener;
    /**
     * A fresh instance is created on each startRecording, so stop calls target the latest
     * recording.
     */
    private AudioRecorderUtils audioRecorderUtils;
    /**
     * Empty until the recorder reports a stop; it then holds the file name from that report and is
     * cleared again by cancel.
     */
    private String voicePath;
    /**
     * Whole seconds recorded, truncated from milliseconds; it also serves as the base of the
     * playback countdown.
     */
    private int totalTime;
    private boolean isRecording;
    public VoiceRecordDialog(Context context, OnRecordListener listener) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_voice_record, null);
        setView(view);
        initViews(view);
        initBindEvent();
        this.listener = listener;
    }

    /**
     * The attributes are changed after super.show() so they apply to the displayed window. The
     * window sits at the bottom and spans the full screen width with no decor padding. Its
     * transparent decor lets the layout draw the sheet.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            // 设置布局
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.getDecorView().setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show only, so recording begins automatically once; later
        // restarts come from the cancel button.
        startRecording();
    }

    private void initViews(View view) {
        mRootLayout = view.findViewById(R.id.layout_root);
        mBottomLayout = view.findViewById(R.id.layout_bottom);
        ivCancel = view.findViewById(R.id.iv_cancel);
        ivConfirm = view.findViewById(R.id.iv_confirm);
        tvTime = view.findViewById(R.id.tv_time);
        mVoiceView = view.findViewById(R.id.view_voice);
        mStatusTv = view.findViewById(R.id.tv_status);
    }

    private void initBindEvent() {
        mVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isRecording turns true only with the first progress update. A tap before then
                // falls through to the playback branch, which does nothing while voicePath is
                // empty.
                if (isRecording && audioRecorderUtils != null){
                    audioRecorderUtils.stopRecord();
                    return;
                }
                if (!TextUtils.isEmpty(voicePath)){
                    if (!MediaVoiceManager.isPlaying()){
                        playVoice(voicePath);
                    }else {
                        stopPlay();
                    }
                }
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the path first means a confirm tapped during the new recording reports
                // nothing.
                voicePath = "";
                startRecording();
            }
        });

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a finished recording, the dialog just closes and the listener is not
                // called.
                if (!TextUtils.isEmpty(voicePath)){
                    listener.onRecordFinish(voicePath, totalTime);
                }
                dismiss();
            }
        });

        mRootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                LogUtil.d("rootRelativeLayout touched");

                // A touch above the bottom panel's top edge dismisses the dialog, which also stops
                // recording. Returning false otherwise lets the panel's children receive the
                // event.
                if (event.getY() < mBottomLayout.getY()) {
                    LogUtil.d("rootRelativeLayout touch outside");
                    dismiss();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * The status listener is attached first. Playback and the countdown loop are then stopped and
     * the UI switched to the recording state before the recorder starts, so old playback never
     * overlaps the new capture.
     */
    private void startRecording(){
        audioRecorderUtils = new AudioRecorderUtils();
        audioRecorderUtils.setOnAudioStatusUpdateListener(new AudioRecorderUtils.OnAudioStatusUpdateListener() {
            /**
             * 录音中...
             * @param time 录音时长
             * */
            @Override
            public void onUpdate(int db, long time) {
                updateRecording(db, time);
            }

            /**
             * 录音结束，返回录音文件路径
             * @param time    录音时长
             * */
            @Override
            public void onStop(long time, String mRecAudioPath, String mRecAudioFileName, String voiceFinalPath) {
                isRecording = false;
                voicePath = mRecAudioFileName;
                ivCancel.setVisibility(View.VISIBLE);
                ivConfirm.setVisibility(View.VISIBLE);
                mVoiceView.stopRecord();
                mStatusTv.setText("点击播放");
                // A recording shorter than one second still shows "1s": e.g. 800 ms gives
                // totalTime 0 and displays 1s.
                tvTime.setText(String.format(Locale.getDefault(), "%ds", totalTime >= 1 ? totalTime : 1));
            }

            @Override
            public void onError() {
                isRecording = false;
                stopRecording();
            }
        });

        mVoiceView.startRecord();
        mStatusTv.setText("录音中");
        ivCancel.setVisibility(View.GONE);
        ivConfirm.setVisibility(View.GONE);
        MediaVoiceManager.stopPlay();
        stopPosRefresh();
        audioRecorderUtils.startRecord(getContext());
    }

    private void stopRecording(){
        if (audioRecorderUtils != null){
            audioRecorderUtils.stopRecord();
        }
        MediaVoiceManager.stopPlay();
    }

    private void updateRecording(int db, long time) {
        isRecording = true;
        // Integer division truncates, e.g. 1999 ms gives 1. The recorder is asked to stop once
        // 60600 ms is reached, where totalTime becomes 60.
        totalTime = (int)(time / 1000);
        mVoiceView.setProgress(totalTime);
        tvTime.setText(String.format(Locale.getDefault(), "%ds", totalTime));
        if (time >= 60600L){
            audioRecorderUtils.stopRecord();
        }
    }

    private void stopPlay(){
        MediaVoiceManager.stopPlay();
        stopPosRefresh();

        mVoiceView.playRecord(false);
        mStatusTv.setText("点击播放");
    }

    private void playVoice(String voicePath){
        mVoiceView.playRecord(true);
        mStatusTv.setText("播放中");
        MediaVoiceManager.playSound(voicePath, new MediaVoiceManager.OnPlayListener() {
            @Override
            public void onCompletion() {
                playCompletionOrError();
            }

            @Override
            public void onError() {
                LogN.e(TAG, "playSound error.");
                playCompletionOrError();
            }
        });
        startPosRefresh();
    }

    private void playCompletionOrError(){
        stopPosRefresh();
        mVoiceView.playRecord(false);
        mStatusTv.setText("点击播放");
        tvTime.setText(String.format(Locale.getDefault(),
                "%ds", totalTime >= 1 ? totalTime : 1));
    }

    private Handler mHandler = new Handler();
    private Runnable mPlayingPosRunnable = new Runnable() {
        @Override
        public void run() {
            // Every 200 ms the label shows the remaining whole seconds. E.g. totalTime 5 and
            // position 2300 ms give pTime 2 and display "3s". The runnable reposts itself until
            // stopPosRefresh removes it.
            int pTime = MediaVoiceManager.getCurrentPostion() / 1000;
            LogN.d(TAG, String.format(Locale.getDefault(), "current position = %d, totalTime = %d", pTime, totalTime));
            tvTime.setText(String.format(Locale.getDefault(),
                    "%ds", (totalTime - pTime)));
            mHandler.postDelayed(mPlayingPosRunnable, 200);
        }
    };

    private void startPosRefresh(){
        // Removing before posting keeps a single loop running even when playback restarts.
        mHandler.removeCallbacks(mPlayingPosRunnable);
        mHandler.post(mPlayingPosRunnable);
    }

    private void stopPosRefresh(){
        mHandler.removeCallbacks(mPlayingPosRunnable);
    }

    @Override
    public void dismiss() {
        LogN.d(TAG, "dismiss");
        if (audioRecorderUtils != null){
            audioRecorderUtils.stopRecord();
        }
        super.dismiss();
    }

    /**
     * Stops any recording and playback without closing the dialog, leaving the UI in the
     * play-ready state.
     */
    public void pauseVoice() {
        stopRecording();
        stopPlay();
    }

    public interface OnRecordListener {
        void onRecordFinish(String voicePath, int time);
    }
}
