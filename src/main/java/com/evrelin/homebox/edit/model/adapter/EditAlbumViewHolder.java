/*
 * Holds the three image views of an album grid cell (thumbnail, video marker and selection tick),
 * looked up once from the item layout so each bind can use them directly.
 */
package com.evrelin.homebox.edit.model.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public class EditAlbumViewHolder extends RecyclerView.ViewHolder{

	ImageView picture, video, select;

	public EditAlbumViewHolder(View view) {
		super(view);
		picture = (ImageView) view.findViewById(R.id.edit_album_thumb);
		video = (ImageView) view.findViewById(R.id.family_album_video);
		select = (ImageView) view.findViewById(R.id.edit_album_select);
	}

}
