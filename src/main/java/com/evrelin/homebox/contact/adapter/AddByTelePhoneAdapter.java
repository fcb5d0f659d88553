/*
 * Shows a checkable list of contacts with names and avatars, and tracks which rows are checked in
 * a map from data position to a flag. The map gets a false entry for every position on
 * construction and whenever notifyDataChangedAndResetCheck runs. Checkbox changes, selectAll and
 * unSelectAll write into it and notify the optional OnListCheckListener. Callers read the result
 * through getSelectedItemSum or through the live map from getSelectedItems, so the data list and
 * the map must be reset together whenever the list changes.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseHeaderRvAdapter;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddByTelePhoneAdapter extends BaseHeaderRvAdapter {
    /**
     * Keys are data positions, not item identities, so reordering or inserting items without a
     * reset leaves flags pointing at other contacts.
     */
    private HashMap<Integer, Boolean> mSelectedItems;
    private List<HomeBoxContactBean> mData;

    private OnListCheckListener mOnListCheckListener;

    /**
     * Fired with no argument after each checkbox change and after select-all or unselect-all;
     * listeners query the adapter for counts.
     */
    public interface OnListCheckListener {
        void onCheckChange();
    }

    public AddByTelePhoneAdapter(Context context, List<HomeBoxContactBean> data) {
        super(context);

        mSelectedItems = new HashMap<>();
        mData = data;
        reSetCheckMap();
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new AddFriendViewHolder(mInflater.inflate(R.layout.item_add_telephone, parent, false));
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, int position) {
        AddFriendViewHolder friendViewHolder = (AddFriendViewHolder) holder;
        showAddFamily(friendViewHolder, position);
    }

    private void showAddFamily(AddFriendViewHolder friendViewHolder, int position) {
        HomeBoxContactBean bean = mData.get(position);
        friendViewHolder.tvStatus.setVisibility(View.GONE);
        friendViewHolder.cbSelect.setVisibility(View.VISIBLE);

//                设置Drawable大小
        Drawable d = friendViewHolder.cbSelect.getCompoundDrawables()[0];
        // The left compound drawable is resized to a square whose sides are the x33 dimension,
        // then set back, because setCompoundDrawables uses the bounds as given.
        d.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.x33),
                mContext.getResources().getDimensionPixelOffset(R.dimen.x33));
        friendViewHolder.cbSelect.setCompoundDrawables(d, null, null, null);
        // Detach the recycled listener so it does not write this state to the previous position
        friendViewHolder.cbSelect.setOnCheckedChangeListener(null);
        // The checked state is restored from the map before the new listener is attached, so this
        // call records nothing.
        if (isSelected(position)) {
            friendViewHolder.cbSelect.setChecked(true);
        } else {
            friendViewHolder.cbSelect.setChecked(false);
        }

//                监听选择
        friendViewHolder.cbSelect.setTag(position);
        friendViewHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = (int) buttonView.getTag();
                if (isChecked) {
                    mSelectedItems.put(position, true);
                } else {
                    mSelectedItems.put(position, false);
                }
                if(mOnListCheckListener != null) {
                    mOnListCheckListener.onCheckChange();
                }
            }
        });

        friendViewHolder.tvStatus.setVisibility(View.GONE);

        if (null != bean) {
            friendViewHolder.tvName.setText(bean.getUserName());
            LoadResourceHelper.getIntence().loadAvatar(mContext, bean.getAvatar(), friendViewHolder.ivPortrait);
        }
    }

    public static class AddFriendViewHolder extends BaseViewHolder {
        RoundImageView ivPortrait;
        TextView tvName;
        RelativeLayout content;
        TextView tvStatus;
        CheckBox cbSelect;

        public AddFriendViewHolder(View itemView) {
            super(itemView);

            ivPortrait = itemView.findViewById(R.id.iv_portrait);
            tvName = itemView.findViewById(R.id.tv_homeName);
            content = itemView.findViewById(R.id.item_content);
            tvStatus = itemView.findViewById(R.id.tv_status);
            cbSelect = itemView.findViewById(R.id.cb_selected);
        }
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Clears every flag and adds a false entry for each index from 0 to size minus 1; with a null
     * list the map stays empty.
     */
    public void reSetCheckMap(){
        mSelectedItems.clear();
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            mSelectedItems.put(i, false);
        }
    }

    public boolean isSelected(int position) {
        try {
            if (mSelectedItems == null) {
                return false;
            }
            // A position with no entry returns null from the map, and unboxing that throws; the
            // catch turns it into false.
            return mSelectedItems.get(position);
        } catch (Exception e) {
            return false;
        }
    }

    public void selectAll() {
        if (mData == null || mSelectedItems == null) {
            return;
        }
        // Loops over the map's size, so it covers positions 0 to size minus 1 only when
        // reSetCheckMap last filled the map for the current list.
        for (int i = 0; i < mSelectedItems.size(); i++) {
            mSelectedItems.put(i, true);
        }
        if(mOnListCheckListener != null) {
            mOnListCheckListener.onCheckChange();
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        if (mData == null || mSelectedItems == null) {
            return;
        }
        for (int i = 0; i < mSelectedItems.size(); i++) {
            mSelectedItems.put(i, false);
        }
        if(mOnListCheckListener != null) {
            mOnListCheckListener.onCheckChange();
        }
        notifyDataSetChanged();
    }

    /**
     * Call after changing the data list, so that every current position has a flag and old checks
     * are dropped.
     */
    public void notifyDataChangedAndResetCheck(){
        reSetCheckMap();
        notifyDataSetChanged();
    }

    public void setOnCheckListener(OnListCheckListener listener) {
        mOnListCheckListener = listener;
    }

    public int getSelectedItemSum() {
        if (mSelectedItems == null) {
            return 0;
        }

        int count = 0;
        // Counts the entries whose flag is true; {0: true, 1: false, 2: true} gives 2.
        for (Map.Entry<Integer, Boolean> entry : mSelectedItems.entrySet()) {
            boolean value = entry.getValue();
            if (value) {
                count ++;
            }
        }
        return count;
    }

    /**
     * Returns the adapter's own map, so changes made through it affect later bindings and counts.
     */
    public HashMap<Integer, Boolean> getSelectedItems() {
        return mSelectedItems;
    }
}
