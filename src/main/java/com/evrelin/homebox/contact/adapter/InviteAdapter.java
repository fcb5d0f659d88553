/*
 * Backs a RecyclerView that lists ways to add friends in a fixed order of sections. The order is a
 * search row, a WeChat invite row and an add-by-phone row, then up to three recommended friends,
 * then up to five registered phone contacts, then every unregistered contact. If both contact
 * lists are empty, a single empty row takes the place of the contacts. getItemCount,
 * getItemViewType and getItem all derive section bounds from the same capped counts, and each show
 * method binds a row and reports its clicks through OnInviteClickListener. refreshData changes the
 * lists without notifying, so callers must trigger the refresh themselves; getScrollIndex stores
 * the index-bar letter used to highlight unregistered-contact headers.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the raw Adapter type, so onBindViewHolder casts each holder to the class that
 * onCreateViewHolder built for the same view type.
 */
public class InviteAdapter extends RecyclerView.Adapter {
    private final String TAG = "InviteAdapter.Log";

    /**
     * Returned by getItemViewType and passed back as the first listener argument so the receiver
     * knows which section was tapped.
     */
    public final int TYPE_VIEW_SEARCH = 1;
    public final int TYPE_VIEW_WEIXIN = 2;
    public final int TYPE_VIEW_PHONE = 3;
    public final int TYPE_VIEW_RECOMMEND = 4;
    public final int TYPE_VIEW_REGISTER = 5;
    public final int TYPE_VIEW_UNREGISTER = 6;
    public final int TYPE_VIEW_EMPTY = 7;

    /**
     * Second listener argument: a tap on the row body, on the add/invite button, or on the "more"
     * footer.
     */
    public final int ADAPTER_ITEM_CLICK = 1;
    public final int ADAPTER_BUTTON_CLICK = 2;
    public final int ADAPTER_MORE_CLICK = 3;

    /**
     * Caps on how many recommended and registered rows are shown; the unregistered list has no
     * cap.
     */
    private final int MAX_RECOMMEND_LOAD_SIZE = 3;
    private final int MAX_REGISTER_LOAD_SIZE = 5;

    private Context context;
    private LayoutInflater inflater;

    private List<NewfriendRecommendFriendsResBean> newfriends;//推荐数据
    private List<PhoneBookListResBean> registers;//手机联系人注册数据
    private List<HomeBoxContactBean> unregisters;//手机联系人未注册数据

    /**
     * Tag chosen by getScrollIndex; a header whose tag equals it is drawn in the highlight color.
     * It stays null until getScrollIndex first runs.
     */
    private String indexBarValue;
    private OnInviteClickListener listener;

    public InviteAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        newfriends = new ArrayList<>();//推荐数据
        registers = new ArrayList<>();//手机联系人注册数据
        unregisters = new ArrayList<>();//手机联系人未注册数据

