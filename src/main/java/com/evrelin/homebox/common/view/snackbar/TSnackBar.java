/*
 * make builds the bar, a horizontal LinearLayout with a weighted message text and a hidden action
 * text, without attaching it. show adds it to the parent with top or bottom gravity, plays the
 * slide-in and schedules dismiss on the main looper after the show time. dismiss cancels the
 * pending timer, plays the slide-out and removes the view only when that animation ends. Whether
 * the view has a parent is the only shown state; show returns early while it is set, and dismiss
 * returns early when it is not.
 */
package com.evrelin.homebox.common.view.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrelin.homebox.R;

/**
 * A message bar that slides in at the top (or bottom) of a parent view, with an optional action,
 * and goes away by itself after its duration or when the action is tapped.
 */
public class TSnackBar {

    private static final long ANIM_DURATION = 250;
    private static final long DEFAULT_SHOW_TIME = 3500;

    private final ViewGroup mParent;
    private final LinearLayout mView;
    private final TextView mMessageView;
    private final TextView mActionView;
    private final long mShowTime;
    private final boolean mFromTop;
    /**
     * Being bound to the main looper, the timed dismiss runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance lets removeCallbacks in dismiss cancel exactly the timer that
     * show posted.
     */
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TSnackBar(ViewGroup parent, String message, int duration, int appearDirection) {
        mParent = parent;
        Context context = parent.getContext();
        // 12 dp converted to pixels; at density 3, for example, this is 36 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setPadding(padding, padding, padding, padding);
        mView.setBackgroundColor(ContextCompat.getColor(context, R.color.common_snackbar_background));
        mMessageView = new TextView(context);
        mMessageView.setTextColor(0xFFFFFFFF);
        mMessageView.setText(message);
        // Width 0 with weight 1 gives the message all the space the action does not use. Long text
        // then wraps instead of pushing the action out.
        mView.addView(mMessageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mActionView = new TextView(context);
        mActionView.setTextColor(0xFFFFFFFF);
        // The action stays hidden until setAction, so a bar without an action shows only the
        // message.
        mActionView.setVisibility(View.GONE);
        mView.addView(mActionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // duration: milliseconds when positive, otherwise the default time.
        mShowTime = duration > 0 ? duration : DEFAULT_SHOW_TIME;
        // appearDirection: 0 slides in at the top, anything else at the bottom.
        mFromTop = appearDirection == 0;
    }

    public static TSnackBar make(ViewGroup parent, String message, int duration, int appearDirection) {
        // Only builds the bar; nothing appears until show is called.
        return new TSnackBar(parent, message, duration, appearDirection);
    }

    /** Colours the bar after the kind of message. */
    public void setPromptThemBackground(Prompt prompt) {
        // This replaces the default background set in the constructor and can be called before or
        // after show.
        mView.setBackgroundColor(ContextCompat.getColor(mView.getContext(), prompt.getBackgroundColorRes()));
    }

    /** Shows an action at the end of the bar; a tap runs the listener and closes the bar. */
    public void setAction(String text, final View.OnClickListener listener) {
        mActionView.setText(text);
        mActionView.setVisibility(View.VISIBLE);
        mActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the tap still closes the bar.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void show() {
        // An attached bar returns here, so the same view is never added to a parent twice.
        if (mView.getParent() != null) {
            return;
        }
        // The gravity in these params takes effect when mParent is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, mFromTop ? Gravity.TOP : Gravity.BOTTOM);
        mParent.addView(mView, params);
        Animation in = mFromTop ? slide(-1f, 0f) : getAnimInFromBottomTo();
        in.setDuration(ANIM_DURATION);
        mView.startAnimation(in);
        // The timer starts together with the slide-in, so the 250 ms animation counts toward the
        // show time. With the default 3500 ms, the bar rests fully in place for about 3250 ms.
        mHandler.postDelayed(mDismissRunnable, mShowTime);
    }

    private void dismiss() {
        // The timer is cancelled first, so that after an action tap the pending Runnable does not
        // run dismiss again later.
        mHandler.removeCallbacks(mDismissRunnable);
        // A bar that was never shown, or has already been removed, has nothing to animate out.
        if (mView.getParent() == null) {
            return;
        }
        Animation out = mFromTop ? slide(0f, -1f) : getAnimOutFromToBottom();
        out.setDuration(ANIM_DURATION);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is removed only after the slide-out finishes. Until then getParent
                // stays non-null, so a show during the slide-out returns early.
                mParent.removeView(mView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mView.startAnimation(out);
    }

    private static Animation slide(float fromY, float toY) {
        // Y values are fractions of the bar's own height: -1 is one full height above its place, 0
        // is the place itself and 1 is one height below.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    /** Slides a view up from below its place into it. */
    public static Animation getAnimInFromBottomTo() {
        return slide(1f, 0f);
    }

    /** Slides a view down from its place out below. */
    public static Animation getAnimOutFromToBottom() {
        return slide(0f, 1f);
    }
}
