/*
 * Caches the views of a friend row in the family selection dialog: a section title, thumbnail,
 * name, optional description and check box. FamilyAlbumDialogAdapter shows the title only at its
 * friend index, hides the description when empty and colours the name by selection.
 */
package com.evrelin.homebox.album.model.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;

public class DialogFooterViewHolder extends RecyclerView.ViewHolder {
    LinearLayout titleLayout;
    ImageView icon;
    TextView homeName;
    TextView tvDesc;
    CheckBox checkBoxIv;

    public DialogFooterViewHolder(View itemView) {
        super(itemView);
        titleLayout = (LinearLayout) itemView.findViewById(R.id.family_list_title_layout);
        icon = (ImageView) itemView.findViewById(R.id.family_album_thumb);
        homeName = (TextView) itemView.findViewById(R.id.family_name_tv_id);
        checkBoxIv = (CheckBox) itemView.findViewById(R.id.selected_family_check_box);
        tvDesc = (TextView) itemView.findViewById(R.id.item_family_album_footer_dialog_tv_desc);
    }

}
