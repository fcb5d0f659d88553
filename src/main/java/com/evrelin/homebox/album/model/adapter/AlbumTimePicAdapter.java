/*
 * Binds resource items to picture cells in a timeline group's grid, marking non-image types with a
 * play icon, loading previews with Glide, and passing the tapped item to a MyClicker.
 */
package com.evrelin.homebox.album.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.net.MyClicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumTimePicAdapter extends BaseQuickAdapter<ResourceListaxisResBean, BaseViewHolder> {

    private MyClicker myClicker;
    private List<ResourceListaxisResBean> data;

    public AlbumTimePicAdapter(List<ResourceListaxisResBean> data, MyClicker myClicker) {
        super(R.layout.item_album_time_pic, data);

        this.data = data;
        this.myClicker = myClicker;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceListaxisResBean item) {

        RelativeLayout ivPicLayout = helper.getView(R.id.iv_pic_layout);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        ImageView ivPlay = helper.getView(R.id.iv_play);

        String resType = item.getResType();
        // Only type "0" hides the play icon; every other value, null included, shows it.
        if ("0".equals(resType)) {
            ivPlay.setVisibility(View.GONE);
        } else {
            ivPlay.setVisibility(View.VISIBLE);
        }

        // centerCrop fills the cell; thumbnail(0.5f) first loads the same preview at half size and
        // shows it until the full load arrives.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ph_album_loading)
                .centerCrop()
                .error(R.mipmap.ph_album_loading);
        Glide.with(mContext).load(item.getResPreviewUrl())
                .apply(options)
                .thumbnail(0.5f)
                .into(ivPic);


        ivPicLayout.setTag(helper.getAdapterPosition());
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read when tapped so it matches the row's current place, and it
                // indexes the constructor's list; with no clicker the tap does nothing.
                if (myClicker != null) {
                    int adapterPosition = helper.getAdapterPosition();
                    myClicker.myClick(data.get(adapterPosition));
                }
            }
        });

    }


}
