/*
 * Holds the views of one family list row, looked up once by ID from the inflated row, so an
 * adapter can fill the thumbnail, lock icon, name and selection mark without searching the layout
 * on each bind.
 */
package com.evrelin.homebox.upload.model.adapter.family;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public class FamilyViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;

    /**
     * 锁
     */
    ImageView lock;

    /**
     * 家庭名字
     */
    TextView homeName;

    /**
     * 是否有选中
     */
    ImageView selected;


    public FamilyViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.family_album_thumb);
        lock = view.findViewById(R.id.private_space_lock);
        homeName = view.findViewById(R.id.family_name_tv_id);
        selected = view.findViewById(R.id.selected_family_check_box);
    }
}
