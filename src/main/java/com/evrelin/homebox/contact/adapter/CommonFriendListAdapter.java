/*
 * Lists home contact friends as a name and an avatar per row. The avatar is loaded through
 * LoadResourceHelper, and the rows are taken from the caller's list, which is held by reference.
 * The adapter sets no click handling of its own.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFriendListResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseRvAdapter;

import java.util.List;

public class CommonFriendListAdapter extends BaseRvAdapter<GetHomeContactFriendListResBean> {

    /**
     * The list is stored as given, so changes the caller makes to it show up after the adapter is
     * notified.
     */
    public CommonFriendListAdapter(Context context, List<GetHomeContactFriendListResBean> items) {
        super(context);
        this.mItems = items;
    }


    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new ContactFamilyListViewHolder(mInflater.inflate(R.layout.item_common_friend_list, parent, false));
    }


    /**
     * Each binding only sets text and avatar, so nothing from an earlier binding of a recycled
     * holder needs to be reset.
     */
    @Override
    protected void bindHolderView(BaseViewHolder holder, final GetHomeContactFriendListResBean itemData, final int position) {
        ContactFamilyListViewHolder viewHolder = (ContactFamilyListViewHolder) holder;
        viewHolder.tvFamilyName.setText(itemData.getUserName());
        LoadResourceHelper.getIntence().loadAvatar(mContext, itemData.getAvatar(), viewHolder.ivFamilyPic);
    }


    /**
     * Holds the name, portrait and row views of item_common_friend_list.
     */
    public static class ContactFamilyListViewHolder extends BaseViewHolder {
        TextView tvFamilyName;
        RoundImageView ivFamilyPic;
        View content;

        public ContactFamilyListViewHolder(View itemView) {
            super(itemView);
            tvFamilyName = (TextView) itemView.findViewById(R.id.tv_homeName);
            ivFamilyPic = (RoundImageView) itemView.findViewById(R.id.iv_portrait);
            content = itemView.findViewById(R.id.item_commonFriend);
        }
    }



}
