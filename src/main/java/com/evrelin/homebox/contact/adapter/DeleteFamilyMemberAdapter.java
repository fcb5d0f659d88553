/*
 * Binds each MemberInfo row with a Glide-loaded avatar, the user name, and a checked or unchecked
 * icon taken from the item's select flag. BaseQuickAdapter calls convert once for every row it
 * binds.
 */
package com.evrelin.homebox.contact.adapter;

import android.widget.ImageView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.contact.data.MemberInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeleteFamilyMemberAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    public DeleteFamilyMemberAdapter(List<MemberInfo> data) {
        super(R.layout.item_delete_family_member,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.header);
        Glide.with(mContext).load(item.getAvatar()).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getUserName());
        int ivSelect;
        // getSelect returns a Boolean, so null is checked first and counts as not selected.
        if(item.getSelect() != null && item.getSelect()){
            ivSelect = R.drawable.album_choose_checked;
        }else {
            ivSelect = R.drawable.album_choose_unchecked;
        }
        ((ImageView)helper.getView(R.id.iv_select)).setImageResource(ivSelect);
    }
}
