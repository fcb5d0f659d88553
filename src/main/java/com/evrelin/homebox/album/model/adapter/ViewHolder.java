/*
 * Caches the views of an album row: a thumbnail with a video marker, and a time card with year,
 * day and week texts. Every field is looked up in each inflated row, so the layout needs all seven
 * ids. An id the layout lacks leaves its field null.
 */
package com.evrelin.homebox.album.model.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public class ViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;

    ImageView videoInfo;

    RelativeLayout standardAlbumLayout;
    RelativeLayout timeCardLayout;

    TextView year;

    TextView day;

    TextView week;

    public ViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.family_album_thumb);
        videoInfo = (ImageView) itemView.findViewById(R.id.family_album_video);
        standardAlbumLayout = (RelativeLayout) itemView.findViewById(R.id.standard_album_layout);
        timeCardLayout = (RelativeLayout) itemView.findViewById(R.id.album_time_card_layout);
        year = (TextView) itemView.findViewById(R.id.time_year_tv);
        day = (TextView) itemView.findViewById(R.id.time_day_tv);
        week = (TextView) itemView.findViewById(R.id.time_week_tv);
    }

}
