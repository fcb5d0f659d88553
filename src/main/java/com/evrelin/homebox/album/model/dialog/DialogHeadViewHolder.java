/*
 * Caches the views of a family row in the family selection dialog: a section title, thumbnail,
 * name, check box and add-family text. FamilyAlbumDialogAdapter shows the title only at position
 * 0, and shows the add-family text only when a create-family listener is set.
 */
package com.evrelin.homebox.album.model.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public class DialogHeadViewHolder extends RecyclerView.ViewHolder {
    ViewGroup titleLayout;
    ImageView icon;
    TextView homeName;
    CheckBox checkBoxIv;
    TextView tvAddFamily;

    public DialogHeadViewHolder(View itemView) {
        super(itemView);
        titleLayout = (ViewGroup) itemView.findViewById(R.id.family_list_title_layout);
        icon = (ImageView) itemView.findViewById(R.id.family_album_thumb);
        homeName = (TextView) itemView.findViewById(R.id.family_name_tv_id);
        checkBoxIv = (CheckBox) itemView.findViewById(R.id.selected_family_check_box);
        tvAddFamily = (TextView) itemView.findViewById(R.id.tv_add_family);
    }

}
