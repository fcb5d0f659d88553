/*
 * Shows contact search results in one RecyclerView list made of five consecutive sections, in this
 * order: family contacts, friends, recommended new friends, registered phone-book entries and
 * unregistered phone-book entries. refreshData copies the five result lists into the adapter's own
 * lists. getItemViewType and getItem both map a flat position onto a section by adding up the
 * section sizes in the same order, so the two must stay in step. onCreateViewHolder picks one of
 * three row layouts per section, onBindViewHolder hands each row to a show method for its section,
 * and each show method draws a section header above the first row of its section. Clicks go to one
 * OnFuzzyQueryClickListener as a section number, a click kind and the flat position.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseHeaderRvAdapter;
import com.evrelin.homebox.contact.data.AddFamilyFriendBean;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Summary:
 * 搜索结果适配器
 */
public class FuzzyQueryAdapter extends RecyclerView.Adapter {

    /**
     * Section view types, numbered in list order. showFamily through showUnregister pass these
     * same numbers as literals in the first argument of onItemClick.
     */
    public final int TYPE_VIEW_FAMILY = 1;
    public final int TYPE_VIEW_FRIEND = 2;
    public final int TYPE_VIEW_NEW_FRIEND = 3;
    public final int TYPE_VIEW_REGISTER = 4;
    public final int TYPE_VIEW_UNREGISTER = 5;

    /**
     * Second onItemClick argument. The whole family row is clickable and reports CLICK_TYPE_ITEM,
     * while the other sections report a press on their add or invite button as CLICK_TYPE_BUTTON.
     */
    public final int CLICK_TYPE_ITEM = 1;
    public final int CLICK_TYPE_BUTTON = 2;

    private Context context;
    private LayoutInflater inflater;
    private List<ContactBean> familys;
    private List<AddFamilyFriendBean> friends;
    private List<NewfriendRecommendFriendsResBean> newfriends;
    private List<PhoneBookListResBean> registers;
    private List<HomeBoxContactBean> unregisters;
    private OnFuzzyQueryClickListener listener;

    /**
     * Compared in showRegister against "search_add_family" and "search_invite" to decide which
     * registered entries show as already added. It stays null until setSearchType is called.
     */
    private String searchType;

