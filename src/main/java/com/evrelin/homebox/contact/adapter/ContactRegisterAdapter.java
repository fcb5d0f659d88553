/*
 * Shows phone-book contacts as rows with an avatar, the contact's phone-book name and the account
 * nickname, and a status area that is either an "added" or "pending" label or an add button. Rows
 * are filled in one of two modes: refreshData shows the whole list, while refreshCountData keeps
 * at most MAX_LOAD_SIZI rows and turns on a "more" frame on the last row. The isCountData flag set
 * by those two methods is what onBindViewHolder reads to choose between them. Every tap goes to
 * the single OnCommonItemClickListener as one of the three ADAPTER_* codes plus the adapter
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactRegisterAdapter extends RecyclerView.Adapter<ContactRegisterAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<PhoneBookListResBean> data;
    private Context context;
    /**
     * Click codes passed as the first argument of onItemClick, so one listener can tell a row tap
     * (0x01), an add-button tap (0x02) and a "more" tap (0x03) apart.
     */
    public final int ADAPTER_ITEM_CLICK = 0x01;
    public final int ADAPTER_BUTTON_CLICK = 0x02;
    public final int ADAPTER_MORE_CLICK = 0x03;
    private OnCommonItemClickListener listener;
    /**
     * True only after refreshCountData; the constructor and refreshData reset it to false.
     * onBindViewHolder reads it through sureCountData to decide whether the last row shows the
     * "more" frame.
     */
    private boolean isCountData;
    /**
     * Upper bound on the rows kept by refreshCountData.
     */
    private final int MAX_LOAD_SIZI = 5;

    public ContactRegisterAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = new ArrayList<>();
        setCountData(false);
    }

    /**
     * A null or empty list returns before clearing, so the rows already shown stay on screen
     * rather than being emptied.
     */
    public void refreshData(List<PhoneBookListResBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        setCountData(false);
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Copies only the first MAX_LOAD_SIZI entries: a list of 8 keeps indices 0–4 and the "more"
     * frame goes on row 4, while a list of 3 keeps all three and the frame goes on row 2.
     */
    public void refreshCountData(List<PhoneBookListResBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        setCountData(true);
        data.clear();
        if (list.size() <= MAX_LOAD_SIZI) {
            data.addAll(list);
        } else {
            for (int i = 0; i < MAX_LOAD_SIZI; i++) {
                data.add(list.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_may_know_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhoneBookListResBean bean = data.get(position);
        // Only row 0 carries the phone-book heading and the llUnregister section; the else branch
        // must hide them, because a recycled holder may have been row 0 before.
        if (position == 0) {
            holder.tvText.setVisibility(View.VISIBLE);
            holder.tvText.setText("手机电话簿");
            holder.llUnregister.setVisibility(View.VISIBLE);
        } else {
            holder.tvText.setVisibility(View.GONE);
            holder.llUnregister.setVisibility(View.GONE);
        }

        LoadResourceHelper.getIntence().loadAvatar(context, bean.getAvatar(), holder.rivAvatar);

        // Precondition: getMobileInfo() must return non-null for every bean, because the name is
        // read from it with no check.
        holder.tvName.setText(bean.getMobileInfo().getMobileName());
        holder.tvDesc.setText("昵称：" + bean.getUserName());

        // position is captured at bind time. The listener field is read at click time, so a
        // listener set after binding still receives taps.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ADAPTER_ITEM_CLICK, position);
                }
            }
        });

        // A friendType of "0" or "1" shows the "added" label. Otherwise a status of "1" shows the
        // "pending approval" label, and any other status shows the add button. Each branch sets
        // the visibility of both ivAdd and tvStatus so a recycled row never keeps the previous
        // row's state.
        if (StringUtil.equals("0", bean.getFriendType()) || StringUtil.equals("1", bean.getFriendType())) {
            holder.ivAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已添加");
        } else {
            if (StringUtil.equals("1", bean.getStatus())) {
                holder.ivAdd.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("待通过");
            } else {
                holder.ivAdd.setVisibility(View.VISIBLE);
                holder.tvStatus.setVisibility(View.GONE);
                // The add button's click listener is attached only in this branch; in the other
                // branches the button is hidden, so it cannot be tapped.
                holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(ADAPTER_BUTTON_CLICK, position);
                        }
                    }
                });
            }
        }
        // The "more" frame appears only in count mode and only on the last kept row. Every other
        // row hides it, which clears it from recycled holders.
        if (sureCountData() && position == data.size() - 1) {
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
     * Returns null for any position at or past the end of the current rows instead of throwing.
     */
    public PhoneBookListResBean getItem(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    /**
     * Caches the row's child views, looked up once when item_may_know_friend is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll, llUnregister;
        private FrameLayout frame;
        private TextView tvText, tvName, tvDesc, tvStatus;
        private RoundImageView rivAvatar;
        private ImageView ivAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.item_may_know_friend_ll);
            tvText = itemView.findViewById(R.id.layout_contact_empty_tv_text);
            tvName = itemView.findViewById(R.id.item_may_know_friend_tv_name);
            tvDesc = itemView.findViewById(R.id.item_may_know_friend_tv_desc);
            rivAvatar = itemView.findViewById(R.id.item_may_know_friend_riv_avatar);
            ivAdd = itemView.findViewById(R.id.item_may_know_friend_iv_add);
            frame = itemView.findViewById(R.id.item_may_know_friend_fl_more);
            llUnregister = itemView.findViewById(R.id.item_may_know_friend_ll_registered);
            tvStatus = itemView.findViewById(R.id.item_may_know_friend_tv_status);
        }
    }

    public void setOnCommonItemClickListener(OnCommonItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports whether the rows came from refreshCountData (true) or from refreshData or the
     * constructor (false).
     */
    public boolean sureCountData() {
        return isCountData;
    }

    public void setCountData(boolean countData) {
        isCountData = countData;
    }

}
