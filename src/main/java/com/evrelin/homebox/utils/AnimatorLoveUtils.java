/*
 * Pops a heart image at a touch point inside a parent view, plays a short burst animation on it
 * and removes it when done. showLoveAnimation builds the ImageView and combines animators made by
 * the scale, translationY, alpha and rotation helpers into one AnimatorSet. Every animator in the
 * set runs in parallel, and their start delays stage the effect over about 1.2 seconds. Each
 * helper only configures and returns an animator, so nothing moves until the set is started.
 */
package com.evrelin.homebox.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrelin.homebox.R;

import java.util.Random;

public class AnimatorLoveUtils {

    public static void showLoveAnimation(final ViewGroup parent, int x, int y) {


        Context context = parent.getContext();
        final ImageView imageView = new ImageView(context);


        // Fixed 300x300 px box. The margins put its top-left corner 100 px left of and above (x,
        // y) in the parent's coordinates; for example, a tap at (500, 800) gives margins of 400
        // and 700.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300, 300);
        layoutParams.leftMargin = x - 100;
        layoutParams.topMargin = y - 100;
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.home_page_like));
        imageView.setLayoutParams(layoutParams);
        parent.addView(imageView);

        AnimatorSet animatorSet = new AnimatorSet();
        // Timeline: from 0 to 100 ms it shrinks from 2x to 0.9x while fading in, from 150 to 200
        // ms it settles to 1x, from 400 to 1200 ms it rises 600 px, from 400 to 700 ms it fades
        // out, and from 400 to 1100 ms it swells to 3x. The rise is the longest part and ends the
        // set at 1200 ms. The rotation has zero duration, so it tilts the heart at once to an
        // angle that nextInt(4) picks from the first four entries of the array.
        animatorSet.play(scale(imageView, "scaleX", 2f, 0.9f, 100, 0))
                .with(scale(imageView, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(imageView, 0, 0, new float[]{-30, -20, 0, 20, 30}[new Random().nextInt(4)]))
                .with(alpha(imageView, 0f, 1f, 100, 0))
                .with(scale(imageView, "scaleX", 0.9f, 1f, 50, 150))
                .with(scale(imageView, "scaleY", 0.9f, 1f, 50, 150))
                .with(translationY(imageView, 0f, -600f, 800, 400))
                .with(alpha(imageView, 1f, 0f, 300, 400))
                .with(scale(imageView, "scaleX", 1f, 3, 700, 400))
                .with(scale(imageView, "scaleY", 1f, 3, 700, 400))
        ;
        animatorSet.start();

        // The listener is attached after start; this still works because the set runs
        // asynchronously and ends later. On end the image is detached, so repeated taps do not
        // pile up views in the parent.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                parent.removeViewInLayout(imageView);
            }
        });

    }

    /**
     * Generic float animator for a named property; attr must match a float setter on the view,
     * such as "scaleX" or "scaleY". Timing is linear, and the delay counts from when the owning
     * set starts.
     */
    public static ObjectAnimator scale(View v, String attr, float start, float end, long duration, long delay) {
        ObjectAnimator star = ObjectAnimator.ofFloat(v, attr, start, end);
        star.setInterpolator(new LinearInterpolator());
        star.setStartDelay(delay);
        star.setDuration(duration);
        return star;
    }

    public static ObjectAnimator translationY(View v, float start, float end, long duration, long delay) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        animator.setDuration(duration);

        return animator;
    }

    public static ObjectAnimator alpha(View v, float start, float end, long duration, long delay) {

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "alpha", start, end);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setStartDelay(delay);
        objectAnimator.setDuration(duration);

        return objectAnimator;
    }

    /**
     * With a single value, as used above, the animator runs from the view's current rotation to
     * that angle. The anonymous interpolator returns its input, which gives the same linear timing
     * the other helpers set.
     */
    public static ObjectAnimator rotation(View view, long duration, long delay, float... value) {

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "rotation", value);
        fadeAnim.setDuration(duration);
        fadeAnim.setStartDelay(delay);
        fadeAnim.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return fadeAnim;
    }

}
