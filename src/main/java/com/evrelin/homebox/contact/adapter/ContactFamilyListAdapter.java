/*
 * Shows the user's families as a home name and home avatar per row, drawn from the caller's list,
 * which is held by reference. The avatar is loaded with Glide, and the family_home drawable is
 * shown whenever no image can be displayed.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ContactFamilyListAdapter extends BaseRvAdapter<FamilyBaseInfo> {

    public ContactFamilyListAdapter(Context context, List<FamilyBaseInfo> items) {
        super(context);
        this.mItems = items;
    }


    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new ContactFamilyListViewHolder(mInflater.inflate(R.layout.item_contact_family_list, parent, false));
    }


    /**
     * Binding sets only the name and the portrait; position plays no part in how a row looks.
     */
    @Override
    protected void bindHolderView(BaseViewHolder holder, final FamilyBaseInfo itemData, final int position) {
        ContactFamilyListViewHolder viewHolder = (ContactFamilyListViewHolder) holder;

        viewHolder.tvFamilyName.setText(itemData.getHomeName());
        loadPortrait(viewHolder.ivFamilyPic, itemData.getHomeAvatar());

    }

    /**
     * Glide shows the fallback drawable when imagePath is null and the error drawable when loading
     * fails. Both use family_home, so a row never keeps another family's image in either case.
     */
    private void loadPortrait(ImageView imageView, String imagePath) {
        RequestOptions options = new RequestOptions().fallback(R.drawable.family_home).error(R.drawable.family_home);
        Glide.with(mContext).load(imagePath).apply(options).into(imageView);
    }


    /**
     * Finds the name, portrait, underline and row views of item_contact_family_list once per
     * inflated item.
     */
    public static class ContactFamilyListViewHolder extends BaseViewHolder {
        TextView tvFamilyName;
        RoundImageView ivFamilyPic;
        View underline;
        View content;

        public ContactFamilyListViewHolder(View itemView) {
            super(itemView);
            tvFamilyName = (TextView) itemView.findViewById(R.id.tv_homeName);
            ivFamilyPic = (RoundImageView) itemView.findViewById(R.id.iv_portrait);
            underline = itemView.findViewById(R.id.underline);
            content = itemView.findViewById(R.id.item_family);
        }
    }



}
