/*
 * Adapter for Animation.AnimationListener whose three callbacks all do nothing. It is abstract
 * even though nothing is abstract, so it can only be used through a subclass.
 */
package com.evrelin.homebox.common.listener;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, so users override only the ones they need.
 */
public abstract class MyAnimListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
