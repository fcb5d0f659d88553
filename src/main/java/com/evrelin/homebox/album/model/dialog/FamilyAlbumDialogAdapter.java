/*
 * Lists FamilyInfo entries for a selection dialog, splitting them into two row kinds by type id:
 * family rows use the header layout and friend rows the footer layout. Each row colours its name
 * and sets its check box from the entry's selected flag. A section title shows at position 0 for
 * family rows and at mFriendFirstItem for friend rows. The constructor and updateView count that
 * index. Row click, check box and add-family listeners are reattached on every bind and read the
 * stored callback fields when an event happens.
 */
package com.evrelin.homebox.album.model.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择的家庭成员dialog
 *
 * @param <T>
 */
public class FamilyAlbumDialogAdapter<T> extends RecyclerView.Adapter {
    /**
     * This is kept by reference, and updateView refills this same list. Every bind and listener
     * casts its entries to FamilyInfo.
     */
    private List<T> mData;
    private Context mContext;
    /**
     * These are the view type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int ITEM_HEADER = 1;
    private int ITEM_FOOTER = 2;
    /**
     * This holds the number of family-type entries and serves as the index of the friend section
     * title. For example, 3 family entries followed by 2 friends gives 3, so row 3, the first
     * friend, shows the title. It matches the first friend only when all family entries come
     * first.
     */
    private int mFriendFirstItem = 0;

    public FamilyAlbumDialogAdapter(List<T> data, Context context) {
        this.mData = data;
        this.mContext = context;

        // Data must be a non-null ArrayList of FamilyInfo. Null fails here, even though
        // getItemCount allows it. The count is set here, and updateView recomputes it.
        ArrayList<FamilyInfo> infoslist = (ArrayList<FamilyInfo>) data;
        for (FamilyInfo info : infoslist) {
            if ("family_list_home_family".equals(info.getTypeId())) {
                mFriendFirstItem++;
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only these two values, so one of these branches handles every
        // row.
        if (viewType == ITEM_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_family_album_header_dialog, parent, false);
            return new DialogHeadViewHolder(view);
        } else if (viewType == ITEM_FOOTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_family_album_footer_dialog, parent, false);
            return new DialogFooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Check state colours the name and sets the checkbox from isSelected.
        FamilyInfo info = (FamilyInfo) mData.get(position);
        boolean isChecked = info.isSelected();
        if (holder instanceof DialogHeadViewHolder) {
            DialogHeadViewHolder headViewHolder = (DialogHeadViewHolder) holder;
            // Only row 0 shows the family title.
            if (position == 0) {
                headViewHolder.titleLayout.setVisibility(View.VISIBLE);
            } else {
                headViewHolder.titleLayout.setVisibility(View.GONE);
            }
            if (isChecked) {
                headViewHolder.homeName.setTextColor(mContext.getResources().getColor(R.color.color_1E90FF));
            } else {
                headViewHolder.homeName.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            }
            showHeaderFamilyList(headViewHolder, position, info);
            // Detaching the old listener before setChecked keeps a recycled holder from reporting
            // the restored state as a new check. setHeaderListener then attaches fresh listeners.
            headViewHolder.checkBoxIv.setOnCheckedChangeListener(null);
            headViewHolder.checkBoxIv.setChecked(isChecked);
            setHeaderListener(null, headViewHolder, ITEM_HEADER);
            // The add-family text shows only while a create listener is set. Setting that listener
            // later takes effect on the next bind.
            headViewHolder.tvAddFamily.setVisibility(null == mOnCreateNewFamilyBtnClickListener ? View.GONE : View.VISIBLE);

        } else if (holder instanceof DialogFooterViewHolder) {
            DialogFooterViewHolder footerViewHolder = (DialogFooterViewHolder) holder;
            // Friend rows show their title only at the index counted from the current data.
            if (position == mFriendFirstItem) {
                footerViewHolder.titleLayout.setVisibility(View.VISIBLE);
            } else {
                footerViewHolder.titleLayout.setVisibility(View.GONE);
            }
            if (isChecked) {
                footerViewHolder.homeName.setTextColor(mContext.getResources().getColor(R.color.color_1E90FF));
            } else {
                footerViewHolder.homeName.setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
            }

            showFooterFamilyList(footerViewHolder, position, info);
            // This follows the same detach, restore and reattach order as the family branch.
            footerViewHolder.checkBoxIv.setOnCheckedChangeListener(null);
            footerViewHolder.checkBoxIv.setChecked(isChecked);
            setFooterListener(null, footerViewHolder, ITEM_FOOTER);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // An entry whose type id matches neither value is drawn as a family row.
        FamilyInfo info = (FamilyInfo) mData.get(position);
        if ("family_list_home_family".equals(info.getTypeId())) {
            return ITEM_HEADER;
        } else if ("family_list_home_friend".equals(info.getTypeId())) {
            return ITEM_FOOTER;
        }
        return ITEM_HEADER;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    private void showHeaderFamilyList(DialogHeadViewHolder holder, int position, FamilyInfo msgBean) {
        String homeName = msgBean.getHomeName();
        holder.homeName.setText(homeName);
    }

    private void showHeaderCheckBox(DialogHeadViewHolder holder, int position, FamilyInfo msgBean) {
    }

    private void showFooterFamilyList(DialogFooterViewHolder holder, int position, FamilyInfo msgBean) {
        String homeName = msgBean.getHomeName();
        holder.homeName.setText(homeName);
        // When StringUtil.isEmpty reports the description empty, the view is hidden, so a recycled
        // row never keeps the previous entry's text.
        if (!StringUtil.isEmpty(msgBean.getHomeDesc())) {
            holder.tvDesc.setText(msgBean.getHomeDesc());
            holder.tvDesc.setVisibility(View.VISIBLE);
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }

    }

    private void showFooterCheckBox(DialogFooterViewHolder holder, int position, FamilyInfo msgBean) {
    }


    /**
     * 这里删除一个item
     *
     * @param position
     */
    public void remove(int position) {
        // This only notifies RecyclerView. Neither mData nor mFriendFirstItem changes here;
        // updateView is what recounts the friend index.
        notifyItemRemoved(position);
    }


    /**
     * This runs on every bind, replacing the holder's previous listeners. Each listener reads the
     * holder's position when its event fires.
     */
    protected void setHeaderListener(final ViewGroup parent, final DialogHeadViewHolder viewHolder, int viewType) {
        viewHolder.checkBoxIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is reported. Unchecking passes silently, whether by the
                // user or by setChecked(false).
                if (isChecked) {
                    if (mOnCheckBoxClickListener != null) {
                        int position = viewHolder.getPosition();
                        mOnCheckBoxClickListener.onCheckBoxClick(buttonView, viewHolder, mData.get(position), position, isChecked);
                    }
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getPosition();
                    // Checking the box here fires onCheckBoxClick only if it was unchecked, so a
                    // tap on an unchecked row reports the check before onItemClick. On an already
                    // checked row, only onItemClick runs. Without an item listener, the tap does
                    // nothing, and the box stays as it was.
                    viewHolder.checkBoxIv.setChecked(true);
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
        // The text is only visible while the create listener is set at bind time. The null check
        // covers that listener being cleared afterwards.
        viewHolder.tvAddFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mOnCreateNewFamilyBtnClickListener) {
                    mOnCreateNewFamilyBtnClickListener.onCreateNewFamilyBtnClick();
                }

            }
        });

    }


