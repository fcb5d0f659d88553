/*
 * A two-option toggle between sorting by upload time and by shoot time, shown through the selected
 * state of two text views. mType holds the current option; a click on the other option switches
 * it, updates the highlight and notifies the listener, while a click on the current option does
 * nothing. init sets the starting option and the listener without notifying.
 */
package com.evrelin.homebox.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.ViewOrderByBinding;

public class SortTypeView extends FrameLayout {
    public static int ORDER_BY_UPLOAD_TIME_DESC = 1;
    public static int ORDER_BY_SHOOT_TIME_DESC = 0;
    private final ViewOrderByBinding mBinding;

    /**
     * Starts at 0, the shoot-time value, until init is called, so a shoot-time click before init
     * is ignored.
     */
    private int mType;
    private OnOrderByStateChangeListener mOnOrderByStateChangeListener;

    public SortTypeView(Context context) {
        this(context, null);
    }

    public SortTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SortTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_order_by, this, false);
        addView(mBinding.getRoot());
        mBinding.tvOrderByUploadTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType != ORDER_BY_UPLOAD_TIME_DESC) {
                    mType = ORDER_BY_UPLOAD_TIME_DESC;
                    showOrderByUploadTime();
                    if (null != mOnOrderByStateChangeListener) {
                        mOnOrderByStateChangeListener.onOrderByStateChange(mType);
                    }
                }
            }
        });
        mBinding.tvOrderByShootTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType != ORDER_BY_SHOOT_TIME_DESC) {
                    mType = ORDER_BY_SHOOT_TIME_DESC;
                    showOrderByShootTime();
                    if (null != mOnOrderByStateChangeListener) {
                        mOnOrderByStateChangeListener.onOrderByStateChange(mType);
                    }
                }
            }
        });
    }


    public void init(int type, OnOrderByStateChangeListener listener) {
        mType = type;
        // Only 0 selects shoot time; any other value shows upload time but is stored as is, so
        // init(5) followed by an upload-time click still switches to 1 and notifies.
        if (mType == ORDER_BY_SHOOT_TIME_DESC) {
            showOrderByShootTime();
        } else {
            showOrderByUploadTime();
        }
        mOnOrderByStateChangeListener = listener;
    }

    /**
     * Only changes the highlight; mType and the listener are left as they are.
     */
    public void showOrderByUploadTime() {
        mBinding.tvOrderByShootTime.setSelected(false);
        mBinding.tvOrderByUploadTime.setSelected(true);
    }

    public void showOrderByShootTime() {
        mBinding.tvOrderByShootTime.setSelected(true);
        mBinding.tvOrderByUploadTime.setSelected(false);
    }

    public interface OnOrderByStateChangeListener {
        void onOrderByStateChange(int type);
    }
}
