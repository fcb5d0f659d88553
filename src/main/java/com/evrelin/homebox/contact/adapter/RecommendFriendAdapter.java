/*
 * Shows recommended-friend rows in a RecyclerView, each with an avatar, name, description, add
 * button and, in three-item mode, a "more" area on the last row. Callers fill the list with
 * refreshData for the full set or refreshThreeData for at most MAX_LOAD_SIZI entries. Both replace
 * the contents, set the isThreeData flag and redraw. Taps on a row, its add button or the more
 * area go to the single OnCommonItemClickListener with one of the three ADAPTER_ codes and the row
 * position.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFriendAdapter extends RecyclerView.Adapter<RecommendFriendAdapter.ViewHolder> {
    /**
     * Action codes passed as the first argument of OnCommonItemClickListener.onItemClick, so one
     * listener can tell row taps, add-button taps and more-area taps apart.
     */
    public final int ADAPTER_ITEM_CLICK = 1;
    public final int ADAPTER_BUTTON_CLICK = 2;
    public final int ADAPTER_MORE_CLICK = 3;
    /**
     * Upper bound on the rows that refreshThreeData keeps.
     */
    private final int MAX_LOAD_SIZI = 3;

    private LayoutInflater inflater;
    private Context context;

    private List<NewfriendRecommendFriendsResBean> data;
    private OnCommonItemClickListener listener;
    /**
     * True after refreshThreeData and false after refreshData; onBindViewHolder reads it to decide
     * whether the last row shows the more area.
     */
    private boolean isThreeData;

    public RecommendFriendAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        setThreeData(false);
    }

    /**
     * A null or empty list is ignored, so the old rows stay on screen instead of being cleared.
     * Otherwise the rows are replaced by newData's elements and three-item mode is turned off.
     */
    public void refreshData(List<NewfriendRecommendFriendsResBean> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        setThreeData(false);
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Follows the same empty-input rule as refreshData, but switches three-item mode on.
     */
    public void refreshThreeData(List<NewfriendRecommendFriendsResBean> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        setThreeData(true);
        data.clear();
        // Keeps only the head of the list. For example, 5 entries give rows 0 to 2 with the more
        // area on row 2, and 2 entries give rows 0 and 1 with the more area on row 1.
        if (newData.size() <= MAX_LOAD_SIZI) {
            data.addAll(newData);
        } else {
            for (int i = 0; i < MAX_LOAD_SIZI; i++) {
                data.add(newData.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it are not followed by any notify
     * call.
     */
    public List<NewfriendRecommendFriendsResBean> getData() {
        return data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View my = inflater.inflate(R.layout.item_may_know_friend, parent, false);
        ViewHolder viewHolder = new ViewHolder(my);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewfriendRecommendFriendsResBean b = data.get(position);
        // Only the first row shows the heading text. The else branch sets it back to GONE because
        // holders are recycled between positions.
        if (position == 0) {
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setText("你可能认识");
        } else {
            holder.tvText.setVisibility(View.GONE);
        }

        LoadResourceHelper.getIntence().loadAvatar(context, b.getAvatar(), holder.rivAvatar);
        holder.tvName.setText(b.getUserName());
        holder.tvDesc.setText(b.getDesc());

        // Each listener captures the position at bind time and reports that value when tapped.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ADAPTER_ITEM_CLICK, position);
                }
            }
        });

        // 设置添加按钮
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ADAPTER_BUTTON_CLICK, position);
                }
            }
        });

        // 设置更多按钮
        if (sureThreeData() && (position == data.size() - 1)) {
            holder.frame.setVisibility(View.VISIBLE);
            holder.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(ADAPTER_MORE_CLICK, position);
                    }
                }
            });
        } else {
            holder.frame.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns null for an index at or past the end instead of throwing.
     */
    public NewfriendRecommendFriendsResBean getItem(int pos) {
        if (data != null && data.size() > pos) {
            return data.get(pos);
        }
        return null;
    }

    public void setOnCommonItemClickListener(OnCommonItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the child views of item_may_know_friend once per holder, so binding does not search
     * the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvText, tvName, tvDesc;
        private RoundImageView rivAvatar;
        private ImageView ivAdd;
        private LinearLayout ll;
        private FrameLayout frame;

        public ViewHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.item_may_know_friend_ll);
            tvText = itemView.findViewById(R.id.layout_contact_empty_tv_text);
            tvName = itemView.findViewById(R.id.item_may_know_friend_tv_name);
            tvDesc = itemView.findViewById(R.id.item_may_know_friend_tv_desc);
            rivAvatar = itemView.findViewById(R.id.item_may_know_friend_riv_avatar);
            ivAdd = itemView.findViewById(R.id.item_may_know_friend_iv_add);
            frame = itemView.findViewById(R.id.item_may_know_friend_fl_more);
        }
    }

    public boolean sureThreeData() {
        return isThreeData;
    }

    public void setThreeData(boolean threeData) {
        isThreeData = threeData;
    }
}
