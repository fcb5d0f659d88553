/*
 * Shows home members as tiles, along with two action tiles marked by an empty userId and the user
 * name "add" or "cancel". The action tiles show only the add or remove icon, with the name area
 * hidden. A member tile shows the user name and avatar, and shows the manager badge only when the
 * member is in the first position and is an admin.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 描述：家庭成员
 */
public class FamilyMemberAdapter extends BaseRvAdapter<GetHomeMemberInfoResBean> {


    public FamilyMemberAdapter(Context context, List<GetHomeMemberInfoResBean> items) {
        super(context);
        this.mItems = items;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new FamilyMemberViewHolder(mInflater.inflate(R.layout.item_family_member, parent, false));
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, GetHomeMemberInfoResBean item, int pos) {
        FamilyMemberViewHolder memberViewHolder = (FamilyMemberViewHolder) holder;
        // An empty userId marks an action tile, and the tile's kind comes from the userName ("add"
        // or "cancel"), not from a real user.
        if (TextUtils.isEmpty(item.getUserId())) {
            if ("add".equals(item.getUserName())) {
                Glide.with(mContext).load(R.drawable.ic_add_team).into(memberViewHolder.ivFamilyMember);
                memberViewHolder.tvFamilyMember.setText("");
                // INVISIBLE keeps the name area's space in the layout, so action tiles stay the
                // same size as member tiles.
                memberViewHolder.itemMemberInfo.setVisibility(View.INVISIBLE);
                memberViewHolder.ivManager.setVisibility(View.GONE);
            } else if ("cancel".equals(item.getUserName())) {
                Glide.with(mContext).load(R.drawable.ic_remove_team).into(memberViewHolder.ivFamilyMember);
                memberViewHolder.tvFamilyMember.setText("");
                memberViewHolder.itemMemberInfo.setVisibility(View.INVISIBLE);
                memberViewHolder.ivManager.setVisibility(View.GONE);
            }
        } else {
            // The badge requires both position 0 and isAdmin "1". For example, an admin bound at
            // position 2 falls to the else branch and shows no badge.
            if (pos == 0 && "1".equals(item.getIsAdmin())) {
                memberViewHolder.tvFamilyMember.setText(item.getUserName());
                memberViewHolder.ivManager.setVisibility(View.VISIBLE);
                memberViewHolder.itemMemberInfo.setVisibility(View.VISIBLE);
                LoadResourceHelper.getIntence().loadAvatar(mContext, item.getAvatar(), memberViewHolder.ivFamilyMember);
            } else {
                memberViewHolder.tvFamilyMember.setText(item.getUserName());
                memberViewHolder.ivManager.setVisibility(View.GONE);
                memberViewHolder.itemMemberInfo.setVisibility(View.VISIBLE);
                LoadResourceHelper.getIntence().loadAvatar(mContext, item.getAvatar(), memberViewHolder.ivFamilyMember);
            }
        }
    }

    public static class FamilyMemberViewHolder extends BaseRvAdapter.BaseViewHolder {
        TextView tvFamilyMember;
        ImageView ivFamilyMember;
        ImageView ivManager;
        LinearLayout itemMemberInfo;

        public FamilyMemberViewHolder(View itemView) {
            super(itemView);
            tvFamilyMember = itemView.findViewById(R.id.tv_family_member);
            ivFamilyMember = itemView.findViewById(R.id.iv_family_member);
            ivManager = itemView.findViewById(R.id.iv_manager);
            itemMemberInfo = itemView.findViewById(R.id.item_memberInfo);
        }
    }
}
