/*
 * Compound view showing an audio clip's duration: it inflates its layout into itself, finds the
 * time label once, and stores a clip url set by callers.
 */
package com.evrelin.homebox.moments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.homebox.R;

public class ViewAudioInfo extends FrameLayout {
    private String url;

    public ViewAudioInfo(@NonNull Context context) {
        this(context, null);
    }

    public ViewAudioInfo(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewAudioInfo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_audio_info, this, true);
        initView();
    }

    private void initView() {
        tvTime = findViewById(R.id.view_audio_info_tv_time);
    }

    public void setTime(String time) {
        // Appends a double quote as a seconds mark, so setTime("15") shows 15"; initView must have
        // run first, which the constructor ensures.
        tvTime.setText(time + "\"");
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private TextView tvTime;
}
