/*
 * Shows two kinds of contact rows in one list, behind an optional header handled by the base
 * adapter: registered contacts first, then unregistered ones. getDataCount and getDataViewType
 * split a flat position into the two lists. bindHolderView then maps that position to an index in
 * the matching list before filling the row. Clicks on row parts are passed to an optional
 * onAddFamilyClickListener, which may stay null. When it is null, clicks do nothing.
 */
package com.evrelin.homebox.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.contact.base.BaseHeaderRvAdapter;
import com.evrelin.homebox.contact.data.HomeBoxContactBean;

import java.util.List;

public class AddFamilyAdapter extends BaseHeaderRvAdapter {
    /**
     * Rows for registered contacts, always placed before every unregistered row.
     */
    private List<HomeBoxContactBean> mRegisterDatas;
    /**
     * Rows for unregistered contacts, placed after all registered rows and grouped by their
     * suspension tag.
     */
    private List<HomeBoxContactBean> mUnRegisterDatas;
    private onAddFamilyClickListener mListenr;

    public AddFamilyAdapter(Context context, List<HomeBoxContactBean> registerData, List<HomeBoxContactBean> unregisterData) {
        super(context);
        this.mRegisterDatas = registerData;
        this.mUnRegisterDatas = unregisterData;
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows, so either list may be absent.
        int registerSize = 0;
        int unregisterSize = 0;
        if (mRegisterDatas != null) {
            registerSize = mRegisterDatas.size();
        }
        if (mUnRegisterDatas != null) {
            unregisterSize = mUnRegisterDatas.size();
        }
        return (registerSize + unregisterSize);
    }

    @Override
    protected BaseViewHolder createHolderView(ViewGroup parent, int itemViewType) {
        // View type 0 comes from getDataViewType for positions inside the registered range; any
        // other type gets the unregistered layout.
        if (itemViewType == 0) {
            return new TeleRegisterViewHolder(mInflater.inflate(R.layout.item_contact_register,
                    parent, false));
        } else {
            return new TeleUnRegisterViewHolder(mInflater.inflate(R.layout.item_contact_unregister,
                    parent, false));
        }
    }

    @Override
    protected void bindHolderView(BaseViewHolder holder, int position) {
        // The flat position indexes registered rows directly. Unregistered rows must subtract the
        // registered count; with 3 registered contacts, position 4 becomes unregistered index 1.
        if (getDataViewType(position) == 0) {
            showRegister((TeleRegisterViewHolder) holder, position);
        } else if (getDataViewType(position) == 1) {
            int registerSize = 0;//注册时，需要减去count
            if (mRegisterDatas != null) {
                registerSize = mRegisterDatas.size();
            }
            showUnRegister((TeleUnRegisterViewHolder) holder, position - registerSize);
        }
    }


