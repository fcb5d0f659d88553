/*
 * Binds label entries to a picture-and-name layout, loading each entry's cover image with Glide
 * and showing its name as text; the list shows at most six rows however many entries it holds.
 */
package com.evrelin.homebox.album.model.adapter;

import android.widget.ImageView;

import com.belvilor.ability.protocol.base.LabelInfoBean;
import com.evrelin.homebox.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumCategoryAdapter extends BaseQuickAdapter<LabelInfoBean, BaseViewHolder> {


    public AlbumCategoryAdapter(List<LabelInfoBean> data) {
        super(R.layout.item_album_category_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelInfoBean item) {

        ImageView ivPic = helper.getView(R.id.iv_pic);

        // Glide shows album_bg while loading, ph_album_loading when the cover is null, and the
        // same image when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.album_bg)
                .fallback(R.mipmap.ph_album_loading)
                .error(R.mipmap.ph_album_loading);
        Glide.with(mContext).load(item.getLabelCover()).apply(options).into(ivPic);

        helper.setText(R.id.tv_name, item.getLabelName());
    }

    @Override
    public int getItemCount() {
        // Caps the row count: ten entries give 6 rows, four entries give 4.
        if (super.getItemCount() > 6) {
            return 6;
        }
        return super.getItemCount();
    }
}
