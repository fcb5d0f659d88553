/*
 * Binds label entries to a cover-picture layout with the label name as caption, and hands the
 * tapped entry to a MyClicker callback. The click looks the entry up by position in the list given
 * to the constructor.
 */
package com.evrelin.homebox.album.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvilor.ability.protocol.base.LabelInfoBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.net.MyClicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumCategoryMoreTabAdapter extends BaseQuickAdapter<LabelInfoBean, BaseViewHolder> {

    /**
     * May be null; taps are then ignored.
     */
    private MyClicker myClicker;
    private int labelType;
    /**
     * The list given to the constructor; the click handler indexes it with the row's position.
     */
    private List<LabelInfoBean> data;


    public AlbumCategoryMoreTabAdapter(List<LabelInfoBean> data, int labelType, MyClicker myClicker) {
        super(R.layout.item_album_category_location_pic, data);

        this.data = data;
        this.labelType = labelType;
        this.myClicker = myClicker;
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelInfoBean item) {

        LinearLayout ivPicLayout = helper.getView(R.id.iv_pic_layout);
        ImageView ivPic = helper.getView(R.id.iv_pic);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.album_bg)
                .fallback(R.mipmap.ph_album_loading)
                .error(R.mipmap.ph_album_loading);
        Glide.with(mContext).load(item.getLabelCover()).apply(options).into(ivPic);

        helper.setText(R.id.picture_location, item.getLabelName());

        ivPicLayout.setTag(helper.getAdapterPosition());
        // A new listener is set on each bind; it reads the holder's position when tapped instead
        // of capturing it now, so a row that moved after binding still maps to its current entry.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClicker != null) {
                    int adapterPosition = helper.getPosition();
                    myClicker.myClick(data.get(adapterPosition));
                }
            }
        });

    }


}
