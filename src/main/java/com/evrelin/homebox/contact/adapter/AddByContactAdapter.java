/*
 * Binds contact entries into rows grouped by their suspension tag. The tag shows as a header above
 * the first row of each group, and an underline appears between rows of the same group. Each row
 * also shows the name, an avatar loaded through LoadResourceHelper, and either a status icon or a
 * text label chosen from the home type and status codes. Grouping compares each item with its
 * neighbours in mItems, so the list must be sorted by tag for each group to get exactly one
 * header.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.data.ContactBean;

import java.util.List;

public class AddByContactAdapter extends BaseRvAdapter<ContactBean> {

    public AddByContactAdapter(Context context, List<ContactBean> list) {
        super(context);
        // The given list is kept by reference as the adapter's items, and binding reads
        // neighbouring entries from it by position.
        mItems = list;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new AddByContactViewHolder(mInflater.inflate(R.layout.item_add_contact, parent, false));
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, ContactBean data, int position) {
        AddByContactViewHolder addByContactViewHolder = (AddByContactViewHolder) holder;
        showContent(addByContactViewHolder, data, position);
        showUnderline(addByContactViewHolder, data, position);
    }

    private void showContent(AddByContactViewHolder addByContactViewHolder, ContactBean bean, int position) {
        // The header is hidden when the previous item shares this tag, so only the first row of a
        // run shows it; position 0 always shows it.
        if (position > 0 && bean.getSuspensionTag().equals(mItems.get(position -1).getSuspensionTag())) {
            addByContactViewHolder.tvDecoration.setVisibility(View.GONE);
        } else {
            addByContactViewHolder.tvDecoration.setVisibility(View.VISIBLE);
            addByContactViewHolder.tvDecoration.setText(bean.getSuspensionTag());
        }

        addByContactViewHolder.tvName.setText(bean.getUserName());

        // Home type "0" shows a fixed text label. Home type "1" with a non-null status shows the
        // icon for statuses 0, 2, 3 and 4 and a text label for 1 and 5. Any other combination
        // changes neither view, so both keep the visibility and text left by the holder's previous
        // binding.
        if("0".equals(bean.getHomeType())) {
            addByContactViewHolder.ivStatus.setVisibility(View.GONE);
            addByContactViewHolder.tvStatus.setVisibility(View.VISIBLE);
            addByContactViewHolder.tvStatus.setText("家人");
        } else if ("1".equals(bean.getHomeType()) && bean.getStatus() != null) {
            if ("0".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "3".equals(bean.getStatus())) {
                addByContactViewHolder.ivStatus.setVisibility(View.VISIBLE);
                addByContactViewHolder.tvStatus.setVisibility(View.GONE);
            } else if ("1".equals(bean.getStatus())) {
                addByContactViewHolder.ivStatus.setVisibility(View.GONE);
                addByContactViewHolder.tvStatus.setVisibility(View.VISIBLE);
                addByContactViewHolder.tvStatus.setText("待通过");
            } else if ("4".equals(bean.getStatus())) {
                addByContactViewHolder.ivStatus.setVisibility(View.VISIBLE);
                addByContactViewHolder.tvStatus.setVisibility(View.GONE);
            } else if ("5".equals(bean.getStatus())) {
                addByContactViewHolder.ivStatus.setVisibility(View.GONE);
                addByContactViewHolder.tvStatus.setVisibility(View.VISIBLE);
                addByContactViewHolder.tvStatus.setText("待管理员审批");
            }
        }

        LoadResourceHelper.getIntence().loadAvatar(mContext, bean.getAvatar(), addByContactViewHolder.ivPortrait);
    }

    private void showUnderline(AddByContactViewHolder addByContactViewHolder, ContactBean bean, int position) {
        // The underline is hidden only when the next item starts a different tag, and the last row
        // of the list keeps it. With tags A, A, B, only row 1 hides it.
        if (position + 1 < mItems.size() &&
                !bean.getSuspensionTag().equals(mItems.get(position + 1).getSuspensionTag())) {
            addByContactViewHolder.underline.setVisibility(View.GONE);
        } else {
            addByContactViewHolder.underline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the row's views, looked up once per inflated layout so binding does not search the
     * view hierarchy again.
     */
    public static class AddByContactViewHolder extends BaseViewHolder {
        TextView tvDecoration;
        RoundImageView ivPortrait;
        TextView tvName;
        ImageView ivStatus;
        TextView tvStatus;
        View underline;
        View content;

        public AddByContactViewHolder(View view) {
            super(view);

            tvDecoration = view.findViewById(R.id.tv_pinyinDecoration);
            tvName = view.findViewById(R.id.tv_homeName);
            ivPortrait = view.findViewById(R.id.iv_portrait);
            ivStatus = view.findViewById(R.id.iv_status);
            tvStatus = view.findViewById(R.id.tv_status);
            underline = view.findViewById(R.id.underline);
            content = view.findViewById(R.id.rl_item);
        }
    }
}
