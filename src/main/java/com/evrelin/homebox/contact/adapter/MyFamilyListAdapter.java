/*
 * Shows the user's own families followed by friend families in one RecyclerView and maps a flat
 * position onto two lists. Positions below listMyHome.size() are own families; for the rest, that
 * count is subtracted to index listFriendHome. getItemViewType, getItem, showFriendFamily and
 * getScrollIndex each compute this same offset, so the lists must stay consistent with it.
 * indexData runs parallel to the friend list and supplies each friend family's suspension tag for
 * in-list group labels and for getScrollIndex. Neither refresh method calls notifyDataSetChanged,
 * so the caller has to notify after refreshing; clicks report a fixed section number and the
 * position to the shared listener.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.belvilor.ability.protocol.home.get.FriendBaseInfo;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.data.ContactBean;

import java.util.ArrayList;
import java.util.List;

public class MyFamilyListAdapter extends RecyclerView.Adapter {

    /**
     * View type values; the click handlers pass these same numbers as literals to
     * OnCommonItemClickListener.
     */
    public final int TYPE_PRIVATE_SPACE = 1;

    public final int TYPE_MY_FAMILY = 2;

    public final int TYPE_FRIEND_FAMILY = 3;

    private Context context;

    private LayoutInflater inflater;

    private List<FamilyBaseInfo> listMyHome;

    private List<FriendBaseInfo> listFriendHome;

    /**
     * Entry i holds the suspension tag for listFriendHome entry i; it drives the labels only when
     * the two sizes match, and it stays null until refreshFriendData receives a non-empty list.
     */
    private List<ContactBean> indexData;

    private OnCommonItemClickListener listener;


    public MyFamilyListAdapter(Context context) {
        this.context = context;
        listMyHome = new ArrayList<>();
        listFriendHome = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input leaves the current own families in place; other input is copied into the
     * adapter's own list.
     */
    public void refreshFamilyData(List<FamilyBaseInfo> list) {
        if (list != null && !list.isEmpty()) {
            listMyHome.clear();
            listMyHome.addAll(list);
        }
    }

    /**
     * The friend list is copied, but indexList is kept by reference and only when the friend list
     * is non-empty, so an empty refresh keeps both the old friend rows and the old tags.
     */
    public void refreshFriendData(List<FriendBaseInfo> list, List<ContactBean> indexList) {
        if (list != null && !list.isEmpty()) {
            listFriendHome.clear();
            listFriendHome.addAll(list);
            indexData = indexList;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // The holder class built here must match the cast in onBindViewHolder for the same view
        // type, or binding throws ClassCastException.
        if (viewType == TYPE_PRIVATE_SPACE) {
            holder = new MyFamilyListAdapter.FamilyViewHolder(inflater.inflate(R.layout.item_family_list_my_family, parent, false));
        } else if (viewType == TYPE_MY_FAMILY) {
            holder = new MyFamilyListAdapter.FamilyViewHolder(inflater.inflate(R.layout.item_family_list_my_family, parent, false));
        } else if (viewType == TYPE_FRIEND_FAMILY) {
            holder = new MyFamilyListAdapter.FriendViewHolder(inflater.inflate(R.layout.item_family_list_friend_family, parent, false));
        } else {
            holder = new MyFamilyListAdapter.FamilyViewHolder(inflater.inflate(R.layout.item_family_list_my_family, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // getItemViewType is recomputed in each branch, but it depends only on position and
        // listMyHome.size(), so every call gives the same answer within one bind.
        if (getItemViewType(position) == TYPE_PRIVATE_SPACE) {
            showPrivateSpace((FamilyViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_MY_FAMILY) {
            showMyFamily((FamilyViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_FRIEND_FAMILY) {
            showFriendFamily((FriendViewHolder) holder, position);
        } else {
            showPrivateSpace((FamilyViewHolder) holder, position);
        }

    }

    /**
     * Sets the background and top view and hides the info row; showMyFamily undoes each of these
     * because both methods share FamilyViewHolder, and a recycled holder may carry either state.
     */
    private void showPrivateSpace(FamilyViewHolder holder, final int position) {
        holder.linBg.setBackgroundResource(R.drawable.icon_private_space_bg);
        holder.viewTop.setVisibility(View.VISIBLE);
        holder.linInfo.setVisibility(View.GONE);

        holder.rivAvatar.setImageResource(R.drawable.icon_private_space_avatar);
        holder.tvName.setText("私人空间");

        holder.linBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(1, position);
                }
            }
        });
    }

    private void showMyFamily(FamilyViewHolder holder, final int position) {

        // The cast holds because type 2 is only given to positions below the own-family count,
        // where getItem returns from listMyHome.
        FamilyBaseInfo info = (FamilyBaseInfo) getItem(position);
        holder.viewTop.setVisibility(View.GONE);
        // A resource id of 0 removes any background that showPrivateSpace may have left on a
        // reused holder.
        holder.linBg.setBackgroundResource(0);
        holder.linInfo.setVisibility(View.VISIBLE);

        LoadResourceHelper.getIntence().loadHomeAvatar(context, info.getHomeAvatar(), holder.rivAvatar);
        holder.tvName.setText(info.getHomeName());
        holder.tvMemberCount.setText("成员  " + info.getMemberCount());
        holder.tvPictureCount.setText("照片  " + info.getPhotoCount());
        holder.tvVideoCount.setText("视频  " + info.getVideoCount());

        holder.linBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(2, position);
                }
            }
        });
    }

    private void showFriendFamily(FriendViewHolder holder, final int position) {
        FriendBaseInfo info = (FriendBaseInfo) getItem(position);
        // The own-family count is also the position of the first friend family.
        int myFamilyOffset = null == listMyHome ? 0 : listMyHome.size();

        if (indexData != null && indexData.size() == listFriendHome.size()) {
            // Converts the adapter position into an index into indexData, which counts friend
            // families only.
            ContactBean contactBean = indexData.get(position - myFamilyOffset);
            // Hide the index header when this item shares its tag with the previous friend family
            if (position != myFamilyOffset && (position <= myFamilyOffset ||
                    StringUtil.equals(contactBean.getSuspensionTag(), indexData.get(position - myFamilyOffset - 1).getSuspensionTag()))) {
                holder.tvText.setVisibility(View.GONE);
            } else {
                holder.tvText.setVisibility(View.VISIBLE);
                // With two own families and friend tags A, A, B at positions 2, 3 and 4, position
                // 2 gets the section label with A in brackets, position 3 is hidden because its
                // tag matches position 2, and position 4 shows B alone.
                if (position == myFamilyOffset) {
                    holder.tvText.setText("亲友家庭(" + contactBean.getSuspensionTag() + ")");
                } else {
                    holder.tvText.setText(contactBean.getSuspensionTag());
                }
            }

        } else {
            // Without an index list of matching length, no group labels are shown at all.
            holder.tvText.setVisibility(View.GONE);
        }


        LoadResourceHelper.getIntence().loadHomeAvatar(context, info.getHomeAvatar(), holder.rivAvatar);
        holder.tvName.setText(info.getHomeName());
        holder.tvDesc.setText("来自 " + info.getUserName() + "的家庭");
        // Concatenating with an empty string turns the numeric photo count into text for setText.
        holder.tvCount.setText(info.getPhotoCount() + "");

        holder.linBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(3, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only two types are returned: own family below the offset and friend family from the
        // offset onward.
        int myFamilyOffset = null == listMyHome ? 0 : listMyHome.size();
        if (position < myFamilyOffset) {
            return TYPE_MY_FAMILY;
        } else {
            return TYPE_FRIEND_FAMILY;
        }
    }

    @Override
    public int getItemCount() {
        // Null lists count as zero, so the total is the own-family count plus the friend-family
        // count.
        return (listMyHome == null ? 0 : listMyHome.size()) + (listFriendHome == null ? 0 : listFriendHome.size());
    }


    /**
     * Positions below the own-family count return a FamilyBaseInfo and later ones a
     * FriendBaseInfo, so callers cast by section; the position must be below getItemCount() or
     * List.get throws.
     */
    public Object getItem(int position) {
        int homeOffset = null == listMyHome ? 0 : listMyHome.size();
        if (null != listMyHome) {
            return position < homeOffset ? listMyHome.get(position) : listFriendHome.get(position - homeOffset);
        } else {
            return null;
        }
    }

    /**
     * Returns the friend family's suspension tag for a scroll index; own-family positions, and
     * friend positions past the end of indexData, return an empty string. Unlike showFriendFamily,
     * this only needs indexData to be long enough, not equal in size. With two own families,
     * position 3 reads indexData.get(1).
     */
    public String getScrollIndex(int position) {
        int myFamilyOffset = null == listMyHome ? 0 : listMyHome.size();

        if (position >= myFamilyOffset && indexData != null && indexData.size() > position - myFamilyOffset) {
            return indexData.get(position - myFamilyOffset).getSuspensionTag();
        } else {
            return "";
        }
    }

    public void setListener(OnCommonItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Used by both own-family rows and the private-space branch; both inflate
     * item_family_list_my_family.
     */
    private class FamilyViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView rivAvatar;
        private LinearLayout linBg;
        private LinearLayout linBody;
        private LinearLayout linInfo;
        private TextView tvName;
        private TextView tvMessage;
        private TextView tvMemberCount;
        private TextView tvPictureCount;
        private TextView tvVideoCount;
        private View viewTop;
        private View viewBottom;

        public FamilyViewHolder(@NonNull View itemView) {
            super(itemView);

            rivAvatar = itemView.findViewById(R.id.item_family_list_my_family_riv_avatar);
            linBg = itemView.findViewById(R.id.item_family_list_my_family_lin_bg);
            linBody = itemView.findViewById(R.id.item_family_list_my_family_lin_body);
            linInfo = itemView.findViewById(R.id.item_family_list_my_family_lin_info);
            tvName = itemView.findViewById(R.id.item_family_list_my_family_tv_name);
            tvMessage = itemView.findViewById(R.id.item_family_list_my_family_tv_message);
            tvMemberCount = itemView.findViewById(R.id.item_family_list_my_family_tv_member_count);
            tvPictureCount = itemView.findViewById(R.id.item_family_list_my_family_tv_picture_count);
            tvVideoCount = itemView.findViewById(R.id.item_family_list_my_family_tv_video_count);
            viewTop = itemView.findViewById(R.id.item_family_list_my_family_view_top);
            viewBottom = itemView.findViewById(R.id.item_family_list_my_family_view_bottom);

        }
    }


    /**
     * Holds the friend-family row views, including tvText, the group label shown above a row when
     * its tag starts a new group.
     */
    private class FriendViewHolder extends RecyclerView.ViewHolder {

        private TextView tvText;
        private TextView tvName;
        private TextView tvMessage;
        private TextView tvDesc;
        private TextView tvCount;
        private LinearLayout linBody;
        private RoundImageView rivAvatar;

        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);

            tvText = itemView.findViewById(R.id.item_family_list_friend_family_tv_text);
            tvName = itemView.findViewById(R.id.item_family_list_friend_family_tv_name);
            tvMessage = itemView.findViewById(R.id.item_family_list_friend_family_tv_message);
            tvDesc = itemView.findViewById(R.id.item_family_list_friend_family_tv_desc);
            tvCount = itemView.findViewById(R.id.item_family_list_friend_family_tv_count);
            linBody = itemView.findViewById(R.id.item_family_list_friend_family_lin_body);
            rivAvatar = itemView.findViewById(R.id.item_family_list_friend_family_riv_avatar);

        }
    }


}
