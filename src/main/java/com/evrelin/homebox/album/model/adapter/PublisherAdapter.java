/*
 * Binds a list of publisher entries into rows that each show a name, a round avatar and a
 * selection cover, with row 0 always showing a fixed label in place of its entry's name. Rows are
 * inflated in onCreateViewHolder, which also attaches click and long-click listeners once per
 * holder. showPublisher then fills each row on every bind. The item listener set through
 * setOnItemClickListener receives the entry and its current position, and updateView refills the
 * shared list and redraws every row.
 */
package com.evrelin.homebox.album.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.album.model.PublisherInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PublisherAdapter<T> extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference. Binding casts it to ArrayList<PublisherInfo>, so it
     * must be an ArrayList holding PublisherInfo entries.
     */
    private List<T> mData;

    private Context mContext;


    public PublisherAdapter(List<T> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_publisher, parent, false);
        PublisherViewHolder holder = new PublisherViewHolder(view);
        setListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // A wrong list type or an out-of-range position throws inside showPublisher. The
            // exception is printed, and the row keeps whatever it showed before.
            showPublisher((PublisherViewHolder) holder, position, (ArrayList<PublisherInfo>) mData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    private void showPublisher(PublisherViewHolder holder, int position, ArrayList<PublisherInfo> data) {
        // The selected index comes from each row's own entry. For example, if entry 2 stores
        // selectPosition 2, row 2 is highlighted, but if entry 3 stores 2, row 3 is not.
        PublisherInfo publisherInfo = data.get(position);
        String publisherName = publisherInfo.getUserName();
        String publisherHeader = publisherInfo.getAvatar();

        int selectPosition = publisherInfo.getSelectPosition();
        // Row 0 ignores its entry's name and avatar, and its image is only ever a solid colour set
        // below.
        if (position == 0) {
            holder.publisherNameTv.setText("全部");
        } else {
            holder.publisherNameTv.setText(publisherName);

            // Null or empty avatar text falls back to the bundled default header image.
            if (!TextUtils.isEmpty(publisherHeader)) {
                Glide.with(mContext)
                        .load(publisherHeader)
                        .into(holder.publisherIv);
            } else {
                Glide.with(mContext)
                        .load(R.mipmap.header)
                        .into(holder.publisherIv);
            }

        }

        // Selected rows other than 0 show the coloured cover on top of the avatar. Row 0 hides the
        // cover and recolours its own image instead.
        if (position == selectPosition) {
            holder.coverLayout.setVisibility(View.VISIBLE);
            holder.coverLayout.setImageResource(R.color.color_3699FF);

            if (position == 0) {
                holder.coverLayout.setVisibility(View.INVISIBLE);
                holder.publisherIv.setImageResource(R.color.color_3699FF);
            }

        } else {

            if (position == 0) {
                holder.publisherIv.setImageResource(R.color.color_858DA1);
            }
            holder.coverLayout.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * 这里删除一个item
     *
     * @param position
     */
    public void remove(int position) {
        // This only notifies RecyclerView. The entry must already be gone from mData, because this
        // method leaves the list as it is and getItemCount reads its size.
        notifyItemRemoved(position);
    }


    /**
     * This runs once per holder at creation. The listeners read the holder's position at click
     * time, so they stay correct after rows move or are rebound.
     */
    protected void setListener(final ViewGroup parent, final PublisherViewHolder viewHolder, int viewType) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
    }

    /**
     * item点击事件接口
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {

        void onItemClick(View view, RecyclerView.ViewHolder holder, T data, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T data, int position);
    }

    /**
     * While this is null, clicks do nothing and long clicks return false, leaving the event
     * unconsumed.
     */
    public OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * 更新数据
     *
     * @param data
     */
    public void updateView(List<T> data) {
        // Null data keeps the current list but still redraws every row.
        if (null != data) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
}
