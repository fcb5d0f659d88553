/*
 * Holds a family row's icon, name label and tick, found once by id from the inflated layout so
 * each bind can use them directly.
 */
package com.evrelin.homebox.edit.model.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public class FamilyListViewHolder extends RecyclerView.ViewHolder{

	ImageView icon, selected;
	TextView name;

	public FamilyListViewHolder(View view) {
		super(view);
		icon = (ImageView) view.findViewById(R.id.family_album_thumb);
		name = (TextView) view.findViewById(R.id.family_name_tv_id);
		selected = (ImageView) view.findViewById(R.id.selected_family_check_box);
	}

}
