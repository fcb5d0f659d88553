/*
 * Provides a RelativeLayout composite that inflates a data-bound tip layout, sets its text from a
 * styleable XML attribute, and offers a close button. Every constructor funnels into the
 * four-argument one. That constructor inflates the layout first, then reads attributes and wires
 * the close click. Tapping close hides the view right away and calls OnCloseListener 60 ms later
 * through a posted Runnable.
 */
package com.evrelin.homebox.upload.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.ViewUploadTipBinding;

public class UploadTipView extends RelativeLayout {

    private ViewUploadTipBinding mBinding;
    private OnCloseListener mOnCloseListener;

    public interface OnCloseListener {
        void onClose();
    }


    public UploadTipView(Context context) {
        this(context, null);
    }

    public UploadTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * addViews must come before initViews, because initViews dereferences mBinding.
     */
    public UploadTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addViews();
        initViews(context, attrs);
    }

    private void initViews(Context context, @Nullable AttributeSet attrs) {
        String str = getStringFromAttributeSet(context, attrs);
        mBinding.tvTip.setText(str);
        mBinding.imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is set to GONE first, so it disappears before the delayed listener
                // callback runs.
                setVisibility(View.GONE);
                // The callback is posted on this view's message queue, and mOnCloseListener is
                // read only when it runs.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mOnCloseListener) {
                            mOnCloseListener.onClose();
                        }
                    }
                }, 60);
            }
        });
    }

    /**
     * This reads index 0 of the upload_tip_view styleable. If the attribute is absent, getString
     * returns null and the tip shows no text.
     */
    private String getStringFromAttributeSet(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.upload_tip_view);
        String str = typedArray.getString(0);
        // The TypedArray is recycled only after the string has been read from it.
        typedArray.recycle();
        return str;
    }


    private void addViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // attachToRoot is false, and the root is then added explicitly below as this view's single
        // child.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_upload_tip, this, false);
        addView(mBinding.getRoot());
    }

    /**
     * The listener can be set or replaced at any time up until the delayed close callback runs.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.mOnCloseListener = onCloseListener;
    }

}
