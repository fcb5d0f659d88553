/*
 * Shows album resources in a grid whose cell height comes from the screen width, where each row is
 * either a date card or a picture cell, and reports taps and long presses to an
 * OnRvItemClickListener. Holders and their listeners are created once in onCreateViewHolder, then
 * filled per position in showAlbum. Though declared generic, binding and click handling cast the
 * data to ResourceListaxisResBean items held in an ArrayList. The first picture-type row always
 * shows the add_album drawable instead of its preview.
 */
package com.evrelin.homebox.album.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.listener.OnRvItemClickListener;
import com.evrelin.homebox.common.util.DateUtil;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class FamilyAlbumAdapter<T> extends RecyclerView.Adapter {
    /**
     * Also read by the click handlers; updateView refills this same list object.
     */
    private List<T> mData;
    private Context mContext;
    /**
     * Null until set; clicks and long presses are then ignored.
     */
    public OnRvItemClickListener<T> mOnItemClickListener;

    public FamilyAlbumAdapter(List<T> data, Context context) {
        mData = data;
        mContext = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_family_album, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Listeners are attached once per created holder and read the position at click time, so
        // they stay correct when the holder is rebound to other rows.
        setListener(parent, holder, viewType);//设置监听
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a failed cast when the data is not an ArrayList of
        // ResourceListaxisResBean, is printed and the row is left as it was.
        try {
            showAlbum(((ViewHolder) holder), position, (ArrayList<ResourceListaxisResBean>) mData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void showAlbum(ViewHolder holder, int position, ArrayList<ResourceListaxisResBean> mediaList) {
        // Each cell is full width and as tall as getItemWidth, so cell height follows the screen
        // width and span count.
        holder.itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getItemWidth()));

        ResourceListaxisResBean resBean = mediaList.get(position);
        String resType = resBean.getResType();
        // Date card rows use the release time and show only the card; picture rows show only the
        // picture layout.
        if ("timeCard".equals(resType)) {
            holder.timeCardLayout.setVisibility(View.VISIBLE);
            holder.standardAlbumLayout.setVisibility(View.GONE);
            long mills = DateUtil.DataToMills(resBean.getReleaseTime());
            String yearAndMonth = DateUtil.getYearAndMonth(mills);
            String day = DateUtil.getDay(mills);
            String week = DateUtil.getWeek(mills);

            holder.year.setText(yearAndMonth);
            holder.day.setText(day);
            holder.week.setText(week);

        } else {
            holder.timeCardLayout.setVisibility(View.GONE);
            holder.standardAlbumLayout.setVisibility(View.VISIBLE);

            // override with one size asks Glide for a square image as wide as the measured item
            // view.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ph_album_loading)
                    .error(R.mipmap.ph_album_loading)
                    .override(holder.itemView.getMeasuredWidth());
            if ("0".equals(resType)) {
                String resBPreviewUrl = resBean.getResBPreviewUrl();
                if (position == 0) {
                    holder.videoInfo.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.drawable.add_album).into(holder.icon);
                } else {
                    holder.videoInfo.setVisibility(View.GONE);
                    // thumbnail(0.1f) shows a tenth-size load of the same preview until the full
                    // one arrives.
                    Glide.with(mContext).load(resBPreviewUrl)
                            .thumbnail(0.1f)
                            .apply(options).into(holder.icon);
                }
            } else if ("2".equals(resType)) {
                // Videos use their own loading and error drawable, skip the thumbnail pass, and
                // show the video marker on rows after the first.
                RequestOptions optionsVideo = new RequestOptions()
                        .placeholder(R.drawable.placeholder_loading_video)
                        .error(R.drawable.placeholder_loading_video)
                        .override(holder.itemView.getMeasuredWidth());
                String resBPreviewUrl = resBean.getResBPreviewUrl();
                if (position == 0) {
                    holder.videoInfo.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.drawable.add_album).into(holder.icon);
                } else {
                    holder.videoInfo.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(resBPreviewUrl)
                            .apply(optionsVideo).into(holder.icon);
                }

            } else {
                // Other types only set the first row, to the add picture with the marker hidden.
                if (position == 0) {
                    holder.videoInfo.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.drawable.add_album).into(holder.icon);
                }
            }

        }
    }


    /**
     * Caches the child views once per created row so binding does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout timeCardLayout;
        RelativeLayout standardAlbumLayout;
        ImageView icon;
        ImageView videoInfo;
        TextView year;
        TextView day;
        TextView week;

        ViewHolder(View itemView) {
            super(itemView);
            timeCardLayout = itemView.findViewById(R.id.album_time_card_layout);
            standardAlbumLayout = itemView.findViewById(R.id.standard_album_layout);

            icon = itemView.findViewById(R.id.family_album_thumb);
            videoInfo = itemView.findViewById(R.id.family_album_video);
            year = itemView.findViewById(R.id.time_year_tv);
            day = itemView.findViewById(R.id.time_day_tv);
            week = itemView.findViewById(R.id.time_week_tv);
        }
    }

    private int getItemWidth() {
        // Evaluates as (screen width / span) - span with integer division: a 1080-pixel screen and
        // a span of 4 give 270 - 4 = 266.
        int gridSpanCount_size = PickerConfig.GridSpanCount_size;
        return ScreenUtils.getScreenWidth(mContext)
                / gridSpanCount_size - gridSpanCount_size;
    }

    /**
     * Only sends the removal notice; the caller must take the item out of the list first so the
     * count matches.
     */
    public void remove(int position) {
        notifyItemRemoved(position);
    }


    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getPosition();

                    // Taps on date card rows are only logged; every other row goes to onItemClick
                    // with its item and position.
                    if ("timeCard".equals(((ResourceListaxisResBean) mData.get(position)).getResType())) {
                        LogUtil.d("time card");
                    } else {
                        mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                    }
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long presses reach the listener for every row type, date cards included, and its
                // return value tells the view whether the press was consumed.
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns click handling off.
     */
    public void setOnItemClickListener(OnRvItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void updateView(List<T> data) {
        // Copies into the existing list instead of replacing it; null keeps the old contents but
        // still redraws every row.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
}
