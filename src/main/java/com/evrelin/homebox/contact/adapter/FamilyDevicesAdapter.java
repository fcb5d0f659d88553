/*
 * Shows family devices in the family-member tile layout. An item whose devName is "add" is a
 * placeholder tile drawn with the add icon and an "add device" label. Every other item shows its
 * device name and its avatar, loaded through Glide with the devices drawable as fallback.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeBoxInfoListResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FamilyDevicesAdapter extends BaseRvAdapter<GetHomeBoxInfoListResBean> {


    private boolean mCanEdit;

    public FamilyDevicesAdapter(Context context, List<GetHomeBoxInfoListResBean> items) {
        super(context);
        // mItems comes from BaseRvAdapter; the caller's list is stored by reference.
        this.mItems = items;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new FamilyMemberViewHolder(mInflater.inflate(R.layout.item_family_member, parent, false));
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, GetHomeBoxInfoListResBean item, int pos) {
        FamilyMemberViewHolder memberViewHolder = (FamilyMemberViewHolder) holder;
        // The "add" name marks the add-device tile rather than a real device.
        if ("add".equals(item.getDevName())) {
            memberViewHolder.ivFamilyMember.setImageResource(R.drawable.ic_add_team);
            Glide.with(mContext).load(R.drawable.ic_add_team).into(memberViewHolder.ivFamilyMember);
            memberViewHolder.tvFamilyMember.setText("添加设备");
        } else {
            memberViewHolder.tvFamilyMember.setText(item.getDevName());
            loadPortrait(memberViewHolder.ivFamilyMember, item.getDevAvatar());
        }
    }

    private void loadPortrait(ImageView ivPortrait, String url) {
        // fallback covers a null URL, and error covers a failed load; both show the devices
        // drawable.
        RequestOptions requestOptions = new RequestOptions()
                .fallback(R.drawable.devices)
                .error(R.drawable.devices);
        Glide.with(mContext).load(url).apply(requestOptions).into(ivPortrait);
    }

    public static class FamilyMemberViewHolder extends BaseRvAdapter.BaseViewHolder {
        TextView tvFamilyMember;
        ImageView ivFamilyMember;

        public FamilyMemberViewHolder(View itemView) {
            super(itemView);
            tvFamilyMember = itemView.findViewById(R.id.tv_family_member);
            ivFamilyMember = itemView.findViewById(R.id.iv_family_member);
        }
    }
}