    /**
     * Friend rows get the same check, click and long-click listeners as family rows, without the
     * add-family text.
     */
    protected void setFooterListener(final ViewGroup parent, final DialogFooterViewHolder viewHolder, int viewType) {
        viewHolder.checkBoxIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mOnCheckBoxClickListener != null) {
                        int position = viewHolder.getPosition();
                        mOnCheckBoxClickListener.onCheckBoxClick(buttonView, viewHolder, mData.get(position), position, isChecked);
                    }
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getPosition();
                    viewHolder.checkBoxIv.setChecked(true);
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
    }

    /**
     * item点击事件接口
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {

        void onItemClick(View view, RecyclerView.ViewHolder holder, T data, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T data, int position);
    }

    /**
     * This is read at event time, so setting it after binding also affects rows already on screen.
     */
    public OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * CheckBox选中事件接口
     *
     * @param <T>
     */
    public interface OnCheckBoxClickListener<T> {

        void onCheckBoxClick(View view, RecyclerView.ViewHolder holder, T data, int position, boolean checked);

    }

    /**
     * 接口回调对象
     */
    public OnCheckBoxClickListener<T> mOnCheckBoxClickListener;

    /**
     * Like the item listener, this is read when a box changes, not when the row is bound.
     */
    public void setOnCheckBoxClickListener(OnCheckBoxClickListener onCheckBoxClickListener) {
        this.mOnCheckBoxClickListener = onCheckBoxClickListener;
    }


    /**
     * 更新数据
     *
     * @param data
     */
    public void updateView(List<T> data) {
        if (null != data) {
            // Copying first keeps the entries when data is mData itself. Clearing the shared list
            // would otherwise empty the source before addAll.
            List<T> items = new ArrayList<>(data);
            mData.clear();
            mData.addAll(items);
            // The count is taken from the new contents, so the friend title moves with the family
            // count. For example, going from 3 family entries to 1 moves the title from row 3 to
            // row 1.
            mFriendFirstItem = 0;
            for (T item : mData) {
                if ("family_list_home_family".equals(((FamilyInfo) item).getTypeId())) {
                    mFriendFirstItem++;
                }
            }
        }
        // This also runs for null data, redrawing every row from the unchanged list.
        notifyDataSetChanged();
    }


    /**
     * 注意这个接口要在使用的时候实现
     */
    public interface OnCreateNewFamilyBtnClickListener {

        void onCreateNewFamilyBtnClick();

    }

    /**
     * Whether this is set also decides, at bind time, whether tvAddFamily shows in family rows.
     */
    private OnCreateNewFamilyBtnClickListener mOnCreateNewFamilyBtnClickListener;

    public void setOnCreateNewFamilyBtnClickListener(OnCreateNewFamilyBtnClickListener onCreateNewFamilyBtnClickListener) {
        this.mOnCreateNewFamilyBtnClickListener = onCreateNewFamilyBtnClickListener;
    }
}
