/*
 * Abstract two-tab header for the message list, switching between a "message" tab and an
 * "interaction" tab. A subclass supplies the layout and must assign the two tab frames and four
 * text views in initView, because the constructor calls initListener right after it. A tab tap
 * notifies the listener only if that tab is not already current. The host then calls showMessage
 * or showInter to record the tab and recolor the labels. Unread counts are shown through the
 * subclass's setInterNoRead and setMessageNoRead.
 */
package com.evrelin.homebox.im.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;

/**
 * [消息列表的封装]<BR>
 *
 */
public abstract class ViewIMListBase extends FrameLayout {

    /**
     * Instance constants stored in showType; its initial value 0 matches neither, so before the
     * first show call taps on both tabs reach the listener.
     */
    public final int TYPE_MESSAGE = 2;
    public final int TYPE_INTER = 1;

    protected Context context;
    private onIMListClickReturnListener listener;
    protected LayoutInflater inflater;
    protected FrameLayout frameMessage, frameInter;
    protected TextView tvMessage, tvMessageCircle, tvInter, tvInterCircle;


    protected int showType;

    /**
     * setContentView and initView are abstract calls made from this constructor, so they run
     * before the subclass's own field initializers and constructor body.
     */
    public ViewIMListBase(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = setContentView();
        initView(view);
        initListener();
    }


    /**
     * 可重写的初始化布局方法
     *
     * @return
     */
    protected abstract View setContentView();

    /**
     * 初始化view
     */
    protected abstract void initView(View view);

    /**
     * 初始化监听事件
     */
    public void initListener() {
        frameMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the current tab does nothing. The listener is notified instead of
                // switching here, so the host decides whether to call showMessage.
                if (getShowType() != TYPE_MESSAGE){
                    if (listener!= null){
                        listener.onMessageClick();
                    }
                }
            }
        });
        frameInter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getShowType() != TYPE_INTER){
                    if (listener!= null){
                        listener.onInterClick();
                    }
                }
            }
        });
    }

    /**
     * 显示消息界面
     */
    public void showMessage() {
        setShowType(TYPE_MESSAGE);
        // The active tab is white and the other grey; its unread marker is made INVISIBLE, which
        // keeps its layout space.
        tvMessage.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        tvInter.setTextColor(ContextCompat.getColor(context, R.color.color_858DA1));

        if (tvMessageCircle.getVisibility() == VISIBLE){
            tvMessageCircle.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示互动界面
     */
    public void showInter() {
        // Mirror of showMessage for the interaction tab.
        setShowType(TYPE_INTER);
        tvInter.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        tvMessage.setTextColor(ContextCompat.getColor(context, R.color.color_858DA1));

        if (tvInterCircle.getVisibility() == VISIBLE){
            tvInterCircle.setVisibility(INVISIBLE);
        }
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setOnIMListClickReturnListener(onIMListClickReturnListener listener) {
        this.listener = listener;
    }

    /**
     * 设置点击事件回调
     */
    public interface onIMListClickReturnListener {

        void onMessageClick();

        void onInterClick();
    }

    /**
     * 设置未读互动消息数量显示
     *
     * @param noReadSumInter
     */
    public abstract void setInterNoRead(int noReadSumInter);


    /**
     * 设置未读消息的数量显示
     *
     * @param noReadSumInter
     */
    public abstract void setMessageNoRead(int noReadSumInter);
}
