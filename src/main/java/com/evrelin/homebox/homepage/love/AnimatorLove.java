/*
 * Detects single and double taps on a RelativeLayout and, on a double tap, floats a heart image up
 * from a stored position. Each ACTION_DOWN updates a shared tap count and posts a 300 ms check to
 * a main-looper Handler. The first check to run reports onClick or onDoubleClick, plays the heart,
 * then clears all pending checks and the tap state. The static helpers build the linear
 * ObjectAnimators the heart animation combines.
 */
package com.evrelin.homebox.homepage.love;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrelin.homebox.R;

import java.util.Random;

public class AnimatorLove extends RelativeLayout {
    public static final int TOUCH_LONG_PRESS_MILLISECOND = 500;
    private int mX;
    private int mY;
    private Context mContext;

    public AnimatorLove(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AnimatorLove(Context context) {
        this(context,null);
    }

    public AnimatorLove(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Plays the heart only when both stored coordinates differ from -1, then resets them to -1, so
     * each setAnimationPos call yields at most one heart.
     */
    private void showLoveAnimationAt() {
        if (mY != -1 && mX != -1) {
            showLoveAnimation(mX,mY);
            mX = -1;
            mY = -1;
        }

    }

    /**
     * The listener's onDoubleClick runs before showLoveAnimationAt, so calling this from there
     * places the heart for that same double tap; coordinates are this layout's pixels.
     */
    public void setAnimationPos(int x, int y){
        mX = x;
        mY = y;
    }

    /**
     * Returns an unstarted animator for any float property; the delay counts from when the caller
     * or its AnimatorSet starts it.
     */
    public static ObjectAnimator scale(View target, String property, float from, float to, long time, long delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, property, new float[]{from, to});
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(time);
        return objectAnimator;
    }

    public static ObjectAnimator translationX(View target, float from, float to, long time, long delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationX", new float[]{from, to});
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(time);
        return objectAnimator;
    }

    public static ObjectAnimator translationY(View target, float from, float to, long time, long delay) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationY", new float[]{from, to});
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(time);
        return objectAnimator;
    }

    public static ObjectAnimator alpha(View target, float from, float to, long time, long delayTime) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "alpha", new float[]{from, to});
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delayTime);
        objectAnimator.setDuration(time);
        return objectAnimator;
    }

    /**
     * The identity interpolator gives the same linear timing as the other helpers; a single value
     * animates from the view's current rotation to that value.
     */
    public static ObjectAnimator rotation(View view, long time, long delayTime, float... values) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"rotation", values);
        objectAnimator.setDuration(time);
        objectAnimator.setStartDelay(delayTime);
        objectAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return objectAnimator;
    }

    private void initView(Context context) {
        mContext = context;
        // Double-tap slop in pixels scaled for screen density; a down closer than this to the
        // previous one joins the same burst.
        mDoubleTapSlop = ViewConfiguration.get(context).getScaledDoubleTapSlop();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private int mClickCount = 0;

    private OnTouchEventListener mOnDoubleOrSingleListener;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                final float downX = event.getX();
                final float downY = event.getY();
                // Count taps close to the previous one; decide single or double tap after 300 ms
                if ((mClickCount == 0
                        || ((mLastDownPoint != null
                        && distance(new PointF(downX, downY), mLastDownPoint)< mDoubleTapSlop)
                )
                )) {

                    mClickCount++;
                    mLastDownPoint = new PointF(downX, downY);
                }
                // Every down posts its own check, even one too far away to be counted; since each
                // check clears the handler, only the check from a burst's first tap runs, 300 ms
                // after it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A far second tap leaves the count at 1 and ends as a single click; a
                        // third close tap makes it 3, which matches neither branch, so that burst
                        // reports nothing.
                        if (mClickCount == 1) {
                            mLastDownPoint = new PointF(downX, downY);
                            if (mOnDoubleOrSingleListener != null) {
                                mOnDoubleOrSingleListener.onClick();
                            }
                        } else if (mClickCount == 2) {
                            if (mOnDoubleOrSingleListener != null) {
                                // This check belongs to the first tap, so the listener receives
                                // the first tap's coordinates.
                                mOnDoubleOrSingleListener.onDoubleClick(AnimatorLove.this,
                                        (int)downX, (int)downY);
                            }
                            showLoveAnimationAt();
                        }
                        // Drops the checks posted by later taps of this burst, along with any
                        // other pending Handler work, so the next down starts a fresh count.
                        mHandler.removeCallbacksAndMessages(null);
                        mClickCount = 0;
                        mLastDownPoint = null;
                    }
                }, 300);
                break;
            // A second finger cancels the pending decision, so a two-finger touch reports neither
            // click.
            case MotionEvent.ACTION_POINTER_DOWN:
                mClickCount = 0;
                mHandler.removeCallbacksAndMessages(null);
                mLastDownPoint = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private double distance(PointF self, PointF pointF) {
        if (self == null || pointF == null) return -1;
        float x = self.x - pointF.x;
        float y = self.y - pointF.y;
        return Math.sqrt(x*x + y*y);
    }

    private void showLoveAnimation(int x, int y) {
        final ImageView loveImageView = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(300, 300);
        // With a 300x300 px view and margins 100 less than the point, the point sits 100 px in
        // from the top-left corner: (500, 800) gives a view over x 400–700, y 700–1000.
        layoutParams.leftMargin = x - 100;
        layoutParams.topMargin = y - 100;
        Drawable drawable = getResources().getDrawable(R.drawable.home_page_like);
        loveImageView.setImageDrawable(drawable);
        loveImageView.setLayoutParams(layoutParams);
        addView(loveImageView);

        AnimatorSet animatorSet = new AnimatorSet();
        // All animators start together and are staggered by delays. From 0–100 ms the heart
        // shrinks from 2x to 0.9x while fading in and tilts instantly to a random angle, and from
        // 150–200 ms it settles to 1x. From 400 ms it rises 600 px, ending at 1200 ms, while
        // fading out by 700 ms and growing to 3x by 1100 ms.
        animatorSet.play(scale(loveImageView, "scaleX", 2f, 0.9f, 100, 0))
                .with(scale(loveImageView, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(loveImageView,0,0,rotationAngles[new Random().nextInt(4)]))
                .with(alpha(loveImageView, 0f, 1f, 100, 0))
                .with(scale(loveImageView, "scaleX", 0.9f, 1f, 50, 150))
                .with(scale(loveImageView, "scaleY", 0.9f, 1f, 50, 150))
                .with(translationY(loveImageView, 0f, -600f, 800, 400))
                .with(alpha(loveImageView, 1f, 0f, 300, 400))
                .with(scale(loveImageView, "scaleX", 1f, 3f, 700, 400))
                .with(scale(loveImageView, "scaleY", 1f, 3f, 700, 400));
        animatorSet.start();
        // The listener still catches the end, even though it is added after start, because the set
        // ends 1200 ms later; the heart view is then removed so repeated double taps do not pile
        // up views.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(loveImageView);
            }
        });



    }

    public void setOnDoubleOrSingleListener(OnTouchEventListener listener) {
        mOnDoubleOrSingleListener = listener;
    }

    private PointF mLastDownPoint;
    float[] rotationAngles = {-30,-20,0,20,30};
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int mDoubleTapSlop;

    public interface OnTouchEventListener {
        public void onDoubleClick(ViewGroup root, int x, int y);
        public void onClick();
    }
}
