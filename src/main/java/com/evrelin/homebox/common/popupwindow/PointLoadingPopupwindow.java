/*
 * Plays a frame animation while the popup is visible. The constructor looks up the ImageView,
 * showPopupWindow starts the animation after the superclass shows the popup, and onDismiss stops
 * it before the superclass finishes the dismissal.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evrelin.homebox.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 点点点弹窗loading
 */
public class PointLoadingPopupwindow extends BasePopupWindow{

    private ImageView iv;
    private AnimationDrawable animationDrawable;
    private Context context;
    public PointLoadingPopupwindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_point_loading);
    }

    private void initView() {
        iv = (ImageView) findViewById(R.id.pop_point_loading);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        startRecordingAnimator();
    }

    @Override
    public void onDismiss() {
        stopRecordingAnimator();
        super.onDismiss();
    }

    /**
     * 启动
     */
    private void startRecordingAnimator() {
        // Setting the resource on each show gives a drawable reference to start. The cast requires
        // the resource to be an animation-list.
        iv.setImageResource(R.drawable.anim_point_loading);
        animationDrawable = (AnimationDrawable) iv.getDrawable();
        animationDrawable.start();
    }

    /**
     * 取消
     */
    private void stopRecordingAnimator() {
        // The null check covers a dismiss that happens before any show.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
