/*
 * Shows up to three local media items as selectable thumbnails and reports the checked ones when
 * upload is tapped. showPictures fills three SelectableImageView slots in order, starts with every
 * shown item selected, and registers this view as each slot's select listener. onSelectChange then
 * adds or removes the item behind the toggled slot from mSelectedMedias. The upload button hands
 * that same list to the registered callback, and the close button only hides the view.
 */
package com.evrelin.homebox.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.ViewUploadMorePictureBinding;
import com.evrelin.homebox.homepage.flow.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class UploadMorePictureView extends FrameLayout implements SelectableImageView.OnSelectChangeListener {

    private ViewUploadMorePictureBinding mBinding;

    private UploadMorePictureCallback mUploadMorePictureCallback;

    private List<LocalMedia> mMedias;
    /**
     * Holds the items currently checked; it is refilled on each showPictures call, and the
     * callback receives this same list instance rather than a snapshot.
     */
    private List<LocalMedia> mSelectedMedias = new ArrayList<>();

    public UploadMorePictureView(Context context) {
        this(context, null);
    }

    public UploadMorePictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadMorePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UploadMorePictureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflated with attachToRoot false and then added by hand, so the binding root becomes the
        // only child of this FrameLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_upload_more_picture, this, false);
        addView(mBinding.getRoot());
        addListeners();
    }

    private void addListeners() {
        mBinding.imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
        mBinding.upload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload is ignored until showPictures has accepted a non-empty list and a
                // callback has been set.
                if (mMedias != null && mUploadMorePictureCallback != null) {
                    mUploadMorePictureCallback.onClickUpload(mSelectedMedias);
                }
            }
        });
    }

    public void showPictures(List<LocalMedia> medias) {
        // A null or empty list returns early and leaves the previous pictures and selection in
        // place.
        if (medias == null || medias.size() <= 0) {
            return;
        }
        SelectableImageView[] views = {mBinding.photo1, mBinding.photo2, mBinding.photo3};
        int length = views.length;
        // Extra items are dropped, so a list of 5 keeps only its first 3; with 2 items the third
        // slot is hidden below.
        if (medias.size() > length) {
            medias = medias.subList(0, length);
        }
        mMedias = medias;
        mSelectedMedias.clear();
        // Every shown item starts selected, matching the select(true) applied to each visible
        // slot.
        mSelectedMedias.addAll(mMedias);
        for (int i = 0; i < length; i ++) {
            SelectableImageView view = views[i];
            if (i < mMedias.size()) {
                LocalMedia media = medias.get(i);
                view.setVisibility(View.VISIBLE);
                view.showUrl(media.getUrl());
                view.select(true);
                view.setOnSelectChangeListener(this);
            } else {
                // INVISIBLE rather than GONE keeps the unused slot's space, so the visible
                // thumbnails keep their positions.
                view.setVisibility(INVISIBLE);
            }
        }
    }

    public void show(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setUploadMorePictureCallback(UploadMorePictureCallback uploadMorePictureCallback) {
        mUploadMorePictureCallback = uploadMorePictureCallback;
    }

    @Override
    public void onSelectChange(int viewId, boolean selected) {
        int index = -1;
        // Maps the toggled view's id to its slot index, which equals the item's index in mMedias
        // because slots are filled in order; other ids leave index at -1 and are ignored.
        switch (viewId) {
            case R.id.photo1:
                index = 0;
                break;
            case R.id.photo2:
                index = 1;
                break;
            case R.id.photo3:
                index = 2;
                break;
        }
        if (index != -1) {
            LocalMedia media = mMedias.get(index);
            if (selected) {
                mSelectedMedias.add(media);
            } else {
                // remove drops the first equal item, and re-checking appends it at the end, so the
                // list order can differ from slot order.
                mSelectedMedias.remove(media);
            }
        }
    }

    public interface UploadMorePictureCallback {
        void onClickUpload(List<LocalMedia> medias);
    }

}
