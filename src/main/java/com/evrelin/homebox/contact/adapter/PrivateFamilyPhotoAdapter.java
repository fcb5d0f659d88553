/*
 * Binds personal-space media entries into item_family_photo cells, loading each preview URL into
 * the thumbnail. The ivVideo overlay is shown only for resource type "2". List storage and holder
 * creation come from BaseRvAdapter through createHolderView and bindHolderView.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvilor.ability.protocol.resource.listtopersonalspace.ListToPersonalSpaceResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.utils.ScreenUtils;

import java.util.List;

public class PrivateFamilyPhotoAdapter extends BaseRvAdapter<ListToPersonalSpaceResBean> {

    public PrivateFamilyPhotoAdapter(Context context, List<ListToPersonalSpaceResBean> mItems) {
        super(context);
        this.mItems = mItems;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_family_photo, parent, false));
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, ListToPersonalSpaceResBean model, int position) {
        // Any exception while binding is printed and swallowed, so one bad entry leaves its cell
        // as it was instead of crashing the list.
        try {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            showAlbum(photoViewHolder, model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAlbum(PhotoViewHolder photoViewHolder, ListToPersonalSpaceResBean mediaBean) {
        String type = mediaBean.getResType();
        // Type "0" hides the overlay. Types other than "0" and "2" leave both the overlay and the
        // thumbnail as last bound on a recycled holder.
        if ("0".equals(type)) {
            String path = mediaBean.getResPreviewUrl();
            photoViewHolder.ivVideo.setVisibility(View.GONE);
            LoadResourceHelper.getIntence().loadAvatar(mContext, path, photoViewHolder.ivPitrue);
        } else if ("2".equals(type)) {
            String path = mediaBean.getResPreviewUrl();
            photoViewHolder.ivVideo.setVisibility(View.VISIBLE);
            LoadResourceHelper.getIntence().loadAvatar(mContext, path, photoViewHolder.ivPitrue);
        }
    }

    private int getItemWidth() {
        // Screen width divided by the grid span count, minus the span count. Example: a 1080-pixel
        // screen with a span count of 3 gives 1080 / 3 - 3 = 357.
        int parth = ScreenUtils.getScreenWidth(mContext) / PickerConfig.GridSpanCount - PickerConfig.GridSpanCount;
        return parth;
    }

    class PhotoViewHolder extends BaseViewHolder {
        ImageView ivPitrue;
        ImageView ivVideo;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPitrue = (ImageView) itemView.findViewById(R.id.family_photo_thumb);
            ivVideo = (ImageView) itemView.findViewById(R.id.family_photo_video);
        }
    }
}
