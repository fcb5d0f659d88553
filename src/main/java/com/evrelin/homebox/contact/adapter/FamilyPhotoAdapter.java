/*
 * Shows family album entries as thumbnails. A resType of "0" is an image, and "2" is a video,
 * which also shows the ivVideo overlay. Both types load the item's preview URL into the thumbnail
 * through LoadResourceHelper.loadAvatar. Any exception thrown while binding a row is printed and
 * swallowed, so one bad item does not stop the rest of the list from binding.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvilor.ability.protocol.contacts.homecontacts.HomeAlbumInfoBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.utils.ScreenUtils;

import java.util.List;

public class FamilyPhotoAdapter extends BaseRvAdapter<HomeAlbumInfoBean> {

    public FamilyPhotoAdapter(Context context, List<HomeAlbumInfoBean> items) {
        super(context);
        this.mItems = items;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_family_photo, parent, false));
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, HomeAlbumInfoBean item, int pos) {

        // Catches any exception from showAlbum, including a failed cast of the holder, and only
        // prints the stack trace.
        try {
            showAlbum((PhotoViewHolder) holder,item);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showAlbum(PhotoViewHolder holder, HomeAlbumInfoBean item) {
        String declareType = item.getResType();
        // Every branch sets the video overlay's visibility, so a recycled video row shown for an
        // image loses its overlay.
        if ("0".equals(declareType)) {// 图片
            String url = item.getResBPreviewUrl();
            holder.ivVideo.setVisibility(View.GONE);
            LoadResourceHelper.getIntence().loadAvatar(mContext, url, holder.ivPitrue);
        } else if ("2".equals(declareType)) {// 视频
            String url = item.getResBPreviewUrl();
            holder.ivVideo.setVisibility(View.VISIBLE);
            LoadResourceHelper.getIntence().loadAvatar(mContext, url, holder.ivPitrue);
        }
    }

    /**
     * Uses integer division: the screen width divided by PickerConfig.GridSpanCount, minus
     * GridSpanCount. Example: a 1080-pixel screen with a span count of 4 gives 1080 / 4 = 270,
     * then 270 − 4 = 266.
     */
    private int getItemWidth() {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int totalSize = screenWidth / PickerConfig.GridSpanCount;
        int img_wh = totalSize - PickerConfig.GridSpanCount;
        return img_wh;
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
