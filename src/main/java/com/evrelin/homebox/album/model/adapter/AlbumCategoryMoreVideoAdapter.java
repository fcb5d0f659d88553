/*
 * Binds resource items to a video thumbnail layout, loading each preview URL with Glide, and
 * forwards taps on the thumbnail to an OnRvItemClickListener with the tapped view, the holder, the
 * item and its position.
 */
package com.evrelin.homebox.album.model.adapter;

import android.view.View;
import android.widget.ImageView;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.listener.OnRvItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumCategoryMoreVideoAdapter extends BaseQuickAdapter<ResourceListaxisResBean, BaseViewHolder> {

    private OnRvItemClickListener myClicker;
    private List<ResourceListaxisResBean> data;


    public AlbumCategoryMoreVideoAdapter(List<ResourceListaxisResBean> data, OnRvItemClickListener myClicker) {
        super(R.layout.item_album_category_video, data);

        this.data = data;
        this.myClicker = myClicker;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceListaxisResBean item) {

        ImageView ivPic = helper.getView(R.id.iv_pic);

        // album_bg shows while loading; ph_album_loading shows for a null URL or a failed load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.album_bg)
                .fallback(R.mipmap.ph_album_loading)
                .error(R.mipmap.ph_album_loading);
        Glide.with(mContext).load(item.getResPreviewUrl()).apply(options).into(ivPic);

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when no listener was given; otherwise the position is read at
                // tap time and used both to look up the item in the constructor's list and as the
                // reported position.
                if (myClicker != null) {
                    int adapterPosition = helper.getPosition();
                    myClicker.onItemClick(v, helper, data.get(adapterPosition), adapterPosition);
                }
            }
        });

    }

}
