/*
 * Binds resource items to the family album item layout, choosing for each row between a date card
 * and a picture cell. Date card rows turn the creation time into year-and-month, day and weekday
 * text through DateUtil. Picture rows load the big preview URL with Glide, but the first row
 * always shows the add_album drawable instead, and the resource type decides whether the video
 * marker is shown.
 */
package com.evrelin.homebox.album.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumCategoryDetailsAdapter extends BaseQuickAdapter<ResourceListaxisResBean, BaseViewHolder> {

    public AlbumCategoryDetailsAdapter(List<ResourceListaxisResBean> data) {
        super(R.layout.item_family_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceListaxisResBean item) {

        RelativeLayout album_time_card_layout = helper.getView(R.id.album_time_card_layout);
        ImageView family_album_thumb = helper.getView(R.id.family_album_thumb);
        ImageView family_album_video = helper.getView(R.id.family_album_video);
        RelativeLayout standard_album_layout = helper.getView(R.id.standard_album_layout);

        TextView time_year_tv = helper.getView(R.id.time_year_tv);
        TextView time_day_tv = helper.getView(R.id.time_day_tv);
        TextView time_week_tv = helper.getView(R.id.time_week_tv);

        // Read at bind time; position 0 is the first row, which the picture branches fill with the
        // add picture instead of the item's preview.
        int position = helper.getAdapterPosition();
        String resType = item.getResType();

        // Each branch sets the visibility of both layouts, since a reused row view may still show
        // the other layout from its previous item.
        if ("timeCard".equals(resType)) {
            album_time_card_layout.setVisibility(View.VISIBLE);
            standard_album_layout.setVisibility(View.GONE);
            // The creation time is converted to milliseconds once, and all three texts are derived
            // from that one value.
            long mills = DateUtil.DataToMills(item.getCreateTime());
            String yearAndMonth = DateUtil.getYearAndMonth(mills);
            String day = DateUtil.getDay(mills);
            String week = DateUtil.getWeek(mills);

            time_year_tv.setText(yearAndMonth);
            time_day_tv.setText(day);
            time_week_tv.setText(week);
        } else {
            album_time_card_layout.setVisibility(View.GONE);
            standard_album_layout.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ph_album_loading)
                    .error(R.mipmap.ph_album_loading);
            // Type "0" keeps the video marker hidden and loads the preview with the loading image
            // as placeholder and error image.
            if ("0".equals(resType)) {
                String resBPreviewUrl = item.getResBPreviewUrl();
                if (position == 0) {
                    family_album_video.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.drawable.add_album).into(family_album_thumb);
                } else {
                    family_album_video.setVisibility(View.GONE);
                    Glide.with(mContext).load(resBPreviewUrl).apply(options).into(family_album_thumb);
                }
            } else if ("2".equals(resType)) {
                String resBPreviewUrl = item.getResBPreviewUrl();
                if (position == 0) {
                    family_album_video.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.drawable.add_album).into(family_album_thumb);
                } else {
                    family_album_video.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(resBPreviewUrl).apply(options).into(family_album_thumb);
                }

            } else {
                // Any other type only sets the first row, to the add picture with the marker
                // hidden; other rows are not given an image here.
                if (position == 0) {
                    family_album_video.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.drawable.add_album).into(family_album_thumb);
                }
            }

        }
    }

}
