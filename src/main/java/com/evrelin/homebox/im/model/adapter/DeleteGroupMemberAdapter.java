package com.evrelin.homebox.im.model.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.im.model.base.ImEasemobManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renders contacts with a check box each, so the user can mark members to remove from a group.
 * Selection lives in a position-keyed map of Booleans owned by the adapter. Each toggle writes the
 * map first and then reports to an optional OnListCheckListener. On every bind the row's box is
 * reset from the map, and getSelectedItemSum tallies the entries that are true. The map holds only
 * positions, so finding the chosen contacts means looking them up by position in the list passed
 * in.
 */
public class DeleteGroupMemberAdapter extends BaseRvAdapter<ContactBean> {

    private List<FriendBaseInfo> mDatas;
    /**
     * An entry is added on a row's first toggle and never removed; unchecking stores false.
     */
    private HashMap<Integer, Boolean> mSelectedItems = new HashMap();
    private OnListCheckListener mOnListCheckListener;

    public DeleteGroupMemberAdapter(Context context, List<ContactBean> mlist, List<FriendBaseInfo> mDatas) {
        super(context);
        this.mItems = mlist;
        this.mDatas = mDatas;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_delete_family, parent, false);
        DeleteChatMemberViewHolder holder = new DeleteChatMemberViewHolder(view);
        return holder;
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, ContactBean item, int position) {
        // The cast holds because createHolderView always builds a DeleteChatMemberViewHolder.
        DeleteChatMemberViewHolder holder1 = (DeleteChatMemberViewHolder) holder;
        // 复用的holder可能还带着上一个位置的监听，先移除以免改写其选中状态
        holder1.cbSelect.setOnCheckedChangeListener(null);
        //筛选中的item
        if (isSelected(position))
            holder1.cbSelect.setChecked(true);
        else
            holder1.cbSelect.setChecked(false);
        // 将position保存在itemView的Tag中，以便点击时进行获取
        holder1.cbSelect.setTag(position);

        // Takes the left compound drawable (index 0), gives it square x33 bounds and sets it back,
        // because setCompoundDrawables uses the bounds as they are.
        Drawable drawable = holder1.cbSelect.getCompoundDrawables()[0];
        drawable.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.x33), mContext.getResources().getDimensionPixelOffset(R.dimen.x33));
        holder1.cbSelect.setCompoundDrawables(drawable, null, null, null);

        //每个checkBox增加一个点击事件的监听
        holder1.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tag is refreshed on every bind, so this reads the position the box currently
                // shows.
                int position = (int) buttonView.getTag();
                // Checking row 5 stores 5 to true, and unchecking it later stores 5 to false
                // rather than removing the key.
                if (isChecked) {
                    mSelectedItems.put(position, true);
                }else
                    mSelectedItems.put(position, false);
                // The map is already updated when the listener fires, so a count taken in the
                // callback includes this toggle.
                if(mOnListCheckListener != null)
                mOnListCheckListener.onCheckChange(isChecked,position);
            }
        });

        // If item is null, the name and avatar left over from the holder's previous row stay on
        // screen.
        if (item != null) {
            holder1.tvName.setText(item.getUserName());
           ImEasemobManager.getIntence().loadAvatar(mContext, item.getAvatar(), holder1.ivPortrait);
        }
    }

    /**
     * @param position
     * @return
     * 描述：是否选中
     */
    public boolean isSelected(int position) {
        try {
            if (mSelectedItems == null) {
                return false;
            }
            // get returns null for a position never toggled. Unboxing that null throws, and the
            // catch returns false, so untouched rows read as unchecked.
            return mSelectedItems.get(position);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     *
     * @return
     * 描述：获取选中总数
     */
    public int getSelectedItemSum() {
        // Entries set to false are skipped; after rows 0 and 2 are checked and row 0 is unchecked
        // again, the result is 1.
        if(mSelectedItems == null) return 0;
        int sum = 0;
        for(Map.Entry<Integer, Boolean> entry:mSelectedItems.entrySet()){
            boolean isChecked = entry.getValue();
            if(isChecked){
                sum++;
            }
        }
        return sum;
    }

    public void setOncheckListener(OnListCheckListener listener){
        mOnListCheckListener = listener;
    }

    public interface OnListCheckListener{
        public void onCheckChange(boolean isCheck, int position);
    }

    /**
     * An inner holder that caches the portrait, name, status, container and check box of one
     * item_delete_family row.
     */
    class DeleteChatMemberViewHolder extends BaseRvAdapter.BaseViewHolder {

        RoundImageView ivPortrait;
        TextView tvName;
        TextView tvStatus;
        RelativeLayout content;
        CheckBox cbSelect;

        public DeleteChatMemberViewHolder(View view) {
            super(view);
            ivPortrait = (RoundImageView) view.findViewById(R.id.iv_portrait);
            tvName = (TextView) view.findViewById(R.id.tv_homeName);
            content = (RelativeLayout) view.findViewById(R.id.item_content);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            cbSelect = (CheckBox)view.findViewById(R.id.cb_selected);

        }
    }
}
