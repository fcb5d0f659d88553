/*
 * Lists PurviewInfo rows in a RecyclerView using two row layouts, one for items with access and
 * one for items without. getItemViewType picks the layout from each item's hasPurview, and
 * onCreateViewHolder inflates it. onBindViewHolder then decides whether the row shows its section
 * title and sets up its switch. mData is the caller's list, and updateView refills it in place.
 */
package com.evrelin.homebox.purview.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.SwitchButtonView;
import com.evrelin.homebox.purview.model.PurviewInfo;

import java.util.List;

/**
 * Rows are split by PurviewInfo.hasPurview: with access, and without access. Section titles appear
 * on position 0 and on the first no-access row that follows an access row in the list.
 */
public class PurviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Every element must be a PurviewInfo, since getItemViewType casts each one; this is the
     * caller's own list object, not a copy.
     */
    private List<Object> mData;
    private OnItemClickListener mOnItemClickListener;
    private int ITEM_HEADER = 1;//有查看权限
    private int ITEM_FOOTER = 2;//无查看权限
    private boolean isFirstFooter = true;

    public PurviewAdapter(Context context, List<Object> mData) {
        this.context = context;
        this.mData = mData;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns these two types, so its values never reach the null return.
        if(viewType == ITEM_HEADER){
            View view = LayoutInflater.from(context).inflate(R.layout.item_purview_list, parent, false);
            ViewHolderHeader viewHolder = new ViewHolderHeader(view);
            return viewHolder;
        }else if(viewType == ITEM_FOOTER){
            View view = LayoutInflater.from(context).inflate(R.layout.item_no_purview_list, parent, false);
            ViewHolderFooter viewHolder = new ViewHolderFooter(view);
            return viewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolderHeader){
            // Binding any access row resets the flag; the no-access section title follows list
            // order, not bind order.
            isFirstFooter = true;
            // The access title shows only at position 0, so it appears only when the first item
            // has access.
            if(position == 0){
                ((ViewHolderHeader)holder).headerTitleLayout.setVisibility(View.VISIBLE);
            }else {
                ((ViewHolderHeader)holder).headerTitleLayout.setVisibility(View.GONE);
            }
            ((ViewHolderHeader)holder).changePurview.setSwitchStatus(true);
            ((ViewHolderHeader)holder).changePurview.setOnSwitchChangeListener(new SwitchButtonView.OnSwitchChangeListener() {
                @Override
                public void onSwitchChanged(boolean isOn) {
                    modifyPurview(holder,position,isOn);
                }
            });
        }else if(holder instanceof ViewHolderFooter){
            // A no-access row shows the title when it starts the list or follows an access row,
            // e.g. for [access, access, none, none] the title shows at index 2 only.
            if(position == 0 || getItemViewType(position - 1) != ITEM_FOOTER){
                isFirstFooter = false;
                ((ViewHolderFooter)holder).footerTitleLayout.setVisibility(View.VISIBLE);
            }else {
                ((ViewHolderFooter)holder).footerTitleLayout.setVisibility(View.GONE);
                ((ViewHolderFooter)holder).changeNoPurview.setSwitchStatus(false);
            }
            ((ViewHolderFooter)holder).changeNoPurview.setOnSwitchChangeListener(new SwitchButtonView.OnSwitchChangeListener() {
                @Override
                public void onSwitchChanged(boolean isOn) {
                    modifyPurview(holder, position,isOn);
                }
            });
        }
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder{
        RelativeLayout headerTitleLayout;
        SwitchButtonView changePurview;
        public ViewHolderHeader(View itemView) {
            super(itemView);
            headerTitleLayout = itemView.findViewById(R.id.header_title_layout);
            changePurview =  itemView.findViewById(R.id.change_purview_switch);
        }
    }

    class ViewHolderFooter extends RecyclerView.ViewHolder{
        RelativeLayout footerTitleLayout;
        SwitchButtonView changeNoPurview;
        public ViewHolderFooter(View itemView) {
            super(itemView);
            footerTitleLayout = itemView.findViewById(R.id.footer_title_layout);
            changeNoPurview =  itemView.findViewById(R.id.change_no_purview_switch);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // hasPurview 1 gives the access layout and 0 the no-access layout; any other value falls
        // back to access.
        PurviewInfo item = (PurviewInfo) mData.get(position);
        if(1 == item.getHasPurview()){
            return ITEM_HEADER;
        }else if(item.getHasPurview() == 0){
            return ITEM_FOOTER;
        }
        return ITEM_HEADER;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 :mData.size();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

        private void modifyPurview(RecyclerView.ViewHolder holder, int position,boolean hasPurview){

                if(holder instanceof ViewHolderHeader){
                }else if(holder instanceof  ViewHolderFooter){
                }
        }

        public void updateView(List<Object> curData){
            if(curData != null){
                // The list is cleared and refilled in place rather than replaced, so the caller's
                // original list sees the new rows; a null argument keeps the old data but still
                // refreshes.
                mData.clear();
                mData.addAll(curData);
            }
            notifyDataSetChanged();
        }
}
