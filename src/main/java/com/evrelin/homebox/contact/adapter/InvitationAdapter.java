/*
 * Feeds a list of contacts in two consecutive sections: registered contacts first, then
 * unregistered phone contacts grouped by a tag. createHolderView picks a row layout by view type,
 * and bindHolderView uses getDataViewType to send each position to showRegister or showUnRegister,
 * converting it to an index within the matching list. Taps on rows are forwarded to two optional
 * listener interfaces installed through setters. The adapter keeps the caller's lists without
 * copying them, so later edits to those lists change what later binds show.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseHeaderRvAdapter;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;

import java.util.List;

public class InvitationAdapter extends BaseHeaderRvAdapter{
    /**
     * Registered contacts, occupying data positions from 0 up to their count minus one; null
     * counts as an empty list.
     */
    private List<HomeBoxContactBean> mRegisterDatas;
    /**
     * Unregistered contacts, placed after the registered ones, so their positions are offset by
     * the registered count; null counts as empty.
     */
    private List<HomeBoxContactBean> mUnRegisterDatas;
    /**
     * May be null, in which case taps on registered rows do nothing.
     */
    private onInvitationClickListener mListenr;
    /**
     * May be null, in which case invite taps on unregistered rows do nothing.
     */
    private onTelePhoneInviteClickListener mtListenr;

    public InvitationAdapter(Context context, List<HomeBoxContactBean> registerDatas, List<HomeBoxContactBean> unRegisterDatas) {
        super(context);
        mRegisterDatas = registerDatas;
        mUnRegisterDatas = unRegisterDatas;
    }

    @Override
    protected int getDataCount() {
        // Sums both sizes, treating a null list as zero; for example, 3 registered contacts and a
        // null unregistered list give 3.
        int count = 0;
        if (mRegisterDatas != null){
            count = mRegisterDatas.size();
        }
        if (mUnRegisterDatas != null){
            count = count + mUnRegisterDatas.size();
        }
        return count;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        // Type 0 means a registered row; every other type gets the unregistered layout.
        if(viewType == 0){
            return new TeleRegisterViewHolder(mInflater.inflate(R.layout.item_contact_register, parent, false));
        }else{
            return new TeleUnRegisterViewHolder(mInflater.inflate(R.layout.item_contact_unregister, parent, false));
        }
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, int position) {
        if (getDataViewType(position) == 0){
            showRegister((TeleRegisterViewHolder)holder,position);
        }else if (getDataViewType(position) == 1){
            // Unregistered rows follow the registered ones, so the registered count is subtracted:
            // with 3 registered contacts, position 4 becomes unregistered index 1.
            if (mRegisterDatas == null){
                showUnRegister((TeleUnRegisterViewHolder)holder,position);
            }else {
                showUnRegister((TeleUnRegisterViewHolder)holder,position - mRegisterDatas.size());
            }
        }
    }

    public void setHeadSize(int headSize) {
        this.mHeadSize = headSize;
    }

    public void setHeadView(View headView) {
        this.mHeadView = headView;
    }

    private void showRegister(final TeleRegisterViewHolder holder, final int position){
        final HomeBoxContactBean bean = mRegisterDatas.get(position);
        if (mRegisterDatas.size() > 0){
            holder.tvName.setText(bean.getMobileName());
            holder.tvNickName.setText("昵称:"+bean.getUserName());
            // Only the last registered row shows the "more" area. GONE is set explicitly because
            // recycled holders keep the visibility from their previous bind.
            if (position == mRegisterDatas.size() -1){
                holder.rlMore.setVisibility(View.VISIBLE);
            }else {
                holder.rlMore.setVisibility(View.GONE);
            }
            // Friend type "0" or "1" takes precedence and shows the "added" label. Otherwise
            // status "0", "2" or "3" shows the add icon, and status "1" shows a "pending" label.
            // Any other value leaves both views as the last bind set them.
            if ("0".equals(bean.getFriendType()) || "1".equals(bean.getFriendType())){
                holder.ivContactStatus.setVisibility(View.GONE);
                holder.tvContactStatus.setVisibility(View.VISIBLE);
                holder.tvContactStatus.setText("已添加");
            }else if ("0".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "3".equals(bean.getStatus())){
                holder.ivContactStatus.setVisibility(View.VISIBLE);
                holder.tvContactStatus.setVisibility(View.GONE);
            }else if ("1".equals(bean.getStatus())){
                holder.ivContactStatus.setVisibility(View.GONE);
                holder.tvContactStatus.setVisibility(View.VISIBLE);
                holder.tvContactStatus.setText("待通过");
            }

        }
        // Listeners are attached on every bind, so the captured bean and position match the row
        // that the recycled holder now shows.
        holder.rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenr != null){
                    mListenr.onClickMore();
                }
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenr != null){
                    mListenr.onItemClick(bean);
                }
            }
        });

        holder.ivContactStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenr != null){
                    mListenr.onAddFriendClick(bean,position);
                }
            }
        });

        LoadResourceHelper.getIntence().loadAvatar(mContext, bean.getAvatar(), holder.ivPortrait);
    }


    private void showUnRegister(TeleUnRegisterViewHolder holder,final int position){
        final HomeBoxContactBean bean = mUnRegisterDatas.get(position);
        // A tag header appears only on the first row of each run of equal tags; a row whose tag
        // matches the previous row's hides it.
        if (position > 0 && bean.getSuspensionTag().equals(mUnRegisterDatas.get(position - 1).getSuspensionTag())) {
            holder.tvPinyinDecoration.setVisibility(View.GONE);
        } else {
            // The first unregistered row's header also carries the phone-number heading before its
            // tag; later group starts show the tag alone.
            if (position == 0){
               holder.tvPinyinDecoration.setText("通过电话号码添加（" + bean.getSuspensionTag() + "）");
                holder.tvPinyinDecoration.setVisibility(View.VISIBLE);
            }else {
                holder.tvPinyinDecoration.setText(bean.getSuspensionTag());
                holder.tvPinyinDecoration.setVisibility(View.VISIBLE);
            }
        }
        // The underline shows on the last row and between rows that share a tag, and hides where
        // the next tag differs. For tags A, A, B: row 0 shows it, row 1 hides it, and row 2 shows
        // it as the last row.
        if (position + 1 >= mUnRegisterDatas.size() || bean.getSuspensionTag().equals(mUnRegisterDatas.get(position + 1).getSuspensionTag())){
            holder.underline.setVisibility(View.VISIBLE);
        }else {
            holder.underline.setVisibility(View.GONE);
        }
        holder.tvName.setText(bean.getMobileName());
        holder.tvContactInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mtListenr != null){
                    mtListenr.onInviteTelephoneClick(bean,position);
                }
            }
        });
    }


    /**
     * Looks up its child views once, when created, so binding only updates their contents.
     */
    public static class TeleUnRegisterViewHolder extends BaseViewHolder{
        TextView    tvPinyinDecoration;
        TextView    tvName;
        TextView    tvContactInvite;
        View        underline;
        View        content;
        public TeleUnRegisterViewHolder(View itemView) {
            super(itemView);
            tvPinyinDecoration = itemView.findViewById(R.id.tv_pinyinDecoration);
            tvName = itemView.findViewById(R.id.tv_homeName);
            tvContactInvite = itemView.findViewById(R.id.tv_invitation);
            underline = itemView.findViewById(R.id.underline);
            content = itemView.findViewById(R.id.rl_item);
        }
    }

    /**
     * Holds every view of a registered row; some fields are looked up here but never used by this
     * adapter.
     */
    public static class TeleRegisterViewHolder extends BaseViewHolder{
        LinearLayout                rlDecoration;
        RelativeLayout              rlMore;
        RoundImageView              ivPortrait;
        TextView                    tvName;
        TextView                    tvNickName;
        ImageView                   ivContactStatus;
        TextView                    tvContactStatus;
        View                        underline;
        View                        content;
        public TeleRegisterViewHolder(View itemView) {
            super(itemView);
            rlDecoration = itemView.findViewById(R.id.rl_decoration);
            rlMore = itemView.findViewById(R.id.rl_more);
            ivPortrait = itemView.findViewById(R.id.iv_portrait);
            tvName = itemView.findViewById(R.id.tv_homeName);
            tvNickName = itemView.findViewById(R.id.tv_nickName);
            ivContactStatus = itemView.findViewById(R.id.iv_status);
            tvContactStatus = itemView.findViewById(R.id.tv_status);
            underline = itemView.findViewById(R.id.underline);
            content = itemView.findViewById(R.id.rl_item);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    protected int getDataViewType(int position) {
        // A position below the registered count gives 0, and a later one gives 1 if an
        // unregistered list exists. With only the unregistered list present, every position gives
        // 1. For example, with 2 registered contacts, positions 0 and 1 give 0 and position 2
        // gives 1.
        if (mRegisterDatas != null){
            if (position < mRegisterDatas.size()){
                return 0;
            }else if (mUnRegisterDatas != null){
                return 1;
            }
            return 0;
        }else if (mUnRegisterDatas != null){
            return 1;
        }
        return 0;
    }

    /**
     * Callbacks for registered rows: the trailing "more" area, the whole row, and the add icon.
     * The add callback's position is the index within the registered list.
     */
    public interface onInvitationClickListener{
        void onClickMore();
        void onAddFriendClick(HomeBoxContactBean bean,int position);
        void onItemClick(HomeBoxContactBean bean);
    }

    public void setOnInvitationListener(onInvitationClickListener listenr){
        mListenr = listenr;
    }

    /**
     * The position passed is the index within the unregistered list, not the adapter position.
     */
    public interface onTelePhoneInviteClickListener{
        void onInviteTelephoneClick(HomeBoxContactBean bean,int position);
    }

    public void setonTelePhoneInviteClickListener(onTelePhoneInviteClickListener listenr){
        mtListenr = listenr;
    }
}
