/*
 * Builds one scrolling contact page from three lists laid end to end: header rows (OtherViewBean),
 * the user's contacts filtered to type 3, and recommended friends. refreshData fills the lists and
 * redraws. getItemViewType, getItem and getScrollIndex all map a position to a list using the same
 * offsets: positions below viewBeans.size() are header rows, the next contactBeans.size()
 * positions are contacts, and the rest are recommendations. onCreateViewHolder picks a holder
 * class for each view type, and onBindViewHolder hands the row to a show method that casts to that
 * class. Clicks go to one OnCommonItemClickListener as a type code plus the absolute position.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendrecommendfriends.NewfriendRecommendFriendsResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.data.ContactBean;
import com.evrelin.homebox.contact.data.OtherViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录的adapter
 */
public class ContactHomepageAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and also passed as the first argument to the
     * click listener. ITEM_TYPE_MAY_KNOW_ADD is never a view type; it only marks a tap on the add
     * icon, as opposed to a tap on the rest of a recommendation row.
     */
    public final int ITEM_TYPE_TITLE = 1;
    public final int ITEM_TYPE_SEARCH = 2;
    public final int ITEM_TYPE_NEW_REQUEST = 3;
    public final int ITEM_TYPE_INVITE = 4;
    public final int ITEM_TYPE_ITEM = 5;
    public final int ITEM_TYPE_MAY_KNOW = 6;
    public final int ITEM_TYPE_MAY_KNOW_ADD = 10;
    /**
     * Given to a header row whose OtherViewBean type is not 0 to 3. The final branch of
     * onCreateViewHolder gives it an EmptyViewHolder.
     */
    public final int ITEM_TYPE_EMPTY = 7;

    private Context context;
    private LayoutInflater inflater;

    /**
     * The three backing lists are created once in the constructor and never reassigned, so
     * getContactBeans and getResBeans hand out the same live lists the adapter draws from.
     */
    private List<OtherViewBean> viewBeans;
    private List<ContactBean> contactBeans;
    //数据格式为NewfriendRecommendFriendsResBean
    private List<NewfriendRecommendFriendsResBean> resBeans;
    /**
     * May stay null; every click handler checks for null and then does nothing.
     */
    private OnCommonItemClickListener listener;

    public ContactHomepageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        viewBeans = new ArrayList<>();
        contactBeans = new ArrayList<>();
        resBeans = new ArrayList<>();
    }

    /**
     * Each argument replaces its list only when it is non-null and non-empty, so passing null or
     * an empty list keeps that section's previous rows instead of clearing them. Contacts are
     * copied only when getType() is 3: for example, 10 incoming contacts of which 6 have type 3
     * give a contact section of 6 rows. notifyDataSetChanged runs even when nothing was replaced.
     */
    public void refreshData(List<OtherViewBean> viewBean, List<ContactBean> contactBean, List<NewfriendRecommendFriendsResBean> resBean) {
        if (viewBean != null && !viewBean.isEmpty()) {
            viewBeans.clear();
            viewBeans.addAll(viewBean);
        }

        if (contactBean != null && !contactBean.isEmpty()) {
            contactBeans.clear();
            for (ContactBean bean : contactBean) {
                if (bean.getType() == 3) {
                    contactBeans.add(bean);
                }
            }
        }

        if (resBean != null && !resBean.isEmpty()) {
            resBeans.clear();
            resBeans.addAll(resBean);
        }

        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to one holder class here, and onBindViewHolder casts using the same
        // mapping, so the two methods must change together.
        final RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_TITLE) {
            holder = new TitleViewHolder(inflater.inflate(R.layout.view_title, parent, false));
        } else if (viewType == ITEM_TYPE_SEARCH) {
            holder = new SearchViewHolder(inflater.inflate(R.layout.layout_search, parent, false));
        } else if (viewType == ITEM_TYPE_NEW_REQUEST || viewType == ITEM_TYPE_INVITE) {
            // New-request and invite rows share one layout and holder; they differ only in what
            // showNewRequest and showInvite bind.
            holder = new ItemViewHolder(inflater.inflate(R.layout.view_contact_homepage_item, parent, false));
        } else if (viewType == ITEM_TYPE_ITEM) {
            holder = new ContactViewHolder(inflater.inflate(R.layout.item_my_contact, parent, false));
        } else if (viewType == ITEM_TYPE_MAY_KNOW) {
            holder = new MayKnowViewHolder(inflater.inflate(R.layout.item_may_know_friend, parent, false));
        } else {
            // Reached by ITEM_TYPE_EMPTY and by any type not matched above.
            holder = new EmptyViewHolder(inflater.inflate(R.layout.layout_contact_empty, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the current list sizes, so each cast below holds only while
        // the lists still match the last notify call.
        if (getItemViewType(position) == ITEM_TYPE_TITLE) {
            showTitle((TitleViewHolder) holder, position);
        } else if (getItemViewType(position) == ITEM_TYPE_SEARCH) {
            showSearch((SearchViewHolder) holder, position);
        } else if (getItemViewType(position) == ITEM_TYPE_NEW_REQUEST) {
            showNewRequest((ItemViewHolder) holder, position);
        } else if (getItemViewType(position) == ITEM_TYPE_INVITE) {
            showInvite((ItemViewHolder) holder, position);
        } else if (getItemViewType(position) == ITEM_TYPE_ITEM) {
            showContact((ContactViewHolder) holder, position);
        } else if (getItemViewType(position) == ITEM_TYPE_MAY_KNOW) {
            showMayKnow((MayKnowViewHolder) holder, position);
        } else {
            showEmpty((EmptyViewHolder) holder, position);
        }
    }

    private void showTitle(TitleViewHolder holder, final int position) {

    }

    /**
     * The captured position is the absolute adapter position at bind time, not an index into
     * viewBeans.
     */
    private void showSearch(SearchViewHolder holder, final int position) {
        holder.vSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // SearchViewHolder makes the search field unfocusable, so this row-level click
                    // is how the row responds to a tap.
                    listener.onItemClick(ITEM_TYPE_SEARCH, position);
                }
            }
        });
    }

    /**
     * getItem returns an OtherViewBean here because new-request rows only come from viewBeans. The
     * badge shows getCount() as text when it is positive (for example 3 shows "3") and is set to
     * GONE at 0 or below. setNewRequestCount is what changes that count.
     */
    private void showNewRequest(ItemViewHolder holder, final int position) {
        OtherViewBean bean = (OtherViewBean) getItem(position);
        holder.rivAvatar.setImageResource(bean.getRes());
        holder.tvContent.setText(bean.getValue());
        if (bean.getCount() > 0) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(bean.getCount() + "");
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }

        holder.vBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ITEM_TYPE_NEW_REQUEST, position);
                }
            }
        });
    }

    /**
     * Binds the icon and text the same way as showNewRequest but does not touch tvCount.
     */
    private void showInvite(ItemViewHolder holder, final int position) {
        OtherViewBean bean = (OtherViewBean) getItem(position);
        holder.rivAvatar.setImageResource(bean.getRes());
        holder.tvContent.setText(bean.getValue());

        holder.vBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ITEM_TYPE_INVITE, position);
                }
            }
        });
    }

    /**
     * The first contact row sits at position viewBeans.size(), for example position 4 when there
     * are 4 header rows. Only that row shows the decoration strip with its icon and fixed label.
     * Every later contact row sets the strip to GONE, which also resets holders recycled from the
     * first row.
     */
    private void showContact(ContactViewHolder holder, final int position) {
        final ContactBean bean = (ContactBean) getItem(position);
        if (position == viewBeans.size()) {
            holder.item.setVisibility(View.VISIBLE);
            holder.ivDecoration.setVisibility(View.VISIBLE);
            holder.ivDecoration.setImageResource(R.drawable.family_item);
            holder.tvDecoration.setText("家人");
        } else {
            holder.item.setVisibility(View.GONE);
        }
        holder.tvMyContact.setText(bean.getUserName());
        LoadResourceHelper.getIntence().loadAvatar(context, bean.getAvatar(), holder.rivMyContact);
        // The listener receives the absolute position. To index getContactBeans, a receiver
        // subtracts the number of header rows: position 6 with 4 header rows is contact index 2.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ITEM_TYPE_ITEM, position);
                }
            }
        });
    }

    /**
     * The first recommendation is at viewBeans.size() + contactBeans.size(), for example 4 + 6 =
     * 10. Only that row shows the label text; later rows hide it.
     */
    private void showMayKnow(MayKnowViewHolder holder, final int position) {
        NewfriendRecommendFriendsResBean bean = (NewfriendRecommendFriendsResBean) getItem(position);
        if (position == viewBeans.size() + contactBeans.size()) {
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setText("你可能认识");
        } else {
            holder.tvText.setVisibility(View.GONE);
        }
        LoadResourceHelper.getIntence().loadAvatar(context, bean.getAvatar(), holder.rivAvatar);
        holder.tvName.setText(bean.getUserName());
        holder.tvDesc.setText(bean.getDesc());
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ITEM_TYPE_MAY_KNOW, position);
                }
            }
        });

        // A tap on the add icon reports ITEM_TYPE_MAY_KNOW_ADD, while a tap on the row body
        // reports ITEM_TYPE_MAY_KNOW, both with the same position, so the receiver can tell the
        // two actions apart.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ITEM_TYPE_MAY_KNOW_ADD, position);
                }
            }
        });
    }

    /**
     * Hides the secondary text and shows a fixed placeholder message instead.
     */
    private void showEmpty(EmptyViewHolder holder, final int position) {
        holder.tvText.setVisibility(View.GONE);
        holder.tvContent.setText("还未添加家人/亲友哦～");
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows take their type from OtherViewBean.getType(): 0 is title, 1 search, 2 new
        // request, 3 invite, and any other value empty. Positions from viewBeans.size() up to, but
        // not including, that plus contactBeans.size() are contacts; every position after that is
        // a recommendation. With 4 headers and 6 contacts, positions 0 to 3 are headers, 4 to 9
        // are contacts and 10 onward are recommendations.
        int count = viewBeans.size();
        int count2 = viewBeans.size() + contactBeans.size();
        if (position >= 0 && position < count) {
            OtherViewBean bean = viewBeans.get(position);
            if (bean.getType() == 0) {
                return ITEM_TYPE_TITLE;
            } else if (bean.getType() == 1) {
                return ITEM_TYPE_SEARCH;
            } else if (bean.getType() == 2) {
                return ITEM_TYPE_NEW_REQUEST;
            } else if (bean.getType() == 3) {
                return ITEM_TYPE_INVITE;
            } else {
                return ITEM_TYPE_EMPTY;
            }
        } else if (position >= count && position < count2) {
            return ITEM_TYPE_ITEM;
        } else {
            return ITEM_TYPE_MAY_KNOW;
        }
    }

    /**
     * 联系人项返回其索引标签,其它位置返回空字符串
     */
    public String getScrollIndex(int position) {
        // Uses the same contact range as getItemViewType. The instanceof check also turns away the
        // null that getItem returns past the end.
        int count = viewBeans.size();
        int count2 = viewBeans.size() + contactBeans.size();
        if (position >= count && position < count2) {
            Object object = getItem(position);
            if (object != null && object instanceof ContactBean) {
                ContactBean bean = (ContactBean) object;
                return bean.getSuspensionTag();
            }
        }

        return "";
    }

    /**
     * Only the first OtherViewBean with type 2 is updated, and notifyDataSetChanged runs only when
     * such a row exists, so with no new-request row the call does nothing. The new value reaches
     * the screen through the badge logic in showNewRequest.
     */
    public void setNewRequestCount(int num) {
        for (OtherViewBean viewBean : viewBeans) {
            if (viewBean.getType() == 2) {
                viewBean.setCount(num);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count covers viewBeans, contactBeans and resBeans.
        return viewBeans.size() + contactBeans.size() + resBeans.size();
    }

    /**
     * Returns Object because the three sections hold different bean types; callers cast according
     * to getItemViewType. Positions at or past getItemCount give null. With 4 headers, 6 contacts
     * and 3 recommendations, position 7 gives contactBeans.get(3) and position 12 gives
     * resBeans.get(2).
     */
    public Object getItem(int position) {
        int count1 = viewBeans.size();
        int count2 = viewBeans.size() + contactBeans.size();
        if (position >= getItemCount()) {
            return null;
        } else if (position >= 0 && position < count1) {
            return viewBeans.get(position);
        } else if (position >= count1 && position < count2) {
            return contactBeans.get(position - count1);
        } else {
            return resBeans.get(position - count2);
        }
    }


    /**
     * Holds no view references, since showTitle binds nothing.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shared by new-request and invite rows; tvCount is the badge, and only showNewRequest sets
     * it.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        RoundImageView rivAvatar;
        TextView tvContent, tvCount;
        View vBody;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rivAvatar = itemView.findViewById(R.id.view_contact_homepage_item_riv_icon);
            tvContent = itemView.findViewById(R.id.view_contact_homepage_item_tv_content);
            vBody = itemView.findViewById(R.id.view_contact_homepage_item_lin_all);
            tvCount = itemView.findViewById(R.id.view_contact_homepage_item_tv_count);
        }
    }

    /**
     * item is the decoration strip shown only above the first contact; content is the clickable
     * body.
     */
    private class ContactViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivDecoration;
        private RoundImageView rivMyContact;
        private TextView tvDecoration, tvMyContact;
        private View item, content;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ivDecoration = itemView.findViewById(R.id.iv_decoration);
            rivMyContact = itemView.findViewById(R.id.iv_myContact);
            tvDecoration = itemView.findViewById(R.id.tv_decoration);
            tvMyContact = itemView.findViewById(R.id.tv_myContact);
            item = itemView.findViewById(R.id.item_decoration);
            content = itemView.findViewById(R.id.content_myContact);
        }
    }

    /**
     * ll is the clickable row body, ivAdd is the add icon with its own click code, and tvText is
     * the label shown only above the first recommendation.
     */
    private class MayKnowViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll;
        private RoundImageView rivAvatar;
        private TextView tvName, tvDesc, tvText;
        private ImageView ivAdd;

        public MayKnowViewHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.item_may_know_friend_ll);
            tvText = itemView.findViewById(R.id.layout_contact_empty_tv_text);
            tvName = itemView.findViewById(R.id.item_may_know_friend_tv_name);
            tvDesc = itemView.findViewById(R.id.item_may_know_friend_tv_desc);
            rivAvatar = itemView.findViewById(R.id.item_may_know_friend_riv_avatar);
            ivAdd = itemView.findViewById(R.id.item_may_know_friend_iv_add);
        }
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {
        View vSearch;

        public SearchViewHolder(View itemView) {
            super(itemView);
            vSearch = itemView.findViewById(R.id.search_layout);
            // Making the EditText unfocusable stops it taking focus or text on tap, so the whole
            // search row acts as a button reported through showSearch.
            EditText editText = itemView.findViewById(R.id.et_search);
            editText.setFocusable(false);
        }
    }

    /**
     * Bound by showEmpty, which hides tvText and sets tvContent.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;
        TextView tvContent;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.layout_contact_empty_tv_text);
            tvContent = itemView.findViewById(R.id.layout_contact_empty_tv_content);
        }
    }

    /**
     * Returns the adapter's own list, so changes made through it are drawn only after the adapter
     * is notified.
     */
    public List<ContactBean> getContactBeans() {
        return contactBeans;
    }

    public List<NewfriendRecommendFriendsResBean> getResBeans() {
        return resBeans;
    }

    /**
     * Handlers read this field when the click happens, so a listener set after rows are bound
     * still receives their clicks.
     */
    public void setListener(OnCommonItemClickListener listener) {
        this.listener = listener;
    }

    private void toastShort(String text) {
        ToastUtil.showByShortDuration(context, text);
    }
}
