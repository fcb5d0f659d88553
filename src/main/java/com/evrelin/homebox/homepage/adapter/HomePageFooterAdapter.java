/*
 * Wraps another RecyclerView adapter and appends a footer row after its items when the footer is
 * enabled and the wrapped adapter is not empty. Every position before the footer maps one to one
 * onto the wrapped adapter, so view types, binding and lifecycle calls pass straight through.
 * Observer registration is forwarded too. As a result, notifications from the wrapped adapter
 * reach RecyclerView directly, while this adapter's own notify calls reach no observer. Tapping
 * the footer calls the listener's onUploadMoreClick.
 */
package com.evrelin.homebox.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.FooterHomepageUploadMoreBinding;
import com.evrelin.homebox.homepage.view.PagerHolder;

import java.util.List;

public class HomePageFooterAdapter extends RecyclerView.Adapter {
    /**
     * This value must not equal any view type of the wrapped adapter, or onCreateViewHolder would
     * build a footer for a wrapped item.
     */
    private static final int TYPE_FOOTER = 196432;

    private RecyclerView.Adapter mAdapter;
    // 设置是否显示footer
    private boolean mShowFooter;
    private OnUploadMoreClickListener mListener;

    public HomePageFooterAdapter(RecyclerView.Adapter adapter,OnUploadMoreClickListener listener) {
        this.mAdapter = adapter;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.footer_homepage_upload_more, parent, false);
            return new HomePageFooterHolder(v);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * @param holder RecyclerView.ViewHolder
     * @param pos    显示的位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // 判断是否是最后一个footer
        int type = getItemViewType(pos);
        if (type == TYPE_FOOTER) {
            onBindFooterViewHolder((HomePageFooterHolder) holder);
        } else {
            // Positions pass through unchanged, because the footer only ever occupies the last
            // slot.
            mAdapter.onBindViewHolder(holder, pos);
        }
    }

    private void onBindFooterViewHolder(HomePageFooterHolder holder) {
        // The click listener is reattached on every bind; with a null listener a tap does nothing.
        holder.mBinding.layoutUoloadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onUploadMoreClick();
                }
            }
        });
    }



    @Override
    public int getItemViewType(int position) {
        // The footer sits at the last position; with 5 wrapped items and the footer on, position 5
        // is the footer and positions 0 to 4 go to the wrapped adapter.
        if (showFooter() && (position == getItemCount() - 1)) {
            return TYPE_FOOTER;
        }
        return mAdapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Adds one row when the footer is enabled and the wrapped adapter has items. For
        // example, 5 items gives 6 rows, with the footer at position 5.
        int count = mAdapter.getItemCount();
        if (count == 0 || !isShowFooter()) {
            return count;
        } else {
            return count + 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            // The base implementation forwards to onBindViewHolder(holder, position), so a footer
            // bind with payloads ends up in onBindFooterViewHolder.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            mAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Only the wrapped adapter receives the stable-id setting.
        mAdapter.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The footer holds nothing to release, so only wrapped holders are forwarded.
        if (holder instanceof HomePageFooterHolder) {

        } else {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof HomePageFooterHolder) {
            return super.onFailedToRecycleView(holder);
        }
        return mAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof HomePageFooterHolder) {
            super.onViewAttachedToWindow(holder);
        } else {
            mAdapter.onViewAttachedToWindow(holder);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof HomePageFooterHolder) {
            super.onViewDetachedFromWindow(holder);
        } else {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Observers go to the wrapped adapter, so its notify calls reach RecyclerView with
        // positions that already match this adapter's rows.
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        mAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }



    /**
     * 判断是否显示footer
     */
    private boolean showFooter() {
        // This uses the same two conditions as getItemCount, so the footer type is returned
        // exactly when the extra row exists.
        return isShowFooter() && mAdapter.getItemCount() > 0;
    }


    public void setShowFooter(boolean show) {
        this.mShowFooter = show;
        // Notifying the wrapped adapter is what reaches RecyclerView, because observers are
        // registered there rather than on this adapter.
        mAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    public boolean isShowFooter() {
        return mShowFooter;
    }



    /**
     * The page-in and page-out callbacks are left empty, since the footer has no page behavior.
     */
    private class HomePageFooterHolder extends RecyclerView.ViewHolder implements PagerHolder {
        FooterHomepageUploadMoreBinding mBinding;
        public HomePageFooterHolder(View itemView) {
            super(itemView);
            // The binding gives access to the layout's views, such as the upload-more area used in
            // onBindFooterViewHolder.
            mBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onPageIn() {

        }

        @Override
        public void onPageOut() {

        }
    }

    public interface OnUploadMoreClickListener{
        void onUploadMoreClick();
    }

}
