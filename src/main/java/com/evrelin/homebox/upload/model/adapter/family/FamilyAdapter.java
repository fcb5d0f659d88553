/*
 * Lists families with an avatar and a name and lets the user tick several of them. Items are held
 * as T, but every read casts them to FamilyBaseInfo, so the list must contain only that type.
 * Selection lives in selectFamilyList, matched by homeId. Tapping the tick icon always toggles it,
 * while tapping the row toggles it only when an OnSelectedListener is set; both update the icon at
 * once and then notify the listener. Bind redraws each tick from that list.
 */
package com.evrelin.homebox.upload.model.adapter.family;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :选着家庭
 */
public class FamilyAdapter<T> extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Stored by reference and must be non-null, since getItemCount reads its size directly.
     * updateView refills this same list.
     */
    private List<T> mData;
    public OnItemClickListener<T> mOnItemClickListener;
    public OnSelectedListener<T> mOnSelectedListener;
    private ArrayList<FamilyBaseInfo> selectFamilyList = new ArrayList<>();

    public FamilyAdapter(List<T> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_family_list, parent, false);
        FamilyViewHolder viewHolder = new FamilyViewHolder(view);
        // Listeners are attached once per holder, so they look up the position when clicked.
        setListener(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            FamilyViewHolder viewHolder = (FamilyViewHolder) holder;
            FamilyBaseInfo familyBaseInfo = (FamilyBaseInfo) mData.get(position);
            showFamilyList(viewHolder, position, familyBaseInfo);
            showCheckBox(viewHolder, position, familyBaseInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 是否选中
     */
    private void showCheckBox(FamilyViewHolder holder, int position, FamilyBaseInfo familyBaseInfo) {
        int index = isSelect(familyBaseInfo);
        // Shows the ticked icon when the homeId is found in selectFamilyList, otherwise the plain
        // unselected one.
        holder.selected.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable.seclect_all_pic_check_on : R.drawable.btn_unselected));
    }

    /**
     * 显示家庭名称
     */
    private void showFamilyList(FamilyViewHolder holder, int position, FamilyBaseInfo familyBaseInfo) {
        String homeAvatar = familyBaseInfo.getHomeAvatar();
        // An empty or null avatar string falls back to the bundled home drawable. Glide loads
        // either one into the same view, replacing what a recycled row showed.
        if (!TextUtils.isEmpty(homeAvatar)) {
            Glide.with(mContext).load(homeAvatar).into(holder.icon);
        } else {
            Glide.with(mContext).load(R.drawable.family_home).into(holder.icon);
        }
        String homeName = familyBaseInfo.getHomeName();
        holder.homeName.setText(homeName);
    }

    public void remove(int position) {
        notifyItemRemoved(position);
    }

    protected void setListener(ViewGroup parent, final FamilyViewHolder viewHolder, int viewType) {
        viewHolder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition() returns NO_POSITION while the holder is being removed or
                // the data is waiting for a layout pass. The click is then ignored instead of
                // indexing the list.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                FamilyBaseInfo familyBaseInfo = (FamilyBaseInfo) mData.get(position);
                //判断该数据是否已经添加过，有就删除无就添加
                int index = isSelect(familyBaseInfo);
                viewHolder.selected.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable.btn_unselected : R.drawable.seclect_all_pic_check_on));
                setSelectMedias(familyBaseInfo);

                if (null != mOnSelectedListener) {
                    mOnSelectedListener.onSelected(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap only toggles the selection when an OnSelectedListener is set; the tick
                // icon toggles regardless.
                if (mOnSelectedListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    FamilyBaseInfo familyBaseInfo = (FamilyBaseInfo) mData.get(position);

                    //判断该数据是否已经添加过，有就删除无就添加
                    int index = isSelect(familyBaseInfo);
                    viewHolder.selected.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable.btn_unselected : R.drawable.seclect_all_pic_check_on));
                    setSelectMedias(familyBaseInfo);
                    mOnSelectedListener.onSelected(v, viewHolder, mData.get(position), position);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // The listener's return value decides whether the long press is consumed.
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

    public void updateView(List<T> data) {
        if (null != data) {
            // Copying first keeps the items when data is the same list as mData, which clear()
            // would otherwise empty before addAll.
            List<T> items = new ArrayList<>(data);
            mData.clear();
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    public ArrayList<FamilyBaseInfo> getSelectMedias() {
        return selectFamilyList;
    }

    /**
     * Toggles by homeId: adds media when absent, otherwise removes the stored entry at the found
     * index.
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
     * Returns the index of the first entry with an equal homeId, or -1 when none matches or the
     * list is empty.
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

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T entity, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, T entity, int position);
    }


    public interface OnSelectedListener<T> {
        void onSelected(View view, RecyclerView.ViewHolder viewHolder, T entity, int position);
    }
}
