/*
 * Shows mutual friends as an avatar and a name per item. An entry whose userId is the literal
 * "add" gets the fixed moreyu drawable instead of a loaded avatar. Items come from the list given
 * to the constructor, which is kept by reference.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationdetails.NewfriendGetApplicationDetailsMutualFriend;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseRvAdapter;

import java.util.List;

public class CommonFriendAdapter extends BaseRvAdapter<NewfriendGetApplicationDetailsMutualFriend> {

    public CommonFriendAdapter(Context context, List<NewfriendGetApplicationDetailsMutualFriend> items) {
        super(context);
        this.mItems = items;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new CommonFriendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_friend, parent, false));
    }


    @Override
    protected void bindHolderView(BaseViewHolder holder, NewfriendGetApplicationDetailsMutualFriend itemData, int position) {
        CommonFriendViewHolder viewHolder = (CommonFriendAdapter.CommonFriendViewHolder) holder;
        // The "add" check must come before avatar loading, because that entry is drawn from a
        // local drawable rather than from its avatar field.
        if ("add".equals(itemData.getUserId())) {
            viewHolder.ivPortrait.setImageResource(R.drawable.moreyu);
        } else {
            LoadResourceHelper.getIntence().loadAvatar(mContext, itemData.getAvatar(), viewHolder.ivPortrait);
        }
        // String concatenation turns a null user name into the text "null" instead of passing null
        // to setText.
        viewHolder.tvName.setText("" + itemData.getUserName());
    }

    /**
     * Inner holder keeping the round portrait and name views found in item_common_friend.
     */
    class CommonFriendViewHolder extends BaseViewHolder {

        RoundImageView ivPortrait;
        TextView tvName;

        public CommonFriendViewHolder(View itemView) {
            super(itemView);
            ivPortrait = (RoundImageView) itemView.findViewById(R.id.iv_portrait);
            tvName = (TextView) itemView.findViewById(R.id.tv_homeName);
        }
    }


}
