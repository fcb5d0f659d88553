/*
 * Shows a checkable list of contacts on top of BaseHeaderRvAdapter, which calls createHolderView,
 * bindHolderView and getDataCount. Selection lives in mSelectedItems, keyed by data index.
 * reSetCheckMap fills it with false for every index, bindHolderView reads it into each checkbox,
 * and the checkbox listener writes changes back. Every change made through the checkboxes,
 * selectAll or unSelectAll notifies the optional OnListCheckListener. Because keys are indices,
 * notifyDataChangedAndResetCheck must follow any change to the data list so the map matches the
 * new rows.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddFriendAdapter extends BaseHeaderRvAdapter {

    private List<HomeBoxContactBean> mDatas;
    /**
     * Maps data index to checked state; it holds one entry per index after reSetCheckMap, and
     * callers read it through getSelectedItems and getSelectedItemSum.
     */
    private HashMap<Integer, Boolean> mSelectedItems = new HashMap<>();

    public AddFriendAdapter(Context context, List<HomeBoxContactBean> datas) {
        super(context);
        mDatas = datas;
        reSetCheckMap();
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new AddFriendViewHolder(mInflater.inflate(R.layout.item_add_friend, parent, false));
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, final int position) {
        AddFriendViewHolder viewHolder = (AddFriendViewHolder) holder;

        HomeBoxContactBean userInfo = mDatas.get(position);

        viewHolder.tvStatus.setVisibility(View.GONE);
        // Resizes the checkbox's left drawable to an x33 square; setCompoundDrawables uses the
        // bounds already set, so setBounds must come first.
        Drawable left = viewHolder.cbSelect.getCompoundDrawables()[0];
        left.setBounds(0,0, mContext.getResources().getDimensionPixelOffset(R.dimen.x33), mContext.getResources().getDimensionPixelOffset(R.dimen.x33));
        viewHolder.cbSelect.setCompoundDrawables(left, null, null, null);
        // The old listener is removed before setChecked; otherwise restoring a recycled row's
        // state would fire the previous row's listener and overwrite the map.
        viewHolder.cbSelect.setOnCheckedChangeListener(null);
        if (isSelected(position)) {
            viewHolder.cbSelect.setChecked(true);
        } else {
            viewHolder.cbSelect.setChecked(false);
        }


        // The tag carries this row's index into the listener, which reads it back instead of
        // capturing a stale position.
        viewHolder.cbSelect.setTag(position);
        viewHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = (int) buttonView.getTag();
                if (isChecked) {
                    mSelectedItems.put(position, true);
                } else {
                    mSelectedItems.put(position, false);
                }
                if (mOnListCheckListener != null){
                    mOnListCheckListener.onCheckChange();
                }
            }
        });
        if (userInfo != null){
            viewHolder.tvName.setText(userInfo.getUserName());
        }
        LoadResourceHelper.getIntence().loadAvatar(mContext, userInfo.getAvatar(), viewHolder.ivPortrait);

    }

    @Override
    protected int getDataCount() {
        return null == mDatas ? 0 : mDatas.size();
    }

    /**
     * 初始化存储checked信息的Map
     */
    public void reSetCheckMap() {
        // A null data list leaves the map empty, and isSelected then returns false for every
        // position.
        mSelectedItems.clear();
        if (mDatas == null){
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            mSelectedItems.put(i, false);
        }
    }

    /**
     * 判断某一个Item的选择状态
     */
    public boolean isSelected(int position) {
        try {
            if (mSelectedItems == null) {
                return false;
            } else {
                // A missing key yields null, and unboxing it throws a NullPointerException that
                // the catch turns into false.
                return mSelectedItems.get(position);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 选择所有的item
     */
    public void selectAll() {
        if (mDatas == null || mSelectedItems == null){
            return;
        } else {
            // Keys run from 0 to size − 1 after reSetCheckMap, so walking that range covers every
            // entry.
            for (int i = 0; i < mSelectedItems.size(); i++) {
                mSelectedItems.put(i, true);
            }
        }
        if (mOnListCheckListener != null){
            mOnListCheckListener.onCheckChange();
        }
        notifyDataSetChanged();
    }

    /**
     * 取消选择所有的item
     */
    public void unSelectAll() {
        if (mDatas == null || mSelectedItems == null){
            return;
        } else {
            for (int i = 0; i < mSelectedItems.size(); i++) {
                mSelectedItems.put(i, false);
            }
        }
        if (mOnListCheckListener != null){
            mOnListCheckListener.onCheckChange();
        }
        notifyDataSetChanged();
    }

    /**
     * 更新数据后，重新初始化该Map
     */
    public void notifyDataChangedAndResetCheck(){
        reSetCheckMap();
        notifyDataSetChanged();
    }

    public void setOnCheckListener(OnListCheckListener listener){
        this.mOnListCheckListener = listener;
    }

    private OnListCheckListener mOnListCheckListener;

    public interface OnListCheckListener {
        void onCheckChange();
    }

    public static class AddFriendViewHolder extends BaseViewHolder {
        RoundImageView ivPortrait;
        TextView tvName;
        RelativeLayout content;
        TextView tvStatus;
        CheckBox cbSelect;

        public AddFriendViewHolder(View itemView) {
            super(itemView);
            ivPortrait = (RoundImageView) itemView.findViewById(R.id.iv_portrait);
            tvName = (TextView) itemView.findViewById(R.id.tv_homeName);
            content = (RelativeLayout) itemView.findViewById(R.id.item_content);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_selected);
        }
    }

    public int getSelectedItemSum() {
        int selectedSum = 0;
        if (null == mSelectedItems) {
            return 0;
        }
        // Counts only true values; for example, {0: true, 1: false, 2: true} gives 2.
        Iterator<Map.Entry<Integer, Boolean>> iterator = mSelectedItems.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            if (entry.getValue().booleanValue()) {
                selectedSum += 1;
            }
        }
        return selectedSum;
    }

    /**
     * Returns the live map, not a copy, so changes a caller makes to it affect what isSelected
     * reports.
     */
    public HashMap<Integer, Boolean> getSelectedItems() {
        return mSelectedItems;
    }

}
