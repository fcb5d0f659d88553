/*
 * Inflates the view_local_upload_menu layout into this LinearLayout and forwards taps on its
 * upload and more buttons to a single listener. The show methods move the upload button between
 * three states. While uploading, its text changes, the background is cleared and it is not
 * clickable. After success, it shows the finish frame and white text, the location line is filled
 * in, and it is not clickable. After failure, it shows white text and is clickable again.
 */
package com.evrelin.homebox.homepagenew.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.databinding.ViewLocalUploadMenuBinding;

public class LocalUploadMenu extends LinearLayout {

    private ViewLocalUploadMenuBinding mBinding;

    /**
     * Stays null until set, and taps on either button then do nothing.
     */
    private OnLocalUploadMenuClickListener mOnLocalUploadMenuClickListener;


    public LocalUploadMenu(Context context) {
        this(context, null);
    }

    public LocalUploadMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalUploadMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LocalUploadMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflated without attaching, then added explicitly on the next line as this layout's only
        // child from the layout file.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_local_upload_menu, this, false);
        addView(mBinding.getRoot());
        initView();
    }

    private void initView() {
        if (mBinding != null) {
            // The listener field is read at click time, so a listener set after construction still
            // takes effect.
            mBinding.btnUploadLocal.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLocalUploadMenuClickListener != null) {
                        mOnLocalUploadMenuClickListener.onUploadLocalBtnClick();
                    }
                }
            });
            mBinding.btnMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLocalUploadMenuClickListener != null) {
                        mOnLocalUploadMenuClickListener.onMoreBtnClick();
                    }
                }
            });
        }
    }

    /**
     * This method checks the binding for null, while the two state methods below assume the
     * constructor already set it.
     */
    public void showIsUploading() {
        // 正在上传中
        if (mBinding != null) {
            mBinding.btnUploadLocal.setText("正在上传...");
            mBinding.btnUploadLocal.setBackground(null);
            // Turning off clickability keeps further taps from reaching onUploadLocalBtnClick
            // while the upload is in progress.
            mBinding.btnUploadLocal.setClickable(false);
        }
    }

    public void setOnLocalUploadMenuClickListener(OnLocalUploadMenuClickListener onLocalUploadMenuClickListener) {
        this.mOnLocalUploadMenuClickListener = onLocalUploadMenuClickListener;
    }

    public void showUploadSuccess(String inLocation) {
        // 上传成功 - 已上传 - 并更新地址
        mBinding.btnUploadLocal.setText("已上传");
        mBinding.btnUploadLocal.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_FFFFFF));
        // For example, inLocation "X" produces "#已上传至X", and a null inLocation appends the text
        // "null".
        StringBuilder mBuilder = new StringBuilder();
        mBuilder.append("#已上传至").append(inLocation);
        // A middle ellipsis keeps both the start and the end of a long location visible.
        mBinding.tvFromLocation.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        mBinding.tvFromLocation.setText(mBuilder);

        mBinding.btnUploadLocal.setBackgroundResource(R.drawable.frame_upload_finish);
        mBinding.btnUploadLocal.setClickable(false);
    }

    /**
     * Only text, color and clickability change here, so the background stays as the previous state
     * left it.
     */
    public void showUploadFail() {
        // 上传失败
        mBinding.btnUploadLocal.setText("上传失败");
        mBinding.btnUploadLocal.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_FFFFFF));
        mBinding.btnUploadLocal.setClickable(true);
    }

    public interface OnLocalUploadMenuClickListener {
        void onMoreBtnClick();
        void onUploadLocalBtnClick();
    }
}
