/*
 * Binds resource entries to a video thumbnail layout by loading each big preview URL into the
 * picture with Glide, with no placeholder or error image; the list shows at most six rows.
 */
package com.evrelin.homebox.album.model.adapter;

import android.widget.ImageView;

import com.belvilor.ability.protocol.base.ResourceInfoBean;
import com.evrelin.homebox.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumCategoryVideoAdapter extends BaseQuickAdapter<ResourceInfoBean, BaseViewHolder> {


    public AlbumCategoryVideoAdapter(List<ResourceInfoBean> data) {
        super(R.layout.item_album_category_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceInfoBean item) {

        ImageView ivPic = helper.getView(R.id.iv_pic);

        Glide.with(mContext).load(item.getResBPreviewUrl()).into(ivPic);

    }

    @Override
    public int getItemCount() {
        // Caps the count: nine entries give 6 rows, three give 3.
        if (super.getItemCount() > 6) {
            return 6;
        }
        return super.getItemCount();
    }

}
