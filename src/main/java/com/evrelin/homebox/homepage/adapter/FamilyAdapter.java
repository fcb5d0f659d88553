/*
 * Binds each FamilyBean to a row of item_families_list. The row shows the home name, and a lock
 * icon appears only for one exact name. The selection flag sets both the check icon and the name
 * color.
 */
package com.evrelin.homebox.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.homepage.comments.FamilyBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilyBean, BaseViewHolder> {

    public FamilyAdapter(List<FamilyBean> data) {
        super(R.layout.item_families_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyBean item) {
        ImageView mPrivateSpaceLock = helper.getView(R.id.private_space_lock);
        ImageView selectedFamilyCheckBox = helper.getView(R.id.selected_family_check_box);
        TextView familyNameTV = helper.getView(R.id.family_name_tv_id);

        // The lock is shown only on an exact match with this literal name; other rows set it to
        // GONE, so a recycled row never keeps a lock from its previous item.
        if ("私密空间".equals(item.getHomeName())) {
            mPrivateSpaceLock.setVisibility(View.VISIBLE);
            mPrivateSpaceLock.setImageDrawable(mContext.getResources()
                    .getDrawable(R.drawable.lock_unselect));
        } else {
            mPrivateSpaceLock.setVisibility(View.GONE);
        }
        familyNameTV.setText(item.getHomeName());
        // The icon and the text color are set on every bind, in both branches, so a recycled row
        // always reflects the current selection flag.
        selectedFamilyCheckBox.setImageDrawable(item.getSelect()
                ? ContextCompat.getDrawable(mContext, R.drawable.family_selected)
                : ContextCompat.getDrawable(mContext, R.drawable.family_unselected));
        familyNameTV.setTextColor(item.getSelect() ? AppUtils.getColor(mContext, R.color.color_3699FF)
                : AppUtils.getColor(mContext, R.color.color_ffffff));
    }
}
