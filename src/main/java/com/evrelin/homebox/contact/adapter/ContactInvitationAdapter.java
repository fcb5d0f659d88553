/*
 * Lists phone-book contacts with an invite button on each row, grouped under section headers by
 * each entry's suspension tag. refreshPhoneBookData wraps raw phone-book beans in
 * HomeBoxContactBean and passes them to refreshData, which replaces the list and redraws.
 * onBindViewHolder decides whether a row shows a group header by comparing its tag with the
 * previous row's. Invite taps are reported to an OnItemEventListener with the row position.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.listener.OnItemEventListener;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;

import java.util.ArrayList;
import java.util.List;

public class ContactInvitationAdapter extends RecyclerView.Adapter<ContactInvitationAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemEventListener listener;
    private List<HomeBoxContactBean> data;

    private final int MAX_LOAD_SIZI=5;

    public ContactInvitationAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }


    /**
     * @param lists 手机联系人列表
     */
    public void refreshPhoneBookData(List<PhoneBookListResBean> lists) {

        // A null or empty list is ignored and the current rows stay. Each entry becomes one
        // HomeBoxContactBean in the same order, so the input must already be grouped by tag for
        // each header to appear once per group.
        if (lists != null && !lists.isEmpty()) {
            List<HomeBoxContactBean> temps = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                HomeBoxContactBean contactBean = new HomeBoxContactBean();
                contactBean.setBean(lists.get(i));
                contactBean.getTarget();
                temps.add(contactBean);
            }
            refreshData(temps);
        }

    }

    public void refreshData(List<HomeBoxContactBean> list) {
        // As with refreshPhoneBookData, null or empty input keeps the old rows and triggers no
        // redraw.
        if (list != null && !list.isEmpty()) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_contact_invitation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeBoxContactBean bean = data.get(position);

        // Row 0 always shows the header, with the prefixed title text and the extra title view. A
        // later row shows a plain header only when its tag differs from the previous row's. For
        // tags A, A, B, row 0 gets the prefixed header with A, row 1 gets none, and row 2 gets
        // header B.
        if (position == 0) {
            holder.llDesc.setVisibility(View.VISIBLE);
            holder.tvTitle.setText("通过电话号码添加（" + bean.getSuspensionTag() + "）");
            holder.vTitle.setVisibility(View.VISIBLE);
        } else if (position > 0 && !StringUtil.equals(bean.getSuspensionTag(), data.get(position - 1).getSuspensionTag())) {
            holder.llDesc.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(bean.getSuspensionTag());
            holder.vTitle.setVisibility(View.GONE);
        } else {
            // Rows that continue a group hide the header; setting it to GONE also clears a header
            // left on a recycled holder.
            holder.llDesc.setVisibility(View.GONE);
        }

        holder.tvName.setText(bean.getMobileName());

        // The listener receives the bind-time position, which getItem turns back into the contact.
        holder.tvInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns null, instead of throwing, for positions at or beyond the list size.
     */
    public HomeBoxContactBean getItem(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llDesc;
        private View vTitle;
        private TextView tvTitle, tvName, tvInvitation;


        public ViewHolder(View view) {
            super(view);
            llDesc = view.findViewById(R.id.item_contact_invitation_ll_desc);
            tvTitle = view.findViewById(R.id.item_contact_invitation_tv_title);
            tvName = view.findViewById(R.id.item_contact_invitation_tv_name);
            tvInvitation = view.findViewById(R.id.item_contact_invitation_iv_invitation);
            vTitle = view.findViewById(R.id.item_contact_invitation_view_title);
        }
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

}
