/*
 * Feeds a RecyclerView with a list of UserHomeBean items, writing each item's home name into its
 * row and forwarding row clicks, as a position, to one registered listener. The list object passed
 * to the constructor is kept and refilled in place by updateView, so the caller's list and the
 * adapter's rows stay the same data. When isFold is set and there are more than two homes,
 * getItemCount reports only the first two rows. setFold only changes that count, so a refresh such
 * as notifyDataSetChanged must follow for the change to show.
 */
package com.evrelin.homebox.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.user.login.UserHomeBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;

import java.util.List;

/**
 * 说明：个人主页的家庭列表
 */
public class PersonalHomepageHomeListAdapter<T extends UserHomeBean>
        extends RecyclerView.Adapter<PersonalHomepageHomeListAdapter.ViewHolder> {
    /**
     * Number of rows left visible while folded.
     */
    public final int SHOW_FOLD_COUNT = 2;

    private Context mContext;
    private List<T> listData;
    private LayoutInflater inflater;
    private onItemClickListener mListener;
    private boolean isFold;

    //default construct
    public PersonalHomepageHomeListAdapter(Context context, List<T> listData) {
        // Rejecting null here lets every other method use listData without a null check.
        if (listData == null) {
            throw new NullPointerException("homelist data is null");
        }
        this.listData = listData;
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Clears and refills the same list object given to the constructor, so the caller's list
     * changes too; a null argument makes addAll throw after the list has already been cleared.
     */
    public void updateView(List<T> events) {
        if (listData != null) {
            listData.clear();
            listData.addAll(events);
            notifyDataSetChanged();
        }
    }

    /**
     * Changes only what getItemCount returns and does not notify the RecyclerView itself.
     */
    public void setFold(boolean isFold) {
        this.isFold = isFold;
    }

    public boolean isFold() {
        return isFold;
    }

    /**
     * A position at or past the end yields null instead of throwing; a negative position still
     * reaches get and throws.
     */
    public T getItem(int position) {
        return listData.size() > position ? listData.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder((inflater.inflate(R.layout.item_peronsal_homepage_homelist, viewGroup, false)));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        T data = getItem(position);
        // A null item leaves the holder with the text and click listener from its previous
        // binding.
        if (data != null) {
            viewHolder.tvHomeName.setText(data.getHomeName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is captured at bind time, so it is the row's index as of
                        // the last bind.
                        mListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 5 homes, folded gives 2 rows and unfolded gives 5; with 2 or fewer homes
        // the fold flag makes no difference.
        if (listData.size() <= SHOW_FOLD_COUNT) {
            return listData.size();
        } else {
            if (!isFold) {
                return listData.size();
            } else {
                return SHOW_FOLD_COUNT;
            }
        }
    }

    public void setOnItemClicklistener(onItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when the list is reordered.
        return position;
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView tvHomePotrait;
        private TextView tvHomeName;
        private TextView tvMemberCount;
        private TextView tvDynCount;
        private LinearLayout llHomeInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvHomePotrait = (RoundImageView) itemView.findViewById(R.id.iv_portrait);
            tvHomeName = (TextView) itemView.findViewById(R.id.tv_homeName);
            tvMemberCount = (TextView) itemView.findViewById(R.id.tv_member);
            tvDynCount = (TextView) itemView.findViewById(R.id.tv_device);
            llHomeInfo = (LinearLayout) itemView.findViewById(R.id.item_homeInfo);
        }
    }
}
