/*
 * Wraps a play/record icon and a VoiceProgressView in one frame, switching the icon and starting
 * or resetting the progress view's animation for the recording and playback states. Both children
 * are found by id after inflation, so the public methods need the layout to contain them and
 * onFinishInflate to have run.
 */
package com.evrelin.homebox.common.view.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrelin.homebox.R;

public class VoiceView extends FrameLayout {

    private ImageView playIv;
    private VoiceProgressView progressView;

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playIv = findViewById(R.id.iv_play);
        progressView = findViewById(R.id.view_voice_progress);
    }

    public void setProgress(long v){
        progressView.setProgress(v);
    }

    public void setMax(int max){
        progressView.setMax(max);
    }

    /**
     * Record mode makes the progress view show the white disc and the progress ring while it
     * pulses.
     */
    public void startRecord(){
        progressView.animateStart(true);
        playIv.setImageResource(R.drawable.iv_record_recording);
    }

    public void stopRecord(){
        progressView.reset();
        playIv.setImageResource(R.drawable.iv_record_play);
    }

    public void playRecord(boolean isPlaying){
        playIv.setImageResource(isPlaying? R.drawable.iv_record_pause: R.drawable.iv_record_play);
        if(isPlaying) {
            // Playback pulses without the ring; stopping playback clears the progress and ends the
            // pulse.
            progressView.animateStart(false);
        } else {
            progressView.reset();
        }
    }
}
