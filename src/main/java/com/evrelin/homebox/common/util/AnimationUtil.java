/*
 * Static helpers that build a horizontal shake animation and start or stop a frame animation shown
 * in an ImageView. startPlayAnimator and stopPlayAnimator work as a pair: one swaps in an
 * animation resource and starts it, the other stops any running animation drawable and swaps in a
 * still image.
 */
package com.evrelin.homebox.common.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 动画工具类
 */
public class AnimationUtil {
    /**
     * 返回震动动画对象
     * @param counts [0,]：动画重复次数
     * @return 震动
     */
    public static Animation shakeAnimation(int counts){
        // The view moves between x offsets of 0 and 10 with no vertical movement, so the shake
        // amplitude is 10 units.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator follows a sine wave, so the view swings to both sides counts times
        // within the second; counts 3 gives three full swings, and 0 gives no movement.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     *  开启播放动画
     */
    public static void startPlayAnimator(ImageView playAnimator,int animatorResource){
        playAnimator.setImageResource(animatorResource);
        // The cast throws if the resource is not an animation-list drawable.
        AnimationDrawable drawable = (AnimationDrawable)playAnimator.getDrawable();
        drawable.start();
    }

    /**
     *  关闭播放动画
     */
    public static void stopPlayAnimator(ImageView playAnimator,int staticResource){
        // The instanceof check lets this run on a view showing any drawable without the cast
        // failing.
        AnimationDrawable drawable = playAnimator.getDrawable() instanceof AnimationDrawable ? (AnimationDrawable)playAnimator.getDrawable() : null;
        // If the view has no animation drawable, stopping is skipped and only the static image is set.
        if(drawable != null)drawable.stop();
        playAnimator.setImageResource(staticResource);
    }
}
