/*
 * Displays NoticeDto items from a PagedList through data binding, one item_notification row per
 * notice. Diffing uses noticeId for identity and equals for content, so a reloaded list rebinds
 * only the rows that changed. Each row's agree and ignore buttons pass the tapped view and the row
 * position to a single OnItemClickListener, which tells the two buttons apart by view id.
 */
package com.evrelin.homebox.interaction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.databinding.ItemNotificationBinding;
import com.evrelin.homebox.network.model.noticelist.NoticeDto;

public class NotificationAdapter extends PagedListAdapter<NoticeDto, NotificationAdapter.VH> {
    private OnItemClickListener mOnItemClickListener = null;
    public NotificationAdapter() {
        // The diff callback lets PagedListAdapter compare the old and new lists after a reload.
        this(new DiffUtil.ItemCallback<NoticeDto>() {
            @Override
            public boolean areItemsTheSame(@NonNull NoticeDto oldItem, @NonNull NoticeDto newItem) {
                // Rows count as the same item when their notice ids match. The ids are compared
                // with equals, so noticeId has to be non-null.
                return oldItem.getNoticeId().equals(newItem.getNoticeId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull NoticeDto oldItem, @NonNull NoticeDto newItem) {
                // Rows with the same identity are rebound only when equals reports a content
                // change.
                return oldItem.equals(newItem);
            }
        });
    }

    protected NotificationAdapter(@NonNull DiffUtil.ItemCallback<NoticeDto> diffCallback) {
        super(diffCallback);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        // With placeholders enabled, getItem returns null for rows that are not loaded yet, and
        // the binding then receives a null model.
        NoticeDto data = getItem(position);
        ItemNotificationBinding mBinding = (ItemNotificationBinding) holder.mBinding;
        mBinding.setModel(data);
        // Example: with 20 rows, only position 19 gets isLast set to true.
        mBinding.setIsLast(position == (getItemCount() -1));

        holder.agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setmOnItemClickListener has to
                // run before the first tap. The fragment does this in initViews.
                mOnItemClickListener.onItemClick(view, position);
            }
        });

        holder.ignore_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });
    }

    public static class VH extends RecyclerView.ViewHolder {

        ItemNotificationBinding mBinding;
        TextView agree_tv;
        TextView ignore_tv;

        public VH(@NonNull View itemView) {
            super(itemView);
            // The binding attaches to the already inflated row, and the two buttons are also kept
            // as direct references for the click listeners.
            mBinding = DataBindingUtil.bind(itemView);
            agree_tv = itemView.findViewById(R.id.agree_tv);
            ignore_tv = itemView.findViewById(R.id.ignore_tv);
        }
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