    /**
     * Here position is the index into mUnRegisterDatas, not the adapter position. The invite
     * callback receives this index.
     */
    private void showUnRegister(final TeleUnRegisterViewHolder holder, int position) {
        final HomeBoxContactBean bean = mUnRegisterDatas.get(position);
        /*
         * TODO:在item中存在两种索引View，一种是联系人的拼音icon，一种是对应的拼音悬停背景View
         * 对于这个拼音背景View由于我们对于同一个分组只需要显示一个即可，也就是第一个Item item
         * 主要用到RecyclerView的多种ViewType的使用
         */
        if (position > 0 && bean.getSuspensionTag().equals(mUnRegisterDatas.get(position - 1).getSuspensionTag())) {
            //如果居然和上一个item的tag是一样的，就说明是同一组的，那么就不需要显示了
            holder.tvPinyinDecoration.setVisibility(View.GONE);
        } else if (position == 0) {
            holder.tvPinyinDecoration.setText("通过电话号码添加（" + bean.getSuspensionTag() + "）");
            holder.tvPinyinDecoration.setVisibility(View.VISIBLE);
        } else {
            holder.tvPinyinDecoration.setText(bean.getSuspensionTag());
            holder.tvPinyinDecoration.setVisibility(View.VISIBLE);
        }
        //判断下一个是否和当前一致
        if (position + 1 < mUnRegisterDatas.size() && !bean.getSuspensionTag().equals(mUnRegisterDatas.get(position + 1).getSuspensionTag())) {
            holder.underline.setVisibility(View.GONE);
        } else {
            holder.underline.setVisibility(View.VISIBLE);
        }

        holder.tvContactInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenr != null) {
                    mListenr.onInviteFamilyClick(bean, position);
                }
            }
        });
        holder.tvName.setText(bean.getMobileName());
    }

    /**
     * Writes header fields inherited from BaseHeaderRvAdapter; how they affect positions is
     * decided there.
     */
    public void setHeadSize(int size) {
        this.mHeadSize = size;
    }

    public void setHeadView(View view) {
        this.mHeadView = view;
    }

    /**
     * Here position is the index into mRegisterDatas, and onAddFamilyClick receives this index.
     */
    private void showRegister(TeleRegisterViewHolder holder, final int position) {
        final HomeBoxContactBean bean = mRegisterDatas.get(position);
        if (mRegisterDatas.size() > 0) {
            // Only the last registered row shows the "more" area and drops its underline, since
            // the more area closes the registered block. Every registered row hides its
            // decoration.
            if (position == mRegisterDatas.size() - 1) {
                holder.rlDecoration.setVisibility(View.GONE);
                holder.rlMore.setVisibility(View.VISIBLE);
                holder.underline.setVisibility(View.GONE);
            } else {
                holder.rlDecoration.setVisibility(View.GONE);
                holder.rlMore.setVisibility(View.GONE);
            }
        }
        // homeType "0" shows a fixed text label instead of the add icon. homeType "1" chooses
        // between icon and text based on status.
        if ("0".equals(bean.getHomeType())) {
            holder.ivStatus.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("家人");
        } else if ("1".equals(bean.getHomeType())) {
            // Statuses 0, 2, 3 and 4 show the clickable add icon. Statuses 1 and 5 each show their
            // own fixed text instead.
            if ("0".equals(bean.getStatus()) || "2".equals(bean.getStatus()) || "3".equals(bean.getStatus()) || "4".equals(bean.getStatus())) {
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setVisibility(View.GONE);
            } else if ("1".equals(bean.getStatus())) {
                holder.ivStatus.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("已发送");
            } else if ("5".equals(bean.getStatus())) {
                holder.ivStatus.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("待管理员审核");
            }

        }
        holder.rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenr != null) {
                    mListenr.onClickMore();
                }
            }
        });

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenr != null) {
                    mListenr.onItemClick(bean);
                }
            }
        });

        holder.ivStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListenr != null) {
                    mListenr.onAddFamilyClick(position);
                }
            }
        });
        holder.tvName.setText(bean.getMobileName());
        holder.tvNickName.setText("昵称:" + bean.getUserName());
        // The avatar is loaded through the shared LoadResourceHelper instance into the portrait
        // view.
        LoadResourceHelper.getIntence().loadAvatar(mContext, bean.getAvatar(), holder.ivPortrait);
    }

    @Override
    protected int getDataViewType(int position) {
        if (mRegisterDatas != null) {
            if (position < mRegisterDatas.size()) {
                return 0;
            } else if (mUnRegisterDatas != null) {
                return 1;
            }
        } else if (mUnRegisterDatas != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Caches the views of a registered row so binding does no repeated lookups.
     */
    public static class TeleRegisterViewHolder extends BaseViewHolder {
        LinearLayout rlDecoration;
        RelativeLayout rlMore;
        ImageView ivPortrait;
        TextView tvName;
        TextView tvNickName;
        ImageView ivStatus;
        TextView tvStatus;
        View underline;
        View content;

        public TeleRegisterViewHolder(View itemView) {
            super(itemView);
            rlDecoration = itemView.findViewById(R.id.rl_decoration);
            rlMore = itemView.findViewById(R.id.rl_more);
            ivPortrait = itemView.findViewById(R.id.iv_portrait);
            tvName = itemView.findViewById(R.id.tv_homeName);
            tvNickName = itemView.findViewById(R.id.tv_nickName);
            ivStatus = itemView.findViewById(R.id.iv_status);
            tvStatus = itemView.findViewById(R.id.tv_status);
            underline = itemView.findViewById(R.id.underline);
            content = itemView.findViewById(R.id.rl_item);
        }
    }

    /**
     * Caches the views of an unregistered row. The content view is looked up but never bound in
     * this adapter.
     */
    public static class TeleUnRegisterViewHolder extends BaseViewHolder {
        TextView tvPinyinDecoration;
        TextView tvName;
        TextView tvContactInvite;
        View underline;
        View content;

        public TeleUnRegisterViewHolder(View itemView) {
            super(itemView);
            tvPinyinDecoration = itemView.findViewById(R.id.tv_pinyinDecoration);
            tvName = itemView.findViewById(R.id.tv_homeName);
            tvContactInvite = itemView.findViewById(R.id.tv_invitation);
            underline = itemView.findViewById(R.id.underline);
            content = itemView.findViewById(R.id.rl_item);
        }
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The listener may be replaced or set to null at any time; each click handler reads it when
     * the click happens.
     */
    public void setOnAddFamilyListener(onAddFamilyClickListener listener) {
        this.mListenr = listener;
    }

    /**
     * Callbacks for the more area, the add icon, the invite button and a tap on the registered row
     * body.
     */
    public interface onAddFamilyClickListener {
        void onClickMore();

        void onAddFamilyClick(int postion);

        void onInviteFamilyClick(HomeBoxContactBean bean, int postion);

        void onItemClick(HomeBoxContactBean bean);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


}
