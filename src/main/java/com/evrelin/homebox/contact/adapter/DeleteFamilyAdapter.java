/*
 * Lists home members with checkboxes so the user can pick members to delete. The checked state
 * lives in mSelectedItems, keyed by adapter position, rather than in the views, so recycled rows
 * always show the state for their own position. The logged-in user's row has no checkbox and is
 * skipped by selectAll. Every change made by a checkbox, selectAll or unSelectAll calls
 * OnListCheckListener.onCheckChange, so the caller can re-read getSelectedItemSum. Because the
 * keys are positions, a change to the member list needs notifyDataChangedAndResetCheck to rebuild
 * the map.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.view.RoundImageView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeleteFamilyAdapter extends RecyclerView.Adapter<DeleteFamilyAdapter.DeleteFamilyViewHolder> {

    private List<GetHomeMemberInfoResBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Maps position to checked. reSetCheckMap fills it with false for every index of mDatas, so
     * its size matches the list size at that moment.
     */
    private HashMap<Integer, Boolean> mSelectedItems = new HashMap<Integer, Boolean>();
    private OnListCheckListener mOnListCheckListener;
    private Context mContext;


    /**
     * The list is kept by reference, so later changes to it by the caller show up here and must be
     * followed by notifyDataChangedAndResetCheck.
     */
    public DeleteFamilyAdapter(Context context, List<GetHomeMemberInfoResBean> datas) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(this.mContext);
        reSetCheckMap();
    }

    /**
     * 设置checkbox监听器
     *
     */
    public interface OnListCheckListener {
        void onCheckChange();
    }

    /**
     * 设置checkbox监听器
     *
     */
    public void setOncheckListener(
            OnListCheckListener onlistCheckListener) {
        this.mOnListCheckListener = onlistCheckListener;
    }


    class DeleteFamilyViewHolder extends RecyclerView.ViewHolder { //自定义viewholder
        RoundImageView ivPortrait;
        TextView tvName;
        TextView tvStatus;
        CheckBox cbSelect;
        RelativeLayout content;

        public DeleteFamilyViewHolder(View view) {
            super(view);
            ivPortrait = (RoundImageView) view.findViewById(R.id.iv_portrait);
            tvName = (TextView) view.findViewById(R.id.tv_homeName);
            content = (RelativeLayout) view.findViewById(R.id.item_content);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            cbSelect = (CheckBox) view.findViewById(R.id.cb_selected);
        }

    }

    @NonNull
    @Override
    public DeleteFamilyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DeleteFamilyViewHolder(mInflater.inflate(R.layout.item_delete_family, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeleteFamilyViewHolder holder, int position) {
        final GetHomeMemberInfoResBean data = this.mDatas.get(position);
        //复用的视图先移除旧监听器，避免setChecked写入旧位置的勾选状态
        holder.cbSelect.setOnCheckedChangeListener(null);
        if (this.isSelected(position)) {
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }
        // The tag carries the bound position, and the checked-change listener reads the position
        // from the tag rather than from a captured variable.
        holder.cbSelect.setTag(Integer.valueOf(position));
        // The logged-in user cannot select their own row, so the checkbox is hidden when the
        // member's userId equals the login userId.
        if (data.getUserId().equals(MyApplication.getLoginInfo().getUserId())) {
            holder.cbSelect.setVisibility(View.GONE);
        } else {
            holder.cbSelect.setVisibility(View.VISIBLE);
        }
        //设置复选框大小
        Drawable checkBoxDrawable = holder.cbSelect.getCompoundDrawables()[0];
        // Uses the checkbox's left compound drawable (index 0) and gives it a square size of dimen
        // x33. setCompoundDrawables draws with these explicit bounds rather than the drawable's
        // intrinsic size.
        checkBoxDrawable.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.x33), mContext.getResources().getDimensionPixelOffset(R.dimen.x33));
        holder.cbSelect.setCompoundDrawables(checkBoxDrawable, null, null, null);
        //勾选变化时记录该位置的状态并通知调用者
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle writes true or false for this position and then notifies the
                // listener, so the caller's selected count stays current.
                int position = (int) buttonView.getTag();
                if (isChecked) {
                    mSelectedItems.put(position, true);
                } else {
                    mSelectedItems.put(position, false);
                }
                if (null != mOnListCheckListener) {
                    mOnListCheckListener.onCheckChange();
                }
            }
        });

        if (data != null) {
            holder.tvName.setText(data.getUserName());
            LoadResourceHelper.getIntence().loadAvatar(mContext, data.getAvatar(), holder.ivPortrait);
        }
    }

    @Override
    public int getItemCount() {
        if (this.mDatas != null) {
            return this.mDatas.size();
        }
        return 0;
    }

    /**
     * 重置勾选项。
     *
     */
    public void reSetCheckMap() {
        // Clears the map and writes false for each index 0..size-1. When mDatas is null the map
        // stays empty, and isSelected then reports false for every position.
        this.mSelectedItems.clear();
        if (null == this.mDatas) {
            return;
        }
        for (int iIndex = 0; iIndex < this.mDatas.size(); iIndex++) {
            this.mSelectedItems.put(iIndex, false);
        }
    }

    /**
     * 判断该位置是否被选中。
     *
     */
    public boolean isSelected(int iPosition) {
        // get returns null for a position with no entry, and unboxing it throws a
        // NullPointerException that the catch turns into false. For example, with entries for 0–2,
        // isSelected(5) returns false.
        try {
            if (null == this.mSelectedItems) {
                return false;
            }
            return this.mSelectedItems.get(iPosition);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        if (null == this.mDatas || null == this.mSelectedItems) {
            return;
        }
        // Loops over the map's size but indexes mDatas, so the map must not be larger than the
        // list. Example: with three members and the logged-in user at index 1, entries 0 and 2
        // become true and entry 1 keeps its value.
        for (int iIndex = 0; iIndex < this.mSelectedItems.size(); ++iIndex) {
            if (!mDatas.get(iIndex).getUserId().equals(MyApplication.getLoginInfo().getUserId())) {
                this.mSelectedItems.put(iIndex, true);
            }
        }

        if (null != this.mOnListCheckListener) { //全选后调用接口UI返回调用者
            this.mOnListCheckListener.onCheckChange();
        }
        notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    public void unSelectAll() {
        if (null == this.mDatas || null == this.mSelectedItems) {
            return;
        }

        // Unlike selectAll, this also writes false for the logged-in user's entry, whose checkbox
        // is hidden anyway.
        for (int iIndex = 0; iIndex < this.mSelectedItems.size(); ++iIndex) {
            this.mSelectedItems.put(iIndex, false);
        }

        if (null != this.mOnListCheckListener) { //取消全选后调用接口UI返回调用者
            this.mOnListCheckListener.onCheckChange();
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新数据并重新设置勾选框。
     *
     */
    public void notifyDataChangedAndResetCheck() {
        reSetCheckMap();
        notifyDataSetChanged();
    }

    /**
     * 获取选中的个数。
     *
     */
    public int getSelectedItemSum() {
        // Counts the entries whose value is true; for example, {0:true, 1:false, 2:true} gives 2.
        if (null == this.mSelectedItems) {
            return 0;
        }

        int iSum = 0;
        Iterator<Map.Entry<Integer, Boolean>> it = this.mSelectedItems.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Boolean> entry = it.next();
            int position = ((Integer) entry.getKey()).intValue();
            boolean bChecked = ((Boolean) entry.getValue()).booleanValue();

            if (bChecked) {
                ++iSum;
            }
        }

        return iSum;
    }

    /**
     * Returns the adapter's own map rather than a copy, so changes made by the caller alter the
     * selection state directly.
     */
    public HashMap<Integer, Boolean> getSelectedItems() {
        return this.mSelectedItems;
    }


}