        indexBarValue = null;
    }

    /**
     * Replaces each backing list only when its argument is non-null and non-empty, so passing null
     * or an empty list keeps the old rows. For example, if 4 registered contacts are held and an
     * empty list is passed, those 4 stay. A list can therefore never be emptied here. No notify
     * call is made, so the caller must refresh the view.
     */
    public void refreshData(List<NewfriendRecommendFriendsResBean> newfriends,
                            List<PhoneBookListResBean> registers,
                            List<HomeBoxContactBean> unregisters) {
        if (newfriends != null && !newfriends.isEmpty()) {
            this.newfriends.clear();
            this.newfriends.addAll(newfriends);
        }

        if (registers != null && !registers.isEmpty()) {
            this.registers.clear();
            this.registers.addAll(registers);
        }

        if (unregisters != null && !unregisters.isEmpty()) {
            this.unregisters.clear();
            this.unregisters.addAll(unregisters);
        }
    }

    /**
     * WeChat and phone rows share one layout, and recommended and registered rows share another.
     * Any other type, including the fallback 0, gets the empty layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_VIEW_SEARCH) {//搜索框
            holder = new SearchViewHolder(inflater.inflate(R.layout.layout_search, viewGroup, false));
        } else if (viewType == TYPE_VIEW_WEIXIN || viewType == TYPE_VIEW_PHONE) {//微信邀请或手机号添加
            holder = new WeixinPhoneViewHolder(inflater.inflate(R.layout.view_invite_item, viewGroup, false));
        } else if (viewType == TYPE_VIEW_RECOMMEND || viewType == TYPE_VIEW_REGISTER) {//新朋友推荐 or 手机联系人注册联系人
            holder = new InviteViewHolder(inflater.inflate(R.layout.item_may_know_friend, viewGroup, false));
        } else if (viewType == TYPE_VIEW_UNREGISTER) {//手机联系人未注册联系人
            holder = new ContactViewHolder(inflater.inflate(R.layout.item_contact_invitation, viewGroup, false));
        } else {
            holder = new EmptyViewHolder(inflater.inflate(R.layout.layout_contact_empty, viewGroup, false));
        }
        return holder;
    }

    /**
     * The branch order must mirror onCreateViewHolder, or a cast fails on a holder built for
     * another layout.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_VIEW_SEARCH) {
            showSearch((SearchViewHolder) viewHolder, position);
        } else if (getItemViewType(position) == TYPE_VIEW_WEIXIN) {
            showWeixin((WeixinPhoneViewHolder) viewHolder, position);
        } else if (getItemViewType(position) == TYPE_VIEW_PHONE) {
            showPhone((WeixinPhoneViewHolder) viewHolder, position);
        } else if (getItemViewType(position) == TYPE_VIEW_RECOMMEND) {
            showMayknow((InviteViewHolder) viewHolder, position);
        } else if (getItemViewType(position) == TYPE_VIEW_REGISTER) {
            showRegister((InviteViewHolder) viewHolder, position);
        } else if (getItemViewType(position) == TYPE_VIEW_UNREGISTER) {
            showUnregister((ContactViewHolder) viewHolder, position);
        } else {
            showEmpty((EmptyViewHolder) viewHolder, position);
        }
    }

    /**
     * Example: 5 recommendations, 2 registered and 0 unregistered give 3 + 3 + 2 = 8 rows; with no
     * contacts at all, 3 + 0 + 1 = 4.
     */
    @Override
    public int getItemCount() {
        //搜索/微信邀请/手机号添加三个固定项 + 新朋友推荐 + 手机联系人
        //没有任何手机联系人时显示一个空列表项
        int size = 3 + getRecommendCount();
        if (getRegisterCount() == 0 && unregisters.size() == 0) {
            size += 1;
        } else {
            size += (getRegisterCount() + unregisters.size());
        }
        return size;
    }

    /**
     * Sections are laid out back to back from the capped counts. With 3 recommendations and 2
     * registered contacts, positions 3–5 are recommendations, 6–7 are registered and 8 onward are
     * unregistered. The empty check comes before the registered check, so with both contact lists
     * empty, position 3 + recommendCount becomes the empty row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_VIEW_SEARCH;
        } else if (position == 1) {
            return TYPE_VIEW_WEIXIN;
        } else if (position == 2) {
            return TYPE_VIEW_PHONE;
        } else if (position >= 3 && position < 3 + getRecommendCount()) {
            return TYPE_VIEW_RECOMMEND;
        } else if (position == 3 + getRecommendCount() && getRegisterCount() == 0 && unregisters.size() == 0) {
            return TYPE_VIEW_EMPTY;
        } else if (position >= 3 + getRecommendCount() && position < 3 + getRecommendCount() + getRegisterCount()) {
            return TYPE_VIEW_REGISTER;
        } else if (position >= 3 + getRecommendCount() + getRegisterCount()) {
            return TYPE_VIEW_UNREGISTER;
        }

        // Reached only for a negative position, since the branches above cover every position from
        // 0 upward.
        return 0;
    }

    /**
     * Converts an adapter position into an index within its section by subtracting the sizes of
     * the sections before it. With 3 recommendations and 5 registered contacts, position 11 maps
     * to unregisters index 0. Returns null for the three fixed rows.
     */
    public Object getItem(int position) {
        if (position == 0 || position == 1 || position == 2) {

        } else if (position >= 3 && position < 3 + getRecommendCount()) {
            return newfriends.get(position - 3);
        } else if (position >= 3 + getRecommendCount() && position < 3 + getRecommendCount() + getRegisterCount()) {
            return registers.get(position - (3 + getRecommendCount()));
        } else if (position >= 3 + getRecommendCount() + getRegisterCount()) {
            return unregisters.get(position - (3 + getRecommendCount() + getRegisterCount()));
        }
        return null;
    }

    /**
     * Equivalent to min(size, 3).
     */
    public int getRecommendCount() {
        return newfriends.size() >= MAX_RECOMMEND_LOAD_SIZE ? MAX_RECOMMEND_LOAD_SIZE : newfriends.size();
    }

    public int getRegisterCount() {
        return registers.size() >= MAX_REGISTER_LOAD_SIZE ? MAX_REGISTER_LOAD_SIZE : registers.size();
    }

    /**
     * Maps a position in the unregistered section to its contact and stores that contact's
     * suspension tag; any other position, or one past the end of the list, stores "". With 3
     * recommendations and 5 registered contacts the section starts at 11, so position 13 reads
     * unregisters index 2.
     */
    public String getScrollIndex(int position) {
        int index = getRecommendCount() + 3 + getRegisterCount();
        if (position >= index && unregisters != null) {
            if (unregisters.size() > position - index) {
                HomeBoxContactBean bean = unregisters.get(position - index);
                indexBarValue = bean.getSuspensionTag();
            } else {
                indexBarValue = "";
            }
        } else {
            indexBarValue = "";
        }

        // Rebinds every row so that all visible headers are recolored against the new tag.
        notifyDataSetChanged();
        return indexBarValue;
    }

    /**
     * The EditText is made non-focusable so a tap reaches the container's click listener and is
     * reported as a search item click, rather than opening the keyboard here.
     */
    private void showSearch(SearchViewHolder viewHolder, final int position) {
        viewHolder.etSearch.setFocusable(false);
        viewHolder.linAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(TYPE_VIEW_SEARCH, ADAPTER_ITEM_CLICK, position);
                }
            }
        });
    }

    /**
     * Sets the shared icon and label each time because the WeChat and phone rows reuse the same
     * holder class.
     */
    private void showWeixin(WeixinPhoneViewHolder viewHolder, final int position) {
        viewHolder.ivIcon.setImageResource(R.drawable.wechat_icon);
        viewHolder.tvContent.setText("微信邀请");
        viewHolder.linAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(TYPE_VIEW_WEIXIN, ADAPTER_ITEM_CLICK, position);
                }
            }
        });
    }

    private void showPhone(WeixinPhoneViewHolder viewHolder, final int position) {
        viewHolder.ivIcon.setImageResource(R.drawable.icon_phone_invitation);
        viewHolder.tvContent.setText("手机号添加");
        viewHolder.linAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(TYPE_VIEW_PHONE, ADAPTER_ITEM_CLICK, position);
                }
            }
        });
    }

    /**
     * Because holders are recycled, every optional part (heading, register strip, add button,
     * status, more footer) is explicitly shown or hidden on each bind.
     */
    private void showMayknow(InviteViewHolder viewHolder, final int position) {
        NewfriendRecommendFriendsResBean resBean = (NewfriendRecommendFriendsResBean) getItem(position);

        // Position 3 is always the first recommendation, so only that row carries the section
        // heading.
        if (position == 3) {
            viewHolder.tvText.setVisibility(View.VISIBLE);
            viewHolder.tvText.setText("你可能认识");
        } else {
            viewHolder.tvText.setVisibility(View.GONE);
        }

        // The register strip belongs only to the phone-book heading row.
        viewHolder.llRegister.setVisibility(View.GONE);

        LoadResourceHelper.getIntence().loadAvatar(context, resBean.getAvatar(), viewHolder.rivAvatar);

        viewHolder.tvName.setText(resBean.getUserName());

        viewHolder.tvDesc.setText(resBean.getDesc());

        viewHolder.ivAdd.setVisibility(View.VISIBLE);
        viewHolder.tvStatus.setVisibility(View.GONE);

        viewHolder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(TYPE_VIEW_RECOMMEND, ADAPTER_ITEM_CLICK, position);
                }
            }
        });

        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(TYPE_VIEW_RECOMMEND, ADAPTER_BUTTON_CLICK, position);
                }
            }
        });

        // Position 5 is the third recommendation, which exists only when the cap of 3 is reached;
        // the "more" footer sits under it.
        if (position == 5) {
            viewHolder.flMore.setVisibility(View.VISIBLE);
            viewHolder.flMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(TYPE_VIEW_RECOMMEND, ADAPTER_MORE_CLICK, position);
                    }
                }
            });

        } else {
            viewHolder.flMore.setVisibility(View.GONE);
        }
    }

    /**
     * The first registered row sits at 3 + recommendCount and carries the phone-book heading
     * together with the register strip.
     */
    private void showRegister(InviteViewHolder viewHolder, final int position) {
        PhoneBookListResBean resBean = (PhoneBookListResBean) getItem(position);

        if (position == 3 + getRecommendCount()) {
            viewHolder.tvText.setVisibility(View.VISIBLE);
            viewHolder.tvText.setText("手机电话簿");
            viewHolder.llRegister.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvText.setVisibility(View.GONE);
            viewHolder.llRegister.setVisibility(View.GONE);
        }

        LoadResourceHelper.getIntence().loadAvatar(context, resBean.getAvatar(), viewHolder.rivAvatar);

        viewHolder.tvName.setText(resBean.getMobileInfo().getMobileName());

        viewHolder.tvDesc.setText("昵称：" + resBean.getUserName());

        viewHolder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(TYPE_VIEW_REGISTER, ADAPTER_ITEM_CLICK, position);
                }
            }
        });

        // Status precedence: homeType "0" shows added, then friendType "0" or "1" shows added,
        // then status "1" shows pending. Only the remaining case shows the add button and sets its
        // click listener.
        if (StringUtil.equals("0", resBean.getHomeType())) {
            viewHolder.ivAdd.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已添加");

        } else if (StringUtil.equals("0", resBean.getFriendType())
                || StringUtil.equals("1", resBean.getFriendType())) {
            viewHolder.ivAdd.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("已添加");

        } else if (StringUtil.equals("1", resBean.getStatus())) {
            viewHolder.ivAdd.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText("待通过");

        } else {
            viewHolder.ivAdd.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setVisibility(View.GONE);

            viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(TYPE_VIEW_REGISTER, ADAPTER_BUTTON_CLICK, position);
                    }
                }
            });
        }

        // 2 + 5 + recommendCount is the fifth registered row (first row + 4), which appears only
        // when the cap of 5 is reached. With 3 recommendations that is position 10.
        if (position == 2 + 5 + getRecommendCount()) {
            viewHolder.flMore.setVisibility(View.VISIBLE);
            viewHolder.flMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(TYPE_VIEW_REGISTER, ADAPTER_MORE_CLICK, position);
                    }
                }
            });

        } else {
            viewHolder.flMore.setVisibility(View.GONE);
        }
    }

    /**
     * Groups unregistered contacts under letter headers by comparing each contact's tag with that
     * of the contact just above it.
     */
    private void showUnregister(ContactViewHolder viewHolder, final int position) {
        HomeBoxContactBean contact = (HomeBoxContactBean) getItem(position);

        // The first-row test is evaluated first, and the short-circuit then avoids reading index
        // -1. For example, with tags A, A, B, rows 0 and 2 show a header.
        if (position == 3 + getRecommendCount() + getRegisterCount()
                || !StringUtil.equals(contact.getSuspensionTag(),
                unregisters.get(position - (3 + getRecommendCount() + getRegisterCount()) - 1).getSuspensionTag())) {
            viewHolder.llDesc.setVisibility(View.VISIBLE);
            // Only the first header combines the section title with the tag and shows the divider;
            // later headers show the bare tag.
            if (position == 3 + getRecommendCount() + getRegisterCount()) {
                viewHolder.tvTitle.setText("通过电话号码添加（" + contact.getSuspensionTag() + "）");
                viewHolder.vTitle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTitle.setText(contact.getSuspensionTag());
                viewHolder.vTitle.setVisibility(View.GONE);
            }

            // Highlights the header that matches the letter stored by getScrollIndex.
            if (StringUtil.equals(contact.getSuspensionTag(), indexBarValue)) {
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_3699FF));
            } else {
                viewHolder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            }
        } else {
            viewHolder.llDesc.setVisibility(View.GONE);
        }

        viewHolder.tvName.setText(contact.getMobileName());

        viewHolder.vInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(TYPE_VIEW_UNREGISTER, ADAPTER_BUTTON_CLICK, position);
                }
            }
        });
    }

    /**
     * The empty layout is static, so nothing is bound.
     */
    private void showEmpty(EmptyViewHolder viewHolder, final int position) {
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * May be left unset; every click handler checks for null before calling.
     */
    public void setListener(OnInviteClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a TYPE_VIEW_* value, an ADAPTER_*_CLICK value, and the adapter position captured
     * when the row was bound.
     */
    public interface OnInviteClickListener {
        void onItemClick(int type, int state, int position);
    }

    /**
     * Returns the adapter's own backing list, so changes made through it alter the counts once the
     * view is refreshed.
     */
    public List<NewfriendRecommendFriendsResBean> getNewfriends() {
        return newfriends;
    }

    public List<PhoneBookListResBean> getRegisters() {
        return registers;
    }

    public List<HomeBoxContactBean> getUnregisters() {
        return unregisters;
    }

    /**
     * llDesc wraps the group header (tvTitle and the vTitle divider) that showUnregister toggles.
     */
    private class ContactViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llDesc;
        private View vTitle;
        private TextView tvTitle;
        private TextView tvName;
        private View vInvitation;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);

            llDesc = itemView.findViewById(R.id.item_contact_invitation_ll_desc);
            vTitle = itemView.findViewById(R.id.item_contact_invitation_view_title);
            tvTitle = itemView.findViewById(R.id.item_contact_invitation_tv_title);
            tvName = itemView.findViewById(R.id.item_contact_invitation_tv_name);
            vInvitation = itemView.findViewById(R.id.item_contact_invitation_iv_invitation);
        }
    }

    /**
     * Shared by recommended and registered rows, which is why both show methods set the visibility
     * of every optional view.
     */
    private class InviteViewHolder extends RecyclerView.ViewHolder {

        private TextView tvText;
        private LinearLayout llRegister;
        private LinearLayout llBody;
        private RoundImageView rivAvatar;
        private TextView tvName;
        private TextView tvDesc;
        private ImageView ivAdd;
        private TextView tvStatus;
        private FrameLayout flMore;

        public InviteViewHolder(@NonNull View itemView) {
            super(itemView);

            tvText = itemView.findViewById(R.id.layout_contact_empty_tv_text);
            llRegister = itemView.findViewById(R.id.item_may_know_friend_ll_registered);
            llBody = itemView.findViewById(R.id.item_may_know_friend_ll);
            rivAvatar = itemView.findViewById(R.id.item_may_know_friend_riv_avatar);// 头像
            tvName = itemView.findViewById(R.id.item_may_know_friend_tv_name);// 姓名
            tvDesc = itemView.findViewById(R.id.item_may_know_friend_tv_desc);
            ivAdd = itemView.findViewById(R.id.item_may_know_friend_iv_add);// 状态 是否加好友
            tvStatus = itemView.findViewById(R.id.item_may_know_friend_tv_status);// 状态 是否加好友
            flMore = itemView.findViewById(R.id.item_may_know_friend_fl_more);//更多
        }
    }

    /**
     * Shared by the WeChat and phone rows; the bind methods set only the icon, the label and the
     * container click.
     */
    private class WeixinPhoneViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linAll;//整体
        private ImageView ivIcon;//图标
        private TextView tvContent;//内容
        private ImageView ivMore;//更多
        private View vLine;//分割线

        public WeixinPhoneViewHolder(@NonNull View itemView) {
            super(itemView);

            linAll = itemView.findViewById(R.id.view_invite_item_lin);
            ivIcon = itemView.findViewById(R.id.view_invite_item_iv_icon);
            tvContent = itemView.findViewById(R.id.view_invite_item_tv_content);
            ivMore = itemView.findViewById(R.id.view_invite_item_iv_more);
            vLine = itemView.findViewById(R.id.view_invite_item_view_line);
        }
    }

    /**
     * linAll takes the click, since the EditText is made non-focusable when bound.
     */
    private class SearchViewHolder extends RecyclerView.ViewHolder {

        private EditText etSearch;//搜索框
        private LinearLayout linAll;//整体

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);

            etSearch = itemView.findViewById(R.id.et_search);
            linAll = itemView.findViewById(R.id.search_layout);
        }
    }
}
