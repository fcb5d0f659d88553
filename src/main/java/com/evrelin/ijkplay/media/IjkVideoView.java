/*
 * Extends VideoView only to choose how it is sized: setAspectRatio stores a mode and asks for a
 * new layout, and onMeasure reads that mode.
 */
package com.evrelin.ijkplay.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view of the app's player module, played with Android's own MediaPlayer through
 * VideoView.
 * Aspect ratio 0 fits the whole video inside the view keeping its proportions; any other value
 * fills the view.
 */
public class IjkVideoView extends VideoView {

    private int mAspectRatio = 0;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        // Without a new layout pass, the changed mode would not apply until something else
        // remeasured the view.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Takes the size the parent allows and ignores the video: under an AT_MOST or EXACTLY
            // width of 1080, the width is 1080.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        }
    }
}
