/*
 * Shows group members as avatar tiles, plus two action tiles for adding and removing members. A
 * row whose userId is empty is an action tile, chosen by a userName of "add" or "cancel". Any
 * other row shows the member's name and avatar. The manager badge appears only when that member is
 * an admin and sits at position 0. The list passed in becomes the base class's mItems.
 */
package com.evrelin.homebox.im.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.im.model.base.ImEasemobManager;

import java.util.List;

public class ChatMemberAdapter extends BaseRvAdapter<GetHomeMemberInfoResBean> {

    public ChatMemberAdapter(Context context, List<GetHomeMemberInfoResBean> mlist) {
        super(context);
        this.mItems = mlist;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_family_member, parent, false);
        GroupMemberViewHolder holder = new GroupMemberViewHolder(view);
        return holder;
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, GetHomeMemberInfoResBean item, int position) {
        GroupMemberViewHolder holder1 = (GroupMemberViewHolder) holder;
        // An empty userId marks a placeholder entry. With any userName other than "add" or
        // "cancel", nothing is set, so a recycled row keeps its previous member's content.
        if(TextUtils.isEmpty(item.getUserId())){
            if("add".equals(item.getUserName())) {
                holder1.ivFamilyMember.setImageResource(R.drawable.ic_add_team);
                // The text is cleared and the info area hidden because a recycled holder may have
                // been showing a member.
                holder1.tvFamilyMember.setText("");
                holder1.itemMemberInfo.setVisibility(View.GONE);
                holder1.ivManager.setVisibility(View.GONE);
            }else if("cancel".equals(item.getUserName())){
                holder1.ivFamilyMember.setImageResource(R.drawable.ic_remove_team);
                holder1.tvFamilyMember.setText("");
                holder1.itemMemberInfo.setVisibility(View.GONE);
                holder1.ivManager.setVisibility(View.GONE);
            }
        }else if(position == 0 && ("1".equals(item.getIsAdmin()))){
            holder1.tvFamilyMember.setText(item.getUserName());
            holder1.ivManager.setVisibility(View.VISIBLE);
            holder1.itemMemberInfo.setVisibility(View.VISIBLE);
            String avatar = item.getAvatar();
            ImEasemobManager.getIntence().loadAvatar(mContext, avatar, holder1.ivFamilyMember);
        }else {
            holder1.tvFamilyMember.setText(item.getUserName());
            // The badge is hidden explicitly because a recycled holder may come from the admin row
            // at position 0.
            holder1.ivManager.setVisibility(View.GONE);
            holder1.itemMemberInfo.setVisibility(View.VISIBLE);
            String avatar = item.getAvatar();
            ImEasemobManager.getIntence().loadAvatar(mContext, avatar, holder1.ivFamilyMember);
        }

    }

    public static class GroupMemberViewHolder extends BaseRvAdapter.BaseViewHolder {

        ImageView ivFamilyMember;
        TextView tvFamilyMember;
        ImageView ivManager;
        LinearLayout itemMemberInfo;

        public GroupMemberViewHolder(View view) {
            super(view);
            tvFamilyMember = (TextView) view.findViewById(R.id.tv_family_member);
            ivFamilyMember = (ImageView) view.findViewById(R.id.iv_family_member);
            ivManager = (ImageView) view.findViewById(R.id.iv_manager);
            itemMemberInfo = (LinearLayout) view.findViewById(R.id.item_memberInfo);
        }
    }
}
