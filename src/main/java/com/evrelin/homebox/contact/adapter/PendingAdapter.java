/*
 * Binds a HomeBoxContactBean list into item_pending_friend rows that show only each contact's
 * avatar. List storage and the row lifecycle come from BaseRvAdapter through createHolderView and
 * bindHolderView.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.contact.base.BaseRvAdapter;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;

import java.util.List;

public class PendingAdapter extends BaseRvAdapter<HomeBoxContactBean> {

    public PendingAdapter(Context context, List<HomeBoxContactBean> mItems) {
        super(context);
        // Keeps the caller's list reference itself, so later changes to that list appear once the
        // adapter is notified.
        this.mItems = mItems;
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int viewType) {
        return new PengdingViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pending_friend, parent, false));
    }

    @Override
    protected void bindHolderView(BaseViewHolder view, HomeBoxContactBean model, int position) {
        // The cast holds because createHolderView only creates PengdingViewHolder.
        PengdingViewHolder pengdingViewHolder = (PengdingViewHolder) view;
        LoadResourceHelper.getIntence().loadAvatar(mContext, model.getAvatar(), pengdingViewHolder.ivPortrait);

    }

    class PengdingViewHolder extends BaseViewHolder {
        RoundImageView ivPortrait;

        public PengdingViewHolder(View itemView) {
            super(itemView);
            ivPortrait = (RoundImageView) itemView.findViewById(R.id.iv_portrait);
        }
    }
}
