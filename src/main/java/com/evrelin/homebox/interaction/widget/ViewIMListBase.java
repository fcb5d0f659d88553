/*
 * Base for a two-tab header that switches between a message tab and an interaction tab. The
 * constructor runs the subclass hooks in a fixed order: setContentView inflates, initView must
 * assign every view field, then initListener attaches handlers to both frames. A subclass that
 * leaves a frame null therefore fails during construction. showMessage and showInter record the
 * active tab in showType, highlight its label in white, grey the other and hide the active badge.
 * A click on the tab that is already active is not reported to the listener.
 */
package com.evrelin.homebox.interaction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evrelin.homebox.R;

public abstract class ViewIMListBase extends FrameLayout {

    /**
     * These are the tab codes kept in showType. showType starts at 0, which matches neither tab,
     * so both frames report clicks until a show method runs.
     */
    public final int TYPE_MESSAGE = 2;
    public final int TYPE_INTER = 1;

    protected int showType;
    protected Context context;
    protected LayoutInflater inflater;
    private onIMListClickReturnListener listener;
    protected FrameLayout frameMessage;
    protected TextView tvMessage;
    protected TextView tvMessageCircle;
    protected FrameLayout frameInter;
    protected TextView tvInter;
    protected TextView tvInterCircle;

    /**
     * The hooks run inside this super constructor, before any subclass field initializers, so they
     * may rely only on the fields set just above.
     */
    public ViewIMListBase(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.initView(setContentView());
        this.initListener();
    }

    public void initListener() {
        frameMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShowType() != TYPE_MESSAGE && listener != null) {
                    listener.onMessageClick();
                }
            }
        });
        frameInter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShowType() != TYPE_INTER && listener != null) {
                    listener.onInterClick();
                }
            }
        });
    }

    public void showMessage() {
        setShowType(TYPE_MESSAGE);
        tvMessage.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        tvInter.setTextColor(ContextCompat.getColor(context, R.color.color_858DA1));
        // The badge is hidden when its tab becomes active; its count text is left as it was.
        if (tvMessageCircle.getVisibility() == VISIBLE) {
            tvMessageCircle.setVisibility(INVISIBLE);
        }
    }

    public void showInter() {
        setShowType(TYPE_INTER);
        tvInter.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        tvMessage.setTextColor(ContextCompat.getColor(context, R.color.color_858DA1));
        if (tvInterCircle.getVisibility() == VISIBLE) {
            tvInterCircle.setVisibility(INVISIBLE);
        }
    }

    public void setOnIMListClickReturnListener(onIMListClickReturnListener listener) {
        this.listener = listener;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public interface onIMListClickReturnListener {
        public void onMessageClick();

        public void onInterClick();
    }

    public abstract void setMessageNoRead(int number);

    public abstract void setInterNoRead(int number);

    protected abstract View setContentView();

    protected abstract void initView(View view);
}
