/*
 * Holds the three views of a publisher row, looked up once from the layout. The adapter can then
 * set the name, the avatar and the selection cover on each bind without searching again.
 */
package com.evrelin.homebox.album.model.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;

public class PublisherViewHolder extends RecyclerView.ViewHolder {

    RoundImageView publisherIv;

    RoundImageView coverLayout;
    TextView publisherNameTv;

    public PublisherViewHolder(View itemView) {
        super(itemView);
        publisherIv = (RoundImageView) itemView.findViewById(R.id.publisher_iv);
        coverLayout = (RoundImageView) itemView.findViewById(R.id.cover_layout);
        publisherNameTv = (TextView) itemView.findViewById(R.id.publisher_tv);
    }

}
