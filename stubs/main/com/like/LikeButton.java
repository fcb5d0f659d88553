// Stand-in for the LikeButton library's LikeButton: a heart that a tap toggles between liked and not liked,
// telling its OnLikeListener; setLiked changes the state without telling it.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LikeButton extends FrameLayout implements View.OnClickListener {
    private static final int LIKED_COLOR = Color.rgb(0xE9, 0x1E, 0x63);
    private static final int UNLIKED_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final ImageView mIcon;
    private final GradientDrawable mShape = new GradientDrawable();
    private boolean mLiked;
    private OnLikeListener mListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShape.setShape(GradientDrawable.OVAL);
        mIcon = new ImageView(context);
        mIcon.setImageDrawable(mShape);
        addView(mIcon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
        show();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mListener = listener;
    }

    public boolean isLiked() {
        return mLiked;
    }

    public void setLiked(Boolean liked) {
        mLiked = liked;
        show();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mIcon.setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        mLiked = !mLiked;
        show();
        if (mListener != null) {
            if (mLiked) {
                mListener.liked(this);
            } else {
                mListener.unLiked(this);
            }
        }
    }

    private void show() {
        // A plain coloured circle stands in for the icon and no animation plays, unlike
        // LikeButton, which draws a heart and plays a burst animation when it is liked.
        mShape.setColor(mLiked ? LIKED_COLOR : UNLIKED_COLOR);
        mIcon.setSelected(mLiked);
    }
}
