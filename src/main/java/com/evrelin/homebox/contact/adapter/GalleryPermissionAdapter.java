/*
 * Lists homes with one on/off switch each and reports switch changes by position to a single
 * listener. The constructor stores the caller's list itself as mItems, so later changes to that
 * list appear once the adapter is refreshed. Binding sets the home name, attaches the switch
 * callback and then sets the switch from the bean's status.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactpowerlist.HomeStatusInfoBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.SwitchButtonView;
import com.evrelin.homebox.contact.base.BaseRvAdapter;

import java.util.List;

public class GalleryPermissionAdapter extends BaseRvAdapter<HomeStatusInfoBean> {

    private onPermissionSwitchChange mOnSwitchListener;

    public GalleryPermissionAdapter(Context context, List<HomeStatusInfoBean> items) {
        super(context);
        this.mItems = items;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup viewGroup, int viewType) {
        return new GalleryPermissionViewHolder(mInflater.inflate(R.layout.item_gallery_permission, viewGroup, false));
    }

    @Override
    protected void bindHolderView(BaseViewHolder baseViewHolder, final HomeStatusInfoBean bean, final int position) {
        GalleryPermissionViewHolder holder = (GalleryPermissionViewHolder) baseViewHolder;
        holder.tvName.setText(bean.getHomeName());

        // The callback reports the new switch state with the position captured at this bind.
        // mOnSwitchListener is read when the switch changes, so a listener set after binding still
        // receives changes.
        holder.sbPermission.setOnSwitchChangeListener(new SwitchButtonView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean currentStatus) {
                if (mOnSwitchListener != null) {
                    mOnSwitchListener.onSwitchChange(currentStatus , position);
                }
            }
        });

        // Only a status of exactly "1" turns the switch on. Any other value, null included, leaves
        // it off.
        holder.sbPermission.setSwitchStatus("1".equals(bean.getStatus()));
    }

    public static class GalleryPermissionViewHolder extends BaseViewHolder {

        SwitchButtonView sbPermission;
        TextView tvName;

        public GalleryPermissionViewHolder(View itemView) {
            super(itemView);

            sbPermission = (SwitchButtonView) itemView.findViewById(R.id.sb_permission);
            tvName = (TextView) itemView.findViewById(R.id.tv_homeName);
        }
    }

    public void setmOnSwitchListener(onPermissionSwitchChange listener){
        mOnSwitchListener = listener;
    }

    public interface onPermissionSwitchChange{
        void onSwitchChange(boolean checked , int position);
    }
}
