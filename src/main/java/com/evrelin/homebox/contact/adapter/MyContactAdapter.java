/*
 * Binds a list of ContactBean rows into item_my_contact views and styles each row by its numeric
 * type (1 to 4) and, for type 4, by its suspension tag. Each bind runs showDecoration,
 * showUnderline and showContent in that order on the same holder. The first two compare the row
 * with its neighbours in mDatas, so rows must already be sorted into type runs and tag groups for
 * headers and underlines to land in the right places. Clicks on a row's content view pass the
 * row's type and position to the listener set through setOnItemClickListenr.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseHeaderRvAdapter;
import com.evrelin.homebox.contact.data.ContactBean;

import java.util.List;

public class MyContactAdapter extends BaseHeaderRvAdapter {

    /**
     * Held by reference, not copied: refreshData clears and refills this same list, so the list
     * given to the constructor changes with it.
     */
    private List<ContactBean> mDatas;
    private List<ContactBean> mHeaders;

    private onContactItemClick mListener;

    public MyContactAdapter(Context context, List<ContactBean> datas, List<ContactBean> headers) {
        super(context);
        this.mDatas = datas;
        this.mHeaders = headers;
    }

    /**
     * Null or empty input is ignored and nothing is redrawn, so this method cannot empty the list;
     * non-empty input replaces the contents and triggers a full redraw.
     */
    public void refreshData(List<ContactBean> data){

        if (data != null && !data.isEmpty()){
            // If the caller passes the list already held, clearing it first would wipe the source
            // before addAll, so the copy is skipped and only the redraw happens.
            if (data != this.mDatas){
                this.mDatas.clear();
                this.mDatas.addAll(data);
            }

            notifyDataSetChanged();
        }

    }

    public List<ContactBean> getDatas() {

        return mDatas;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new ContactViewHolder(mInflater.inflate(R.layout.item_my_contact, parent, false));
        return holder;
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, final int position) {
        final ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        // The position is used directly as an index into mDatas.
        ContactBean contactBean = mDatas.get(position);
        showContentView(contactViewHolder,contactBean,position);
    }

    @Override
    protected int getDataCount() {
        return mDatas.size();

    }

    private void showContentView(final ContactViewHolder holder, final ContactBean contactBean, final int position){
        showDecoration(contactBean,position,holder);
        showUnderline(contactBean,position,holder);
        showContent(contactBean,holder,position);
    }

    private void showContent(final ContactBean contactBean, ContactViewHolder holder, final int position){

        holder.tvMyContact.setText(contactBean.getUserName());
        // Types 1 and 2 get fixed local drawables, while types 3 and 4 load the bean's avatar
        // through LoadResourceHelper into the round image view.
        if (1 == contactBean.getType()){
            //家庭成员男
            holder.ivMyContact.setImageResource(R.drawable.familym);
        }else if (2 == contactBean.getType()){
            //家庭成员女
            holder.ivMyContact.setImageResource(R.drawable.familyf);
        }else if (3 == contactBean.getType()){
            //家庭朋友
            ContactBean contact = mDatas.get(position);
            LoadResourceHelper.getIntence().loadAvatar(mContext, contact.getAvatar(), holder.ivMyContact);
        }else if (4 == contactBean.getType()){
            //好友
            ContactBean contact = mDatas.get(position);
            Drawable drawable = mContext.getDrawable(R.mipmap.header);
            LoadResourceHelper.getIntence().loadAvatar(mContext, contact.getAvatar(), holder.ivMyContact);
        }

        // A new listener is attached on every bind and captures this bind's bean and position;
        // mListener is read only at click time, so a listener set after binding still receives
        // clicks.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener!=null){
                    mListener.onItemClick(contactBean.getType(),position);
                }
            }
        });

    }

    /**
     * Returns null instead of throwing when the list is null or the position is at or past its
     * end.
     */
    public ContactBean getItem(int position){
        if (mDatas!=null && mDatas.size()>position){
            return mDatas.get(position);
        }
        return null;
    }

    /**
     * Underlines separate rows inside a group: type 1 always shows one, type 2 never does, type 3
     * shows one only when the next row is also type 3, and type 4 only when the next row has the
     * same suspension tag. For type 4 tags A, A, B the first row is underlined and the other two
     * are not; the last has no next row.
     */
    private void showUnderline(ContactBean contactBean, int position, ContactViewHolder holder) {

        if (1 == contactBean.getType()){
            //家庭成员男
            holder.underline.setVisibility(View.VISIBLE);
        }else if (2 == contactBean.getType()){
            //家庭成员女
            holder.underline.setVisibility(View.GONE);
        }else if (3 == contactBean.getType()){
            //家庭朋友
            if ((position + 1 )< mDatas.size() && mDatas.get(position+1).getType()==3 ){
                holder.underline.setVisibility(View.VISIBLE);
            }else {
                holder.underline.setVisibility(View.GONE);
            }

        }else if (4 == contactBean.getType()){
            //好友
            if ((position + 1 )< mDatas.size() && mDatas.get(position+1).getSuspensionTag().equals(contactBean.getSuspensionTag())){
                holder.underline.setVisibility(View.VISIBLE);
            }else {
                holder.underline.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Headers open each group: the first type 3 row shows the family header, the first type 4 row
     * shows the friend header with its tag and icon, and each later type 4 row whose tag differs
     * from the previous row shows the tag alone without the icon. For types 3, 4(A), 4(A), 4(B),
     * headers appear on rows 0, 1 and 3, and row 3 shows only B.
     */
    private void showDecoration(ContactBean contactBean, int position, ContactViewHolder holder) {

        if (1 == contactBean.getType()){
            //家庭成员男
            holder.itemDecoration.setVisibility(View.GONE);
        }else if (2 == contactBean.getType()){
            //家庭成员女
            holder.itemDecoration.setVisibility(View.GONE);

        }else if (3 == contactBean.getType()){
            //家庭朋友
            if (position > 0 && contactBean.getType() != mDatas.get(position-1).getType() || position==0){
                holder.itemDecoration.setVisibility(View.VISIBLE);
                holder.ivDecoration.setVisibility(View.VISIBLE);
                holder.tvDecoration.setVisibility(View.VISIBLE);
                holder.ivDecoration.setImageResource(R.drawable.family_item);
                holder.tvDecoration.setText(mContext.getString(R.string.item_family));

            }else {
                holder.itemDecoration.setVisibility(View.GONE);
            }
        }else if (4 == contactBean.getType()){
            //好友
            if (position > 0 && contactBean.getType() != mDatas.get(position-1).getType() || position==0){
                //好友竖条
                holder.itemDecoration.setVisibility(View.VISIBLE);
                holder.ivDecoration.setVisibility(View.VISIBLE);
                holder.tvDecoration.setVisibility(View.VISIBLE);
                holder.ivDecoration.setImageResource(R.drawable.friend_item);
                holder.tvDecoration.setText(mContext.getString(R.string.item_friend,contactBean.getSuspensionTag()));
            }else if (position > 0 && !contactBean.getSuspensionTag().equals(mDatas.get(position-1).getSuspensionTag())){
                holder.itemDecoration.setVisibility(View.VISIBLE);
                holder.ivDecoration.setVisibility(View.GONE);
                holder.tvDecoration.setVisibility(View.VISIBLE);
                holder.tvDecoration.setText(contactBean.getSuspensionTag());
            }else {
                holder.itemDecoration.setVisibility(View.GONE);
            }
        }else {
            // Any type outside 1 to 4 gets no header.
            holder.itemDecoration.setVisibility(View.GONE);
        }
    }

    public interface onContactItemClick{

        void onItemClick(int type, int position);

    }

    public void setOnItemClickListenr(onContactItemClick listener){
        this.mListener = listener;

    }

    /**
     * The content field is declared in BaseViewHolder and assigned here; showContent attaches the
     * click listener to it.
     */
    public static class ContactViewHolder extends BaseViewHolder {

        LinearLayout itemDecoration;
        TextView tvDecoration;
        ImageView ivDecoration;
        TextView tvMyContact;
        RoundImageView ivMyContact;
        ImageView underline;

        public ContactViewHolder(View itemView) {
            super(itemView);
            itemDecoration = itemView.findViewById(R.id.item_decoration);
            tvDecoration = itemView.findViewById(R.id.tv_decoration);
            ivDecoration = itemView.findViewById(R.id.iv_decoration);
            tvMyContact = itemView.findViewById(R.id.tv_myContact);
            ivMyContact = itemView.findViewById(R.id.iv_myContact);
            underline = itemView.findViewById(R.id.underline);
            content = itemView.findViewById(R.id.content_myContact);
        }

    }
}
