/*
 * Renders UploadResource rows for a RecyclerView from the adapter's own list, which updateView
 * replaces wholesale before redrawing every row. bind sets the target-home label, loads a
 * thumbnail through Glide with a mipmap fallback, and sets the status text, colour and button
 * visibility from the record's state. setListener wires the delete and re-upload buttons to
 * OnUploadClickListener, and the row click and long click to OnItemClickListener. Each click
 * checks its listener for null at click time, so listeners can be set after binding.
 */
package com.evrelin.homebox.upload.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.database.model.UploadResource;
import com.evrelin.homebox.upload.model.adapter.upload.UploadManageViewHolder;
import com.evrelin.homebox.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class NewUploadManageAdapter extends RecyclerView.Adapter {
    /**
     * This list is owned by the adapter. updateView copies element references into it rather than
     * keeping the caller's list.
     */
    private List<UploadResource> mData = new ArrayList<>();
    /**
     * These are public and also have setters. They are read when a click happens, not when a row
     * is bound.
     */
    public OnUploadClickListener<UploadResource> mOnUploadClickListener;
    public OnItemClickListener<UploadResource> mOnItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upload_manage_list, parent, false);
        return new UploadManageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception from the cast, the index lookup or binding is printed. The recycled row
        // then keeps whatever its previous binding showed.
        try {
            UploadManageViewHolder uploadManageViewHolder = (UploadManageViewHolder) holder;
            UploadResource resourceBean = mData.get(position);
            bind(uploadManageViewHolder, resourceBean);
            setListener(uploadManageViewHolder, resourceBean, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bind(@NonNull UploadManageViewHolder
                              holder, @NonNull UploadResource resourceBean) {
        final Context context = holder.itemView.getContext();

        String homeName = resourceBean.getHomeName();
        holder.familyName.setText("上传到" + homeName);

        // The URI is built from the record's media type and id. A null URI falls back to the
        // header mipmap placeholder.
        Uri mediaUri = Utils.getMediaUri(resourceBean.getMediaType(), resourceBean.getMediaId());
        if (mediaUri != null) {
            Glide.with(context).load(mediaUri).into(holder.picture);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(R.mipmap.header)
                    .into(holder.picture);
        }

        int state = resourceBean.getState();
        // progress only appears in the uploading state, so 42 is shown as "正在上传42%".
        int progress = resourceBean.getProgress();
        // 0: waiting, 1: uploading, 2: failed
        switch (state) {
            case UploadResource.STATE_WAIT_UPLOAD:
                holder.uploadStatus.setTextColor(AppUtils.getColor(context, R.color.color_59637E));
                holder.uploadStatus.setText("等待上传");
                holder.delete.setVisibility(View.INVISIBLE);
                holder.reUploadLayout.setVisibility(View.INVISIBLE);
                break;
            case UploadResource.STATE_UPLOADING:
                holder.uploadStatus.setTextColor(AppUtils.getColor(context, R.color.color_59637E));
                holder.uploadStatus.setText("正在上传" + progress + "%");
                holder.delete.setVisibility(View.INVISIBLE);
                holder.reUploadLayout.setVisibility(View.INVISIBLE);
                break;
            // The failed state is the only one that shows the delete and re-upload controls.
            case UploadResource.STATE_UPLOAD_FAIL:
                holder.uploadStatus.setTextColor(AppUtils.getColor(context, R.color.color_972A1B));
                holder.uploadStatus.setText("上传失败");
                holder.delete.setVisibility(View.VISIBLE);
                holder.reUploadLayout.setVisibility(View.VISIBLE);
                break;
            // Any other state leaves the text, colour and visibility exactly as the recycled
            // holder last had them.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * This only posts a removal notification and does not change mData. The caller must keep the
     * data and item count consistent with it.
     */
    public void remove(int position) {
        notifyItemRemoved(position);
    }

    /**
     * position is captured at bind time. Delete passes the resourceBean bound with it, while the
     * other three listeners look the item up again with mData.get(position) when clicked.
     */
    protected void setListener(final UploadManageViewHolder viewHolder, final UploadResource resourceBean, final int position) {
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NewUploadManageAdapter.this.mOnUploadClickListener != null) {
                    NewUploadManageAdapter.this.mOnUploadClickListener.deleteUpload(position, resourceBean);
                }
            }
        });
        viewHolder.reUploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUploadClickListener != null) {
                    // The record is re-read from mData at click time, using the position captured
                    // during binding.
                    mOnUploadClickListener.onReupload(position, mData.get(position));
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NewUploadManageAdapter.this.mOnItemClickListener != null) {
                    NewUploadManageAdapter.this.mOnItemClickListener.onItemClick(view, viewHolder, mData.get(position), position);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (NewUploadManageAdapter.this.mOnItemClickListener != null) {
                    // The listener's return value decides whether the long click is consumed.
                    // Without a listener, false lets it fall through.
                    return NewUploadManageAdapter.this.mOnItemClickListener.onItemLongClick(view, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
    }

    /**
     * This returns the adapter's live list, not a copy, so changing it without a notify call
     * desynchronises the view.
     */
    public List<UploadResource> getDatas() {
        return mData;
    }

    public void setOnUploadClickListener(OnUploadClickListener<UploadResource> onUploadClickListener) {
        this.mOnUploadClickListener = onUploadClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<UploadResource> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnUploadClickListener<T> {
        void onReupload(int cardPosition, T resourceBean);

        void deleteUpload(int cardPosition, T resourceBean);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T resourceBean, int cardPosition);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, T resourceBean, int cardPosition);
    }


    /**
     * A null argument simply empties the list. notifyDataSetChanged then rebinds every visible
     * row, with no per-item animation.
     */
    public void updateView(List<UploadResource> data) {
        mData.clear();
        if (null != data) {
            this.mData.addAll(data);
        }
        notifyDataSetChanged();
    }

}
