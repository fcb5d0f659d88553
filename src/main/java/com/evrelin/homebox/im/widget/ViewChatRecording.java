/*
 * Voice recording panel driven by a three-state machine kept in status: START (idle), PLAY
 * (recording) and STOP (finished). The status button moves START to PLAY and starts
 * AudioRecorderUtils, then moves PLAY to STOP and stops it. The recorder's onStop callback stores
 * the clip's duration and path. In STOP, the select button hands these to
 * OnChatRecordingListener.onUpload, and the delete button discards them; both then reset to START
 * and cancel the recorder. Any visibility change also cancels the recorder.
 */
package com.evrelin.homebox.im.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.AudioRecorderUtils;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.util.ToastUtil;

/**
 * [im语音模块]<BR>
 */
public class ViewChatRecording extends FrameLayout implements View.OnClickListener {

    private Context context;
    private ImageView ivRecording, ivDelete, ivStatus, ivSelect;
    private TextView tvTime;
    /**
     * Holds one of the three STATUS_ values; setStatus is the only writer and maps unknown values
     * to STATUS_START.
     */
    private int status;

    private final int STATUS_START = 0;
    private final int STATUS_PLAY = 1;
    private final int STATUS_STOP = 2;

    private AnimationDrawable animationDrawable;

    /**
     * Set only in the recorder's onStop callback. They stay null and 0 until a recording has
     * stopped, and initStatus does not clear them.
     */
    private String voicePath;
    private long voiceTime;

    private OnChatRecordingListener listener;

    private AudioRecorderUtils recorderUtils;

    public ViewChatRecording(@NonNull Context context) {
        this(context, null);
    }

    public ViewChatRecording(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must come first because initStatus writes to tvTime and the buttons. initStatus
     * sets the START icon and hides select and delete before any tap is possible.
     */
    public ViewChatRecording(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_chat_recording, this, true);
        initView();
        initStatus();
        initListener();
    }

    private void initView() {
        ivRecording = (ImageView) findViewById(R.id.view_chat_recording_iv_recording);
        ivDelete = (ImageView) findViewById(R.id.view_chat_recording_iv_delete);
        ivStatus = (ImageView) findViewById(R.id.view_chat_recording_iv_status);
        ivSelect = (ImageView) findViewById(R.id.view_chat_recording_iv_select);
        tvTime = (TextView) findViewById(R.id.view_chat_recording_tv_time);
    }


    /**
     * Public so ViewChatInput can reset the panel when hiding it; it resets the timer text and
     * state but not the stored clip.
     */
    public void initStatus() {
        tvTime.setText("00:00");
        setStatus(STATUS_START);
    }

    private void initListener() {
        ivDelete.setOnClickListener(this);
        ivStatus.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Example of a full cycle: the first tap goes START→PLAY and starts recording, the
            // second goes PLAY→STOP and stops it, and a third only shows a toast until select or
            // delete is used.
            case R.id.view_chat_recording_iv_status:
                if (getStatus() == STATUS_START) {
                    setStatus(STATUS_PLAY);
                    startRecording();
                } else if (getStatus() == STATUS_PLAY) {
                    setStatus(STATUS_STOP);
                    stopRecording();
                } else if (getStatus() == STATUS_STOP) {
                    ToastUtil.showByShortDuration(context, "当前录音已结束，继续接下来的操作");
                }
                break;
            case R.id.view_chat_recording_iv_select:
                // Only the STOP state delivers the clip; the other two states just explain with a
                // toast why nothing happens.
                if (getStatus() == STATUS_START) {
                    ToastUtil.showByShortDuration(context, "当前还未开始录音");
                } else if (getStatus() == STATUS_PLAY) {
                    ToastUtil.showByShortDuration(context, "当前还在录音中");
                } else {
                    //回调
                    if (listener != null) {
                        listener.onUpload(voiceTime, voicePath);
                    }
                    // Reset happens after the callback, so the listener sees voiceTime and
                    // voicePath before the panel returns to START.
                    initStatus();
                    onDestory();
                }
                break;
            case R.id.view_chat_recording_iv_delete:
                //退出
                initStatus();
                onDestory();
                break;
        }
    }

    private void startRecording() {
        startRecordingAnimator();
        // A fresh recorder is created for each recording and replaces the previous reference.
        // onUpdate drives the MM:SS timer label, and onStop captures the final time and path.
        recorderUtils = new AudioRecorderUtils();
        recorderUtils.setOnAudioStatusUpdateListener(new AudioRecorderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(int db, long time) {
                tvTime.setText(DateUtil.getMMSS(time));
            }

            @Override
            public void onStop(long time, String name, String path, String postfix) {
                voiceTime = time;
                voicePath = path;
                stopRecordingAnimator();
            }

            @Override
            public void onError() {
                recorderUtils.stopRecord();
                stopRecordingAnimator();
            }
        });
        recorderUtils.startRecord(context);
    }

    private void stopRecording() {
        // Reached only from PLAY, which is entered only together with startRecording, so
        // recorderUtils is set here.
        recorderUtils.stopRecord();
    }

    /**
     * 开始动画
     */
    private void startRecordingAnimator() {
        ivRecording.setImageResource(R.drawable.recording_voice);
        // The cast needs R.drawable.recording_voice to be an animation-list drawable.
        animationDrawable = (AnimationDrawable) ivRecording.getDrawable();
        animationDrawable.start();
    }

    /**
     * 停止动画
     */
    private void stopRecordingAnimator() {
        // Null check needed because onDestory and setVisibility can run before any recording has
        // started.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }


    public int getStatus() {
        return status;
    }

    /**
     * Besides storing the state, it sets the status icon and shows select and delete only in STOP.
     * An unknown value falls back to START's icon and state but leaves the button visibility
     * unchanged.
     */
    public void setStatus(int status) {
        if (status == STATUS_START) {
            ivStatus.setImageResource(R.drawable.ic_video_start);
            this.status = status;
            ivSelect.setVisibility(GONE);
            ivDelete.setVisibility(GONE);
        } else if (status == STATUS_PLAY) {
            ivStatus.setImageResource(R.drawable.ic_video_play);
            this.status = status;
            ivSelect.setVisibility(GONE);
            ivDelete.setVisibility(GONE);
        } else if (status == STATUS_STOP) {
            ivStatus.setImageResource(R.drawable.ic_video_stop);
            this.status = status;
            ivSelect.setVisibility(VISIBLE);
            ivDelete.setVisibility(VISIBLE);
        } else {
            ivStatus.setImageResource(R.drawable.ic_video_start);
            this.status = STATUS_START;
        }
    }

    public void setOnChatRecordingListener(OnChatRecordingListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Every visibility change, including showing the panel, cancels the recorder and stops the
        // animation. It does not reset status; callers pair it with initStatus where needed.
        super.setVisibility(visibility);
        onDestory();
    }

    /**
     * Cancels through the last recorder created, if any; the reference is kept, so repeated calls
     * cancel it again.
     */
    public void onDestory() {
        if (recorderUtils != null) {
            recorderUtils.cancelRecord();
        }
        stopRecordingAnimator();
    }

    /**
     * 语音录制回调
     */
    public interface OnChatRecordingListener {
        void onUpload(long time, String localPath);
    }
}