    /**
     * All five lists are created empty here and are never reassigned, so the size sums in
     * getItemViewType and getItem never meet a null list.
     */
    public FuzzyQueryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        familys = new ArrayList<ContactBean>();
        friends = new ArrayList<AddFamilyFriendBean>();
        newfriends = new ArrayList<NewfriendRecommendFriendsResBean>();
        registers = new ArrayList<PhoneBookListResBean>();
        unregisters = new ArrayList<HomeBoxContactBean>();
    }

    /**
     * Replaces each section's contents by clearing and copying, so the caller's lists are not
     * kept. A null or empty argument leaves that section empty. No notify call happens here, so
     * the caller has to refresh the RecyclerView after this returns before the new counts take
     * effect.
     */
    public void refreshData(List<ContactBean> families, List<AddFamilyFriendBean> friends, List<NewfriendRecommendFriendsResBean> newfriends,
                            List<PhoneBookListResBean> registers, List<HomeBoxContactBean> unregisters) {
        if (families == null || families.isEmpty()) this.familys.clear();
        else {
            this.familys.clear();
            this.familys.addAll(families);
        }

        if (friends == null || friends.isEmpty()) this.friends.clear();
        else {
            this.friends.clear();
            this.friends.addAll(friends);
        }

        if (newfriends == null || newfriends.isEmpty()) this.newfriends.clear();
        else {
            this.newfriends.clear();
            this.newfriends.addAll(newfriends);
        }

        if (registers == null || registers.isEmpty()) this.registers.clear();
        else {
            this.registers.clear();
            this.registers.addAll(registers);
        }

        if (unregisters == null || unregisters.isEmpty()) this.unregisters.clear();
        else {
            this.unregisters.clear();
            this.unregisters.addAll(unregisters);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Family rows get their own layout. The three friend-like sections share
        // item_may_know_friend and differ only in binding, and unregistered entries use the
        // invitation layout.
        if (viewType == TYPE_VIEW_FAMILY) {
            holder = new FamilyViewHolder(inflater.inflate(R.layout.item_my_contact, parent, false));
        } else if (viewType == TYPE_VIEW_FRIEND | viewType == TYPE_VIEW_NEW_FRIEND | viewType == TYPE_VIEW_REGISTER) {
            holder = new FriendViewHolder(inflater.inflate(R.layout.item_may_know_friend, parent, false));
        } else if (viewType == TYPE_VIEW_UNREGISTER) {
            holder = new ContactViewHolder(inflater.inflate(R.layout.item_contact_invitation, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch casts to the holder type that onCreateViewHolder made for the same view
        // type. The final else covers the unregistered section.
        if (getItemViewType(position) == TYPE_VIEW_FAMILY) {

            showFamily((FamilyViewHolder) holder, position);

        } else if (getItemViewType(position) == TYPE_VIEW_FRIEND) {

            showFriend((FriendViewHolder) holder, position);

        } else if (getItemViewType(position) == TYPE_VIEW_NEW_FRIEND) {

            showNewFriend((FriendViewHolder) holder, position);

        } else if (getItemViewType(position) == TYPE_VIEW_REGISTER) {

            showRegister((FriendViewHolder) holder, position);

        } else {
            showUnregister((ContactViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are laid out as families, friends, new friends, registers, unregisters, and
        // each branch checks against the running sum of the sizes before it. With sizes 2, 3, 1,
        // 4, 2: position 1 is family, 2 to 4 are friends, 5 is a new friend, 6 to 9 are registers,
        // and 10 and 11 are unregistered. Any position from the sum of the first four sizes upward
        // counts as unregistered, and a negative position leaves 0.
        int type = 0;

        int familyCount = familys.size();
        int friendCount = friends.size();
        int newfriendCount = newfriends.size();
        int registerCount = registers.size();

        if (position >= 0 && position < familyCount) {
            type = TYPE_VIEW_FAMILY;
        } else if (position >= familyCount && position < familyCount + friendCount) {
            type = TYPE_VIEW_FRIEND;
        } else if (position >= familyCount + friendCount && position < familyCount + friendCount + newfriendCount) {
            type = TYPE_VIEW_NEW_FRIEND;
        } else if (position >= familyCount + friendCount + newfriendCount && position < familyCount + friendCount + newfriendCount + registerCount) {
            type = TYPE_VIEW_REGISTER;
        } else if (position >= familyCount + friendCount + newfriendCount + registerCount) {
            type = TYPE_VIEW_UNREGISTER;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // The total of all five sections, which ends where the last range in getItemViewType ends.
        return familys.size() + friends.size() + newfriends.size() + registers.size() + unregisters.size();
    }

    /**
     * Uses the same section ranges as getItemViewType and subtracts the sizes of the earlier
     * sections to get the index inside the matching list. With sizes 2, 3, 1, 4, 2, position 7
     * falls in the register section and returns registers.get(7 - 2 - 3 - 1), the entry at index
     * 1. Only a negative position reaches the null return.
     */
    public Object getItem(int position) {
        int familyCount = familys.size();
        int friendCount = friends.size();
        int newfriendCount = newfriends.size();
        int registerCount = registers.size();

        if (position >= 0 && position < familyCount) {
            return familys.get(position);
        } else if (position >= familyCount && position < familyCount + friendCount) {
            return friends.get(position - familyCount);
        } else if (position >= familyCount + friendCount && position < familyCount + friendCount + newfriendCount) {
            return newfriends.get(position - familyCount - friendCount);
        } else if (position >= familyCount + friendCount + newfriendCount && position < familyCount + friendCount + newfriendCount + registerCount) {
            return registers.get(position - familyCount - friendCount - newfriendCount);
        } else if (position >= familyCount + friendCount + newfriendCount + registerCount) {
            return unregisters.get(position - familyCount - friendCount - newfriendCount - registerCount);
        }

        return null;
    }

    public void showFamily(FamilyViewHolder vh, int position) {

        ContactBean familyBean = (ContactBean) getItem(position);

        // Decides whether this family row carries a section header. The first row always does,
        // with its icon and title chosen by its type. A later row gets one only where the previous
        // row has type 3 and this one has type 4, which puts a second header at that change. All
        // other rows hide the header.
        if (position == 0) {
            if (familyBean.getType() == 3) {
                vh.itemDecoration.setVisibility(View.VISIBLE);
                vh.ivDecoration.setImageResource(R.drawable.family_item);
                vh.tvDecoration.setText("我的家人");
            } else {
                vh.itemDecoration.setVisibility(View.VISIBLE);
                vh.ivDecoration.setImageResource(R.drawable.friend_item);
                vh.tvDecoration.setText("我的亲友");
            }
        } else if (((ContactBean) getItem(position - 1)).getType() == 3
                && familyBean.getType() == 4) {
            vh.itemDecoration.setVisibility(View.VISIBLE);
            vh.ivDecoration.setImageResource(R.drawable.friend_item);
            vh.tvDecoration.setText("我的亲友");
        } else {
            vh.itemDecoration.setVisibility(View.GONE);
        }

        LoadResourceHelper.getIntence().loadAvatar(context, familyBean.getAvatar(), vh.ivMyContact);
        vh.tvMyContact.setText(familyBean.getUserName());

        // The listener receives the position captured at bind time, and that value stays in use
        // until the row is bound again.
        vh.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(1, CLICK_TYPE_ITEM, position);
                }
            }
        });
    }

    public void showFriend(FriendViewHolder vh, int position) {

        AddFamilyFriendBean data = (AddFamilyFriendBean) getItem(position);

        // Only the first friend row shows the header text. Friends start right after the families,
        // so that row's position equals the family count; for example, 2 families put it at
        // position 2.
        if (familys.size() == position) {
            vh.tvText.setVisibility(View.VISIBLE);
            vh.tvText.setText("我的亲友");
        } else {
            vh.tvText.setVisibility(View.GONE);
        }

        // The registered-contacts strip belongs only to the register section, so it is hidden on
        // this shared layout.
        vh.llRegister.setVisibility(View.GONE);

        LoadResourceHelper.getIntence().loadAvatar(context, data.getAvatar(), vh.rivAvatar);
        vh.tvName.setText(data.getUserName());
        vh.tvDesc.setVisibility(View.GONE);

        // Sets the right side of the row. A homeType of "0" shows a blue status label and no add
        // button. Otherwise, status "1" or "4" each shows its own grey label, and any other status
        // shows the add button instead.
        if (StringUtil.equals("0", data.getHomeType())) {
            vh.ivAdd.setVisibility(View.GONE);
            vh.tvStatus.setVisibility(View.VISIBLE);
            vh.tvStatus.setText("家人");
            vh.tvStatus.setTextColor(Color.parseColor("#3699FF"));
        } else {
            if (StringUtil.equals("1", data.getStatus())) {
                vh.ivAdd.setVisibility(View.GONE);
                vh.tvStatus.setVisibility(View.VISIBLE);
                vh.tvStatus.setText("待通过");
                vh.tvStatus.setTextColor(Color.parseColor("#858DA1"));
            } else if (StringUtil.equals("4", data.getStatus())) {
                vh.ivAdd.setVisibility(View.GONE);
                vh.tvStatus.setVisibility(View.VISIBLE);
                vh.tvStatus.setText("已通过");
                vh.tvStatus.setTextColor(Color.parseColor("#858DA1"));
            } else {
                vh.ivAdd.setVisibility(View.VISIBLE);
                vh.tvStatus.setVisibility(View.GONE);
            }
        }

        // The handler is attached on every bind, including binds where the add button is hidden.
        vh.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(2, CLICK_TYPE_BUTTON, position);
                }
            }
        });
    }

    public void showNewFriend(FriendViewHolder vh, int position) {

        NewfriendRecommendFriendsResBean data = (NewfriendRecommendFriendsResBean) getItem(position);

        // The new-friend section begins after families and friends, so the header shows on the row
        // whose position equals that sum.
        int num = familys.size() + friends.size();

        if (position == num) {
            vh.tvText.setVisibility(View.VISIBLE);
            vh.tvText.setText("你可能认识");
        } else {
            vh.tvText.setVisibility(View.GONE);
        }

        vh.llRegister.setVisibility(View.GONE);

        LoadResourceHelper.getIntence().loadAvatar(context, data.getAvatar(), vh.rivAvatar);
        vh.tvName.setText(data.getUserName());
        vh.tvDesc.setText(data.getDesc());

        // Recommendations always show the add button and no status label, because no state from
        // the bean is checked here.
        vh.ivAdd.setVisibility(View.VISIBLE);
        vh.tvStatus.setVisibility(View.GONE);

        vh.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(3, CLICK_TYPE_BUTTON, position);
                }
            }
        });
    }

    public void showRegister(FriendViewHolder vh, int position) {

        PhoneBookListResBean data = (PhoneBookListResBean) getItem(position);

        // The register section begins after the first three sections. Its first row also shows the
        // header text and the registered-contacts strip.
        int num = familys.size() + friends.size() + newfriends.size();

        if (position == num) {
            vh.tvText.setVisibility(View.VISIBLE);
            vh.tvText.setText("手机电话簿");

            vh.llRegister.setVisibility(View.VISIBLE);
        } else {
            vh.tvText.setVisibility(View.GONE);
            vh.llRegister.setVisibility(View.GONE);
        }

        LoadResourceHelper.getIntence().loadAvatar(context, data.getAvatar(), vh.rivAvatar);
        // The name line shows the phone-book name from getMobileInfo, and the description shows
        // the account user name after a nickname prefix.
        vh.tvName.setText(data.getMobileInfo().getMobileName());
        vh.tvDesc.setText("昵称：" + data.getUserName());

        // A homeType of "0" shows as added only when the search type is "search_add_family".
        // Otherwise, a friendType of "0", or of "1" under the "search_invite" search type, also
        // shows as added. Any other friendType shows a pending label for status "1" and the add
        // button for any other status.
        if (StringUtil.equals("0", data.getHomeType()) && StringUtil.equals(getSearchType(), "search_add_family")) {
            vh.ivAdd.setVisibility(View.GONE);
            vh.tvStatus.setVisibility(View.VISIBLE);
            vh.tvStatus.setText("已添加");
        } else {
            if (!StringUtil.equals("0", data.getFriendType()) && !(StringUtil.equals("1", data.getFriendType()) && StringUtil.equals(getSearchType(), "search_invite"))) {
                if (StringUtil.equals("1", data.getStatus())) {
                    vh.ivAdd.setVisibility(View.GONE);
                    vh.tvStatus.setVisibility(View.VISIBLE);
                    vh.tvStatus.setText("待通过");
                } else {
                    vh.ivAdd.setVisibility(View.VISIBLE);
                    vh.tvStatus.setVisibility(View.GONE);
                }
            } else {
                vh.ivAdd.setVisibility(View.GONE);
                vh.tvStatus.setVisibility(View.VISIBLE);
                vh.tvStatus.setText("已添加");
            }
        }

        vh.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(4, CLICK_TYPE_BUTTON, position);
                }
            }
        });
    }

    public void showUnregister(ContactViewHolder vh, int position) {

        HomeBoxContactBean data = (HomeBoxContactBean) getItem(position);

        // Unregistered entries come last, so the header and its title sit on the row whose
        // position equals the sum of all four earlier section sizes.
        int num = familys.size() + friends.size() + newfriends.size() + registers.size();

        if (position == num) {
            vh.llDesc.setVisibility(View.VISIBLE);
            vh.tvTitle.setText("通过电话号码添加");
        } else {
            vh.llDesc.setVisibility(View.GONE);
        }

        vh.tvName.setText(data.getMobileName());

        // The invitation view reports section 5 as a button click.
        vh.vInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(5, CLICK_TYPE_BUTTON, position);
                }
            }
        });
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setListener(OnFuzzyQueryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by whatever owns the adapter. type is the section number 1 to 5, clickType is
     * one of the CLICK_TYPE constants, and position is the flat list position, which the receiver
     * can pass to getItem.
     */
    public interface OnFuzzyQueryClickListener {
        void onItemClick(int type, int clickType, int position);
    }

    /**
     * Built on BaseHeaderRvAdapter.BaseViewHolder. Its content field is set here to the row view
     * that showFamily makes clickable.
     */
    public static class FamilyViewHolder extends BaseHeaderRvAdapter.BaseViewHolder {

        LinearLayout itemDecoration;
        TextView tvDecoration;
        ImageView ivDecoration;
        TextView tvMyContact;
        RoundImageView ivMyContact;
        ImageView underline;

        public FamilyViewHolder(View itemView) {
            super(itemView);
            itemDecoration = (LinearLayout) itemView.findViewById(R.id.item_decoration);
            tvDecoration = (TextView) itemView.findViewById(R.id.tv_decoration);
            ivDecoration = (ImageView) itemView.findViewById(R.id.iv_decoration);
            tvMyContact = (TextView) itemView.findViewById(R.id.tv_myContact);
            ivMyContact = (RoundImageView) itemView.findViewById(R.id.iv_myContact);
            underline = (ImageView) itemView.findViewById(R.id.underline);
            content = itemView.findViewById(R.id.content_myContact);
        }
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llDesc;//邀请标签栏
        private View vTitle;
        private TextView tvTitle;
        private TextView tvName;
        private View vInvitation;

        public ContactViewHolder(View itemView) {
            super(itemView);

            llDesc = (LinearLayout) itemView.findViewById(R.id.item_contact_invitation_ll_desc);
            vTitle = itemView.findViewById(R.id.item_contact_invitation_view_title);
            tvTitle = (TextView) itemView.findViewById(R.id.item_contact_invitation_tv_title);
            tvName = (TextView) itemView.findViewById(R.id.item_contact_invitation_tv_name);
            vInvitation = itemView.findViewById(R.id.item_contact_invitation_iv_invitation);
        }
    }

    /**
     * Shared by the friend, new friend and register sections. Each show method sets the visibility
     * of the header text, the strip, the add button and the status label on every bind, because
     * recycled holders keep the previous row's state.
     */
    private class FriendViewHolder extends RecyclerView.ViewHolder {

        private TextView tvText;
        private LinearLayout llRegister;
        private LinearLayout llBody;
        private RoundImageView rivAvatar;
        private TextView tvName;
        private TextView tvDesc;
        private ImageView ivAdd;
        private TextView tvStatus;

        public FriendViewHolder(View itemView) {
            super(itemView);

            tvText = (TextView) itemView.findViewById(R.id.layout_contact_empty_tv_text);
            llRegister = (LinearLayout) itemView.findViewById(R.id.item_may_know_friend_ll_registered);
            llBody = (LinearLayout) itemView.findViewById(R.id.item_may_know_friend_ll);
            rivAvatar = (RoundImageView) itemView.findViewById(R.id.item_may_know_friend_riv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.item_may_know_friend_tv_name);
            tvDesc = (TextView) itemView.findViewById(R.id.item_may_know_friend_tv_desc);
            ivAdd = (ImageView) itemView.findViewById(R.id.item_may_know_friend_iv_add);
            tvStatus = (TextView) itemView.findViewById(R.id.item_may_know_friend_tv_status);
        }
    }
}
