/*
 * A frame view that shows an image loaded from a URL and keeps a selected flag in its data-binding
 * layout rather than in the View's own selected state. Tapping the inner layout toggles the flag
 * through select, which notifies the listener with this view's id only when the value changes.
 */
package com.evrelin.homebox.album.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.ViewSelectableImageViewBinding;
import com.evrelin.homebox.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SelectableImageView extends FrameLayout {

    private final ViewSelectableImageViewBinding mBinding;

    private OnSelectChangeListener mOnSelectChangeListener;

    public SelectableImageView(Context context) {
        this(context, null);
    }

    public SelectableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SelectableImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflated without attaching and then added, so the binding's root becomes the single
        // child; the initial false is set before any listener exists, so nothing is notified.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_selectable_image_view, this, false);
        mBinding.setSelected(false);
        mBinding.layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(!isSelected());
            }
        });
        addView(mBinding.getRoot());
    }

    public void showUrl(String url) {
        Context context = getContext();
        if (context != null) {
            // For an Activity context the load runs only while Utils.isActivityNotDestroy returns
            // true; any other context loads directly, and both paths center-crop into the image
            // view.
            if (context instanceof Activity) {
                boolean result = Utils.isActivityNotDestroy((Activity) context);
                if (result) {
                    Glide.with(context)
                            .load(url)
                            .apply(new RequestOptions().centerCrop())
                            .into(mBinding.img);
                }


            } else {
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions().centerCrop())
                        .into(mBinding.img);
            }
        }

    }
    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        mOnSelectChangeListener = listener;
    }

    public void select(boolean select) {
        // Equal values are ignored, so repeated calls neither rebind nor notify.
        if (isSelected() != select) {
            mBinding.setSelected(select);
            if (null != mOnSelectChangeListener) {
                mOnSelectChangeListener.onSelectChange(getId(), select);
            }
        }
    }

    @Override
    public boolean isSelected() {
        // Reads the binding's flag, so select and the click toggle both see the same state.
        return mBinding.getSelected();
    }

    public interface OnSelectChangeListener {
        void onSelectChange(int viewId, boolean select);
    }
}
