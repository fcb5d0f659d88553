/*
 * Lists phone-book contacts, each row showing the avatar, the mobile contact name and the
 * nickname, plus either a status text or an add button. The choice between them depends on the
 * contact's home type, friend type and request status codes. refreshData replaces the contents.
 * Taps on a row body or on the add button go to one OnCommonItemClickListener with
 * ADAPTER_ITEM_CLICK or ADAPTER_BUTTON_CLICK and the row position.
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

import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.listener.OnCommonItemClickListener;
import com.evrelin.homebox.common.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PhoneRegisterAdapter extends RecyclerView.Adapter<PhoneRegisterAdapter.InviteViewHolder> {

    /**
     * Created empty in the constructor and only refilled in place, so getItemCount can read its
     * size without a null check.
     */
    private List<PhoneBookListResBean>  phoneBookList;
    private LayoutInflater              inflater;
    private Context                     context;
    /**
     * Codes 1 and 2 sent as the first argument of onItemClick to tell a row tap from an add-button
     * tap.
     */
    public final int ADAPTER_ITEM_CLICK  = 0x001;
    public final int ADAPTER_BUTTON_CLICK  = 0x002;
    private OnCommonItemClickListener listener;


    public PhoneRegisterAdapter(Context context) {
        this.context = context;
        this.phoneBookList=new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input is ignored and the old rows stay on screen, so this method cannot be
     * used to empty the list.
     */
    public void refreshData(List<PhoneBookListResBean> phoneBookList){
        if(phoneBookList!=null&&!phoneBookList.isEmpty()){
            this.phoneBookList.clear();
            this.phoneBookList.addAll(phoneBookList);
            notifyDataSetChanged();
        }
    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteViewHolder(inflater.inflate(R.layout.item_may_know_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(final InviteViewHolder holder, final int position) {
        final PhoneBookListResBean contactsBeen = getItem(position);

        // The ll_registered section works as a header shown only above the first row.
        if (position == 0) {
            holder.llRegister.setVisibility(View.VISIBLE);
        } else {
            holder.llRegister.setVisibility(View.GONE);
        }
        // tvText is hidden on every row of this list.
        holder.tvText.setVisibility(View.GONE);
        LoadResourceHelper.getIntence().loadAvatar(context, contactsBeen.getAvatar(), holder.rivAvatar);
        // getMobileInfo is dereferenced directly, so every bean must carry mobile info.
        holder.tvName.setText(contactsBeen.getMobileInfo().getMobileName());
        holder.tvDesc.setText("昵称：" + contactsBeen.getUserName());

        holder.llBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(ADAPTER_ITEM_CLICK, position);
                }
            }
        });

        // Checks run in order: home type "0" wins over friend type "0" or "1", which wins over
        // request status "1"; the add button appears only when all three fail. Example: home type
        // "1", friend type "2" and status "1" show 待通过.
        if(StringUtil.equals("0", contactsBeen.getHomeType())){//当前用户已经在家庭中
            holder.ivAdd.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("已添加");
        }else {//当前用户不在家庭中
            if(StringUtil.equals("0",contactsBeen.getFriendType()) || StringUtil.equals("1",contactsBeen.getFriendType())){//首先判断好友
                holder.ivAdd.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("已添加");
            }else {//不是好友判断请求
                if(StringUtil.equals("1",contactsBeen.getStatus())){
                    holder.ivAdd.setVisibility(View.GONE);
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatus.setText("待通过");
                } else {//处理加好友事件
                    holder.ivAdd.setVisibility(View.VISIBLE);
                    holder.tvStatus.setVisibility(View.GONE);
                    // The add listener is set only in this branch; in the other branches ivAdd is
                    // hidden, so a listener left from an earlier bind cannot be tapped.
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
        }
        // The more-options frame is hidden on every row.
        holder.flMore.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        return phoneBookList.size();
    }

    /**
     * Returns null at or past the end instead of throwing.
     */
    public PhoneBookListResBean getItem(int position) {
        if (phoneBookList.size() > position) {
            return phoneBookList.get(position);
        }
        return null;
    }

    public void setListener(OnCommonItemClickListener listener) {
        this.listener = listener;
    }

    public class InviteViewHolder extends RecyclerView.ViewHolder {

        private TextView                tvText;
        private LinearLayout            llRegister;
        private LinearLayout            llBody;
        private RoundImageView          rivAvatar;
        private TextView                tvName;
        private TextView                tvDesc;
        private ImageView               ivAdd;
        private TextView                tvStatus;
        private FrameLayout             flMore;

        public InviteViewHolder(View view) {
            super(view);
            tvText = (TextView) view.findViewById(R.id.layout_contact_empty_tv_text);
            llRegister = (LinearLayout) view.findViewById(R.id.item_may_know_friend_ll_registered);
            llBody = (LinearLayout) view.findViewById(R.id.item_may_know_friend_ll);
            rivAvatar = (RoundImageView) view.findViewById(R.id.item_may_know_friend_riv_avatar);
            tvName = (TextView) view.findViewById(R.id.item_may_know_friend_tv_name);
            tvDesc = (TextView) view.findViewById(R.id.item_may_know_friend_tv_desc);
            ivAdd = (ImageView) view.findViewById(R.id.item_may_know_friend_iv_add);
            tvStatus = (TextView) view.findViewById(R.id.item_may_know_friend_tv_status);
            flMore = (FrameLayout) view.findViewById(R.id.item_may_know_friend_fl_more);
        }
    }
}
