/*
 * Upload indicator that shows a circular progress ring with an animated cloud icon while a batch
 * uploads, then either hides or switches to an error state that shows how many tasks remain.
 * Callers start with initUploadUpdate, which stores the total count, feed showProgress during the
 * upload, and end with uploadFinish. The counts displayed are derived from that stored total, and
 * the view swallows every touch aimed at its children.
 */
package com.evrelin.homebox.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrelin.homebox.R;
import com.evrelin.homebox.album.view.CircularProgressView;
import com.evrelin.homebox.common.util.AnimationUtil;
import com.evrelin.homebox.databinding.LayoutUploadProgressBinding;

public class UploadProgressView extends FrameLayout {
    private LayoutUploadProgressBinding mBinding;
    /**
     * Task count of the current batch; it stays 0 until initUploadUpdate sets it.
     */
    private int mTotalSize;

    public UploadProgressView(@NonNull Context context) {
        this(context, null);
    }

    public UploadProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UploadProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }

    private void initView() {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_upload_progress, this, false);
        mBinding = (LayoutUploadProgressBinding) viewDataBinding;
        addView(mBinding.getRoot());
    }

    public void initUploadUpdate(final int totalSize) {
        if (mBinding == null) {
            return;
        }
        setVisibility(VISIBLE);
        mBinding.progressView.setVisibility(VISIBLE);
        mBinding.ivUpload.setVisibility(VISIBLE);
        ImageView ivUpload = mBinding.ivUpload;
        CircularProgressView progressView = mBinding.progressView;

        progressView.setVisibility(VISIBLE);
        progressView.setImageResource(R.drawable.ic_cloud_uploading);
        ivUpload.setVisibility(VISIBLE);
        AnimationUtil.startPlayAnimator(ivUpload, R.drawable.upload_anim);

        // Progress values later passed to showProgress are measured against this maximum of 100.
        progressView.setMax(100);
        mTotalSize = totalSize;
    }

    /**
     * Does nothing when no tasks remain; otherwise it resets the ring, shows the remaining count
     * as text, and hides and stops the animated icon.
     */
    public void showError(int remainTaskCount) {
        if (mBinding == null || remainTaskCount <= 0) {
            return;
        }
        CircularProgressView progressView = mBinding.progressView;
        setVisibility(VISIBLE);
        mBinding.progressView.setVisibility(VISIBLE);
        mBinding.ivUpload.setVisibility(VISIBLE);
        ImageView ivUpload = mBinding.ivUpload;

        progressView.setVisibility(VISIBLE);
        progressView.setImageResource(R.drawable.ic_cloud_upload_error);
        progressView.setProgress(0L);
        progressView.setText(remainTaskCount + "");
        ivUpload.setVisibility(GONE);
        AnimationUtil.stopPlayAnimator(ivUpload, R.drawable.upload_anim);
    }

    /**
     * The text shows completed tasks as total minus remaining, so a total of 5 with 3 remaining
     * shows 2. Negative progress leaves the view unchanged.
     */
    public void showProgress(int remainTaskCount, int progress) {
        if (mBinding == null) {
            return;
        }
        if (progress >= 0) {
            CircularProgressView progressView = mBinding.progressView;
            int i = mTotalSize - remainTaskCount;
            progressView.setText(i + "");
            progressView.setImageResource(R.drawable.ic_cloud_uploading);
            progressView.setProgress(progress);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Both the flag and a full count are needed to hide the view. With a total of 5, success true
     * and 4 done, it shows error 1; with success false and 5 done, showError(0) returns early and
     * leaves the view as it was.
     */
    public void uploadFinish(boolean isUploadSuccess, int numberUploadSuccess) {
        boolean isFinish = isUploadSuccess && numberUploadSuccess == mTotalSize;
        if (!isFinish) {
            showError(mTotalSize - numberUploadSuccess);
            return;
        }
        this.setVisibility(GONE);
        mBinding.progressView.setVisibility(GONE);
        mBinding.ivUpload.setVisibility(GONE);
    }
}
