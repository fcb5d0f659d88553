/*
 * Backs the add-family-members list with five kinds of row: a search row, an invite row, friend
 * rows, phone-book rows and unregistered-contact rows. getItem maps a flat position onto the three
 * data lists in that order, using getCount to end the friend section. That section is capped at
 * seven positions (two leading rows plus five friends) unless isExpand is set. Each tappable
 * control reports its type constant and adapter position to one OnCommonItemClickListener, while
 * the expand control flips isExpand and redraws. As written, getItemCount and getItemViewType
 * report a single row of the invite type, so only that row is created and bound.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.data.AddFamilyFriendBean;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;

import java.util.ArrayList;
import java.util.List;

public class AddFamilyMembersAdapter extends RecyclerView.Adapter {
    /**
     * Each constant serves both as a RecyclerView view type and as the code passed to the click
     * listener, so the listener can tell which kind of row was tapped.
     */
    public final int TYPE_NUMBER_SERCH = 1;
    public final int TYPE_NUMBER_WEIXIN = 2;
    public final int TYPE_NUMBER_FRIEND = 3;
    public final int TYPE_NUMBER_PHONE = 4;
    public final int TYPE_NUMBER_UNREGISTERED = 5;
    public final int TYPE_NUMBER_EMPTY = 6;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The three data sections in row order after the search and invite rows: friends, then
     * phone-book entries, then unregistered contacts; getItem, getCount and getScrollIndex all
     * index into them by position.
     */
    private List<AddFamilyFriendBean> friendList;
    private List<PhoneBookListResBean> phoneBookList;
    private List<HomeBoxContactBean> unregisteredList;
    /**
     * While false and more than four friends are stored, getCount ends the friend section after
     * five friends; the control on the last friend row toggles it.
     */
    private boolean isExpand;
    private OnCommonItemClickListener listener;

    public AddFamilyMembersAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        setExpand(false);
        // The lists start empty rather than null, so getCount and getItem can run before any data
        // arrives.
        friendList = new ArrayList<>();
        phoneBookList = new ArrayList<>();
        unregisteredList = new ArrayList<>();
    }

    /**
     * Clears a stored list only when its incoming list is non-null and non-empty; a null or empty
     * argument leaves the matching stored list as it was.
     */
    public void refreshData(List<AddFamilyFriendBean> friends, List<PhoneBookListResBean> phoneBooks, List<HomeBoxContactBean> Unregistered) {
        if (null != friends && !friends.isEmpty()) {
            friendList.clear();
        }
        if (null != phoneBooks && !phoneBooks.isEmpty()) {
            phoneBookList.clear();
        }
        if (null != Unregistered && !Unregistered.isEmpty()) {
            unregisteredList.clear();
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NUMBER_SERCH) {
            View view = inflater.inflate(R.layout.layout_search, parent, false);
            return new SearchViewHolder(view);
        } else if (viewType == TYPE_NUMBER_WEIXIN) {
            View view = inflater.inflate(R.layout.view_invite_item, parent, false);
            return new InviteViewHolder(view);
        } else if (viewType == TYPE_NUMBER_FRIEND || viewType == TYPE_NUMBER_PHONE) {
            View view = inflater.inflate(R.layout.item_may_know_friend, parent, false);
            return new FriendViewHolder(view);
        } else if (viewType == TYPE_NUMBER_UNREGISTERED) {
            View view = inflater.inflate(R.layout.item_contact_invitation, parent, false);
            return new ContactViewHolder(view);
        } else if (viewType == TYPE_NUMBER_EMPTY) {
            View view = inflater.inflate(R.layout.layout_contact_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        View view = inflater.inflate(R.layout.layout_contact_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NUMBER_SERCH) {
            showSearch((SearchViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_NUMBER_WEIXIN) {
            showWeixin((InviteViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_NUMBER_FRIEND) {
            showFriend((FriendViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_NUMBER_PHONE) {
            showPhone((FriendViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_NUMBER_UNREGISTERED) {
            showContact((ContactViewHolder) holder, position);
        } else if (getItemViewType(position) == TYPE_NUMBER_EMPTY) {
            showEmpty((EmptyViewHolder) holder, position);
        }
    }

    private void showEmpty(EmptyViewHolder holder, int position) {

    }

    /**
     * The first unregistered row sits at getCount() plus the phone-book size. For example, with 3
     * friends and 2 phone entries, getCount() is 5, so position 7 gets the full section header. A
     * later row shows a plain letter header only when its suspension tag differs from the row
     * above.
     */
    private void showContact(ContactViewHolder holder, final int position) {

        final HomeBoxContactBean bean = (HomeBoxContactBean) getItem(position);
        if (position == (getCount() + phoneBookList.size())) {
            holder.llDesc.setVisibility(View.VISIBLE);
            holder.vTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("通过电话号码添加（" + bean.getSuspensionTag() + "）");
        } else {
            // Safe to read position - 1 as a contact here, because any unregistered position past
            // the first is preceded by another unregistered position.
            HomeBoxContactBean item2 = (HomeBoxContactBean) getItem(position - 1);
            if (!StringUtil.equals(bean.getSuspensionTag(), item2.getSuspensionTag())) {
                holder.llDesc.setVisibility(View.VISIBLE);
                holder.vTitle.setVisibility(View.GONE);
                holder.tvTitle.setText(bean.getSuspensionTag());
            } else {
                // Must be hidden explicitly because a recycled holder may still show the header
                // from an earlier binding.
                holder.llDesc.setVisibility(View.GONE);
            }
        }
        holder.tvName.setText(bean.getMobileName());
        holder.llBody.setPadding((int) context.getResources().getDimension(R.dimen.dp_25), 0, (int) context.getResources().getDimension(R.dimen.dp_65), 0);
        holder.vInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The listener gets the adapter position, not a list index; the caller has to
                    // map it back through getItem.
                    listener.onItemClick(TYPE_NUMBER_UNREGISTERED, position);
                }
            }
        });
    }

    /**
     * The phone-book section starts at position getCount(), so only that row shows the section
     * label and the registered banner. A home type of "0" shows a status text instead of the add
     * button.
     */
    private void showPhone(FriendViewHolder holder, final int position) {
        PhoneBookListResBean bean = (PhoneBookListResBean) getItem(position);
        if (position == getCount()) {
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setText("手机电话簿");
            holder.llRigistered.setVisibility(View.VISIBLE);
        } else {
            holder.tvText.setVisibility(View.GONE);
            holder.llRigistered.setVisibility(View.GONE);
        }
        LoadResourceHelper.getIntence().loadAvatar(context, bean.getAvatar(), holder.rivAvatar);
        holder.tvName.setText(bean.getMobileInfo().getMobileName());
        holder.tvDesc.setText("昵称：" + bean.getUserName());
        holder.llBody.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.dp_30), 0);
        if (StringUtil.equals("0", bean.getHomeType())) {//已添加
            holder.ivAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已添加");
        } else {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
            // The add listener is attached only when the button is visible; in the "0" case the
            // button is hidden, so a recycled listener left on it cannot be tapped.
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(TYPE_NUMBER_PHONE, position);
                    }
                }
            });

        }
        holder.flMore.setVisibility(View.GONE);
        holder.flAdjustable.setVisibility(View.GONE);
    }

    /**
     * Friend rows start at position 2, right after the search and invite rows, so position 2
     * carries the section label.
     */
    private void showFriend(FriendViewHolder holder, final int position) {
        AddFamilyFriendBean bean = (AddFamilyFriendBean) getItem(position);
        if (2 == position) {
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setText("我的亲友");
        } else {
            holder.tvText.setVisibility(View.GONE);
        }
        holder.llRigistered.setVisibility(View.GONE);
        LoadResourceHelper.getIntence().loadAvatar(context, bean.getAvatar(), holder.rivAvatar);
        holder.tvName.setText(bean.getUserName());
        holder.tvDesc.setVisibility(View.GONE);
        holder.llBody.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen.dp_30), 0);
        // Home type "0" takes priority over the status field. Otherwise status "1" and "4" each
        // show a grey label, and any other value shows the add button.
        if (StringUtil.equals("0", bean.getHomeType())) {//家人
            holder.ivAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("家人");
            holder.tvStatus.setTextColor(Color.parseColor("#3699FF"));
        } else if (StringUtil.equals("1", bean.getStatus())) {//待通过
            holder.ivAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("待通过");
            holder.tvStatus.setTextColor(Color.parseColor("#858DA1"));
        } else if (StringUtil.equals("4", bean.getStatus())) {//已通过
            holder.ivAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已通过");
            holder.tvStatus.setTextColor(Color.parseColor("#858DA1"));
        } else {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.tvStatus.setVisibility(View.GONE);
        }
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(TYPE_NUMBER_FRIEND, position);
                }
            }
        });
        holder.flMore.setVisibility(View.GONE);
        // The expand control appears only on the last visible friend row and only with more than
        // five friends. For example, 8 friends collapsed give getCount() 7, so position 6 carries
        // it; expanded gives 10, so position 9 carries it.
        if (friendList.size() > 5 && position == getCount() - 1) {
            holder.flAdjustable.setVisibility(View.VISIBLE);
            if (getExpand()) {
                holder.ivAdjustable.setImageResource(R.drawable.icon_add_family_members_expand);
            } else {
                holder.ivAdjustable.setImageResource(R.drawable.icon_add_family_members_section);
            }
        } else {
            holder.flAdjustable.setVisibility(View.GONE);
        }
        holder.flAdjustable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag changes getCount, which moves every phone-book and
                // unregistered position, so the whole list is redrawn rather than one item.
                setExpand(!getExpand());
                notifyDataSetChanged();
            }
        });
    }

    private void showWeixin(InviteViewHolder holder, final int position) {
        holder.linAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(TYPE_NUMBER_WEIXIN, position);
                }
            }
        });
    }

    private void showSearch(SearchViewHolder holder, final int position) {
        // The search field does not take focus in this row, so a tap lands on the surrounding
        // layout and is reported to the listener.
        holder.etInput.setFocusable(false);
        holder.linSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(TYPE_NUMBER_SERCH, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Returns the invite type for every position, so the search, friend, phone-book and
     * unregistered branches in onBindViewHolder are not reached with this value.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_NUMBER_WEIXIN;
    }

    /**
     * Example with 3 friends, 2 phone entries and 4 unregistered contacts. getCount() is 5, so
     * positions 2–4 are friends 0–2, positions 5–6 are phone entries 0–1 and positions 7–10 are
     * unregistered 0–3. Positions 0 and 1 always return null.
     */
    public Object getItem(int position) {
        int count = getCount();
        if (position == 0 || position == 1) { //搜索框 / 微信添加
            return null;
        } else if (position >= 2 && position < count) {//家人和亲友
            return friendList.get(position - 2);
        } else if (position == count && phoneBookList.size() == 0 && unregisteredList.size() == 0) {//电话簿
            return null;
        } else if (position >= count && position < (phoneBookList.size() + count)) {
            return phoneBookList.get(position - count);
        } else if (position >= (phoneBookList.size() + count)) {
            return unregisteredList.get(position - (count + phoneBookList.size()));
        }
        return null;
    }


    /**
     * Gives the index tag of the unregistered contact at a position, or "" for any earlier
     * position or one past the end of that list. For example, with getCount() 5 and 2 phone
     * entries, position 9 returns the tag of unregistered entry 2.
     */
    public String getScrollIndex(int position) {
        int infoSize = getCount() + phoneBookList.size();
        if (position >= infoSize && null != unregisteredList && unregisteredList.size() > (position - infoSize)) {
            return unregisteredList.get(position - infoSize).getSuspensionTag();
        }
        return "";
    }

    /**
     * Returns the adapter's own list field, so whatever a caller adds to it is what getItem reads
     * on the next bind.
     */
    public List<AddFamilyFriendBean> getFriendList() {
        return friendList;
    }

    public List<PhoneBookListResBean> getPhoneBookList() {
        return phoneBookList;
    }

    public List<HomeBoxContactBean> getUnregisteredList() {
        return unregisteredList;
    }

    public boolean getExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * The result is one past the last friend position. It is friends plus two when expanded or
     * when fewer than five friends are stored, otherwise 7. With exactly five friends both
     * branches give 7.
     */
    private int getCount() {
        if (getExpand() || (!getExpand() && friendList.size() < 5)) {
            return friendList.size() + 2;//家人 亲友(全部)
        } else {
            return 7;//家人 亲友(5条)
        }
    }

    public void setListener(OnCommonItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the search-row layout that receives taps and the input field kept unfocusable during
     * binding.
     */
    private class SearchViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linSerch;
        private EditText etInput;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            linSerch = (LinearLayout) itemView.findViewById(R.id.search_layout);
            etInput = (EditText) itemView.findViewById(R.id.et_search);
        }
    }

    private class InviteViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linAll;

        public InviteViewHolder(@NonNull View itemView) {
            super(itemView);
            linAll = (LinearLayout) itemView.findViewById(R.id.view_invite_item_lin);
        }
    }

    /**
     * Shared by friend and phone-book rows; the show methods decide which of these views are
     * visible, because they differ between the two sections.
     */
    private class FriendViewHolder extends RecyclerView.ViewHolder {
        private TextView tvText;
        private LinearLayout llRigistered;
        private RoundImageView rivAvatar;
        private TextView tvName;
        private TextView tvDesc;
        private ImageView ivAdd;
        private TextView tvStatus;
        private FrameLayout flMore;
        private FrameLayout flAdjustable;
        private ImageView ivAdjustable;
        private LinearLayout llBody;

        public FriendViewHolder(@NonNull View itemView) {
            super(itemView);

            tvText = (TextView) itemView.findViewById(R.id.layout_contact_empty_tv_text);
            llRigistered = (LinearLayout) itemView.findViewById(R.id.item_may_know_friend_ll_registered);
            rivAvatar = (RoundImageView) itemView.findViewById(R.id.item_may_know_friend_riv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.item_may_know_friend_tv_name);
            tvDesc = (TextView) itemView.findViewById(R.id.item_may_know_friend_tv_desc);
            ivAdd = (ImageView) itemView.findViewById(R.id.item_may_know_friend_iv_add);
            tvStatus = (TextView) itemView.findViewById(R.id.item_may_know_friend_tv_status);
            flMore = (FrameLayout) itemView.findViewById(R.id.item_may_know_friend_fl_more);
            flAdjustable = (FrameLayout) itemView.findViewById(R.id.item_may_know_friend_fl_adjustable);
            ivAdjustable = (ImageView) itemView.findViewById(R.id.item_may_know_friend_iv_adjustable);
            llBody = (LinearLayout) itemView.findViewById(R.id.item_may_know_friend_lin_body);

        }
    }

    /**
     * llDesc wraps the section header, and vTitle is shown only for the very first unregistered
     * row.
     */
    private class ContactViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llDesc;
        private View vTitle;
        private TextView tvTitle;
        private TextView tvName;
        private LinearLayout llBody;
        private View vInvitation;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            llDesc = (LinearLayout) itemView.findViewById(R.id.item_contact_invitation_ll_desc);
            vTitle = itemView.findViewById(R.id.item_contact_invitation_view_title);
            tvTitle = (TextView) itemView.findViewById(R.id.item_contact_invitation_tv_title);
            tvName = (TextView) itemView.findViewById(R.id.item_contact_invitation_tv_name);
            vInvitation = itemView.findViewById(R.id.item_contact_invitation_iv_invitation);
            llBody = (LinearLayout) itemView.findViewById(R.id.item_contact_invitation_ll_body);
        }
    }

    /**
     * Holds no views; showEmpty binds nothing.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
