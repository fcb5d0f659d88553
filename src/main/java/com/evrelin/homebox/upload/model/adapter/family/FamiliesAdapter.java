/*
 * Shows the families a user can pick as upload targets and keeps a list of the chosen ones. Rows
 * come from the FamilyInfo's family list and are capped at three unless getUp() is true. Tapping
 * the check icon, or tapping the row when an OnSelectedListener is set, flips that family's entry
 * in selectFamilyList, matched by homeId. It then updates the row's icon and text color at once
 * and notifies the listener. Bind redraws each row's selected look from the same list, so the
 * list, not the views, holds the selection.
 */
package com.evrelin.homebox.upload.model.adapter.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.upload.model.FamilyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选着家庭
 */
public class FamiliesAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<FamilyBaseInfo> mData;
    public OnItemClickListener<FamilyBaseInfo> mOnItemClickListener;
    public OnSelectedListener<FamilyBaseInfo> mOnSelectedListener;
    private FamilyInfo familyInfo;
    /**
     * Chosen families, matched by homeId rather than by object identity. getSelectMedias returns
     * this live list.
     */
    private ArrayList<FamilyBaseInfo> selectFamilyList = new ArrayList<>();

    public FamiliesAdapter(FamilyInfo familyInfo, Context context) {
        this.familyInfo = familyInfo;
        this.mContext = context;
        // The FamilyInfo's own list object is kept, so updateView later clears and refills that
        // list.
        mData = familyInfo.getFamilyList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_families_list, parent, false);
        FamilyViewHolder viewHolder = new FamilyViewHolder(view);
        // Listeners are attached once per holder here rather than on bind, so they read the
        // holder's position at click time.
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Bind errors are printed and swallowed, which leaves the row showing whatever its view
        // last held.
        try {
            FamilyViewHolder viewHolder = (FamilyViewHolder) holder;
            FamilyBaseInfo familyBaseInfo = mData.get(position);
            showFamilyList(viewHolder, position, familyBaseInfo);
            showCheckBox(viewHolder, position, familyBaseInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (mData == null) return 0;
        // With 5 families and getUp() false, only 3 rows show; with getUp() true, all 5 show. With
        // 2 families, both show either way.
        if (mData.size() >= 3 && !familyInfo.getUp()) {
            return 3;
        }
        return mData.size();
    }

    /**
     * 是否选中
     */

    private void showCheckBox(FamilyViewHolder holder, int position, FamilyBaseInfo familyBaseInfo) {
        int index = isSelect(familyBaseInfo);
        // index >= 0 means this homeId is in selectFamilyList, which gives blue text and the
        // selected icon. Otherwise the row gets white text and the unselected icon.
        holder.selected.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable.family_selected : R.drawable.family_unselected));
        holder.homeName.setTextColor(AppUtils.getColor(mContext, index >= 0 ? R.color.color_3699FF : R.color.color_ffffff));
    }

    /**
     * 显示家庭名称
     */


    private void showFamilyList(FamilyViewHolder holder, int position, FamilyBaseInfo familyBaseInfo) {
        String homeName = familyBaseInfo.getHomeName();
        // The family with this special home name gets a visible lock icon. Bind always shows its
        // unselected form, while clicks switch it along with the selection.
        if ("私密空间".equals(homeName)) {
            holder.lock.setVisibility(View.VISIBLE);
            holder.lock.setImageDrawable(mContext.getResources().getDrawable(R.drawable.lock_unselect));
            holder.homeName.setText(homeName);
        } else {
            holder.lock.setVisibility(View.GONE);
            holder.homeName.setText(homeName);
        }
    }

    public void remove(int position) {
        notifyItemRemoved(position);
    }

    protected void setListener(ViewGroup parent, final FamilyViewHolder viewHolder, int viewType) {
        viewHolder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPosition() is the holder's position at click time. This is needed because the
                // listener outlives any single bind.
                int position = viewHolder.getPosition();
                FamilyBaseInfo familyBaseInfo = mData.get(position);
                String homeName = familyBaseInfo.getHomeName();
                //判断该数据是否已经添加过，有就删除无就添加
                int index = isSelect(familyBaseInfo);
                if ("私密空间".equals(homeName)) {
                    viewHolder.lock.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable.lock_unselect : R.drawable.lock_select));
                }
                viewHolder.selected.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable.family_unselected : R.drawable.family_selected));
                viewHolder.homeName.setTextColor(AppUtils.getColor(mContext, index >= 0 ? R.color.color_ffffff : R.color.color_3699FF));
                // The views are updated directly rather than through a notify call. The toggle
                // must come after the index read above.
                setSelectMedias(familyBaseInfo);

                if (null != mOnSelectedListener) {
                    mOnSelectedListener.onSelected(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the check icon, tapping the row changes nothing when no
                // OnSelectedListener is set.
                if (mOnSelectedListener != null) {
                    int position = viewHolder.getPosition();
                    FamilyBaseInfo familyBaseInfo = mData.get(position);
                    String homeName = familyBaseInfo.getHomeName();

                    //判断该数据是否已经添加过，有就删除无就添加
                    int i = isSelect(familyBaseInfo);
                    if ("私密空间".equals(homeName)) {
                        viewHolder.lock.setImageDrawable(ContextCompat.getDrawable(mContext, i >= 0 ? R.drawable.lock_unselect : R.drawable.lock_select));
                    }
                    viewHolder.selected.setImageDrawable(ContextCompat.getDrawable(mContext, i >= 0 ? R.drawable.family_unselected : R.drawable.family_selected));
                    viewHolder.homeName.setTextColor(AppUtils.getColor(mContext, i >= 0 ? R.color.color_ffffff : R.color.color_3699FF));
                    setSelectMedias(familyBaseInfo);
                    mOnSelectedListener.onSelected(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed only if the listener returns true.
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener clickListener) {
        this.mOnSelectedListener = clickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    /**
     * familyInfo is replaced even when its list is null or empty, which still changes getUp() and
     * so the row cap. In that case the old rows stay.
     */
    public void updateView(FamilyInfo data) {
        if (null != data) {
            familyInfo = data;
            List<FamilyBaseInfo> familyList = familyInfo.getFamilyList();
            if (familyList != null && familyList.size() != 0) {
                mData.clear();
                mData.addAll(familyList);
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<FamilyBaseInfo> getSelectMedias() {
        return selectFamilyList;
    }

    /**
     * Toggles by homeId: adds media when absent, otherwise removes the stored entry, which may be
     * a different object with the same homeId.
     */
    public void setSelectMedias(FamilyBaseInfo media) {

        int index = isSelect(media);

        if (index == -1) {
            selectFamilyList.add(media);
        } else {
            selectFamilyList.remove(index);
        }

    }

    /**
     * Linear search that returns the index of the first entry with an equal homeId. Returns -1
     * when none matches or the list is empty.
     */
    public int isSelect(FamilyBaseInfo media) {
        if (selectFamilyList.size() <= 0) {
            return -1;
        }
        for (int i = 0; i < selectFamilyList.size(); i++) {
            FamilyBaseInfo familyBaseInfo = selectFamilyList.get(i);
            if (familyBaseInfo.getHomeId().equals(media.getHomeId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置默认选择的
     */
    public void setDefaultSelected(List<FamilyBaseInfo> selectedList) {
        // Entries are appended as given with no homeId check, so a home added twice would need two
        // toggles before its row shows unselected. No refresh is requested, so rows already on
        // screen show these defaults only after their next bind.
        selectFamilyList.addAll(selectedList);
    }


    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T entity, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, T entity, int position);
    }


    public interface OnSelectedListener<T> {
        void onSelected(View view, RecyclerView.ViewHolder viewHolder, T entity, int position);
    }
}
