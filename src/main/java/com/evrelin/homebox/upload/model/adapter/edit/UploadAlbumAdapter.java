/*
 * Binds a grid of media picked for upload. Each row shows a thumbnail loaded from the item's file
 * path, a video badge with its size for videos, and a delete button while delete mode is on. When
 * the last item's name equals the placeholder literal, it is drawn as an add tile; tapping it
 * calls onSelectMedia, while tapping any other item goes to OnItemClickListener. A long press on
 * any row flips the shared isLongClick flag and rebinds every row, so all delete buttons appear or
 * hide together. Pressing a delete button removes that item and then reports its position through
 * onDelete.
 */
package com.evrelin.homebox.upload.model.adapter.edit;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.LoadResourceHelper;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.upload.album.utils.FileUtils;
import com.evrelin.homebox.upload.album.utils.ScreenUtils;

import java.util.List;

/**
 * desc   :相册适配器
 */
public class UploadAlbumAdapter<T extends Media> extends RecyclerView.Adapter<ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The list passed to the constructor is stored by reference, so updateView and delete also
     * change the caller's list.
     */
    private List<T> mData;
    public OnItemClickListener<T> mOnItemClickListener;
    public onClickEyeListener<T> mOnClickEyeListener;
    /**
     * Delete mode for the whole grid. A long press on any row toggles it, and isShowDelete reads
     * it on each bind.
     */
    private boolean isLongClick = false;
    private FileUtils fileUtils;

    public UploadAlbumAdapter(List<T> data, Context context) {
        mData = data;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        fileUtils = new FileUtils();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_upload_album, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final T media = mData.get(position);
        // Listeners are set again on every bind because they capture this position. Changes made
        // through delete and updateView call notifyDataSetChanged, which rebinds the rows and so
        // refreshes the captured positions.
        setListener(holder, position);
        showAlbum(holder, position, media);
        isShowDelete(holder, position, media);
        showPermission(holder, position, media);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * 显示访问模式
     */
    private void showPermission(ViewHolder holder, int position, T media) {

        // The add tile is recognised only when it is the last item and carries the placeholder
        // name. isShowDelete, showAlbum and the click listener use the same test.
        if (position == getItemCount() - 1 && StringUtil.equals(media.name, "这是添加按钮")) {
            holder.eye.setVisibility(View.GONE);
        } else {
            // The eye icon is hidden in both branches. For ordinary items the drawable is still
            // chosen: closed eye when visitType is 0, open eye otherwise.
            holder.eye.setVisibility(View.GONE);
            if (media.visitType == 0) {
                holder.eye.setImageResource(R.drawable.ic_close_eye);
            } else {
                holder.eye.setImageResource(R.drawable.ic_open_eye);
            }
        }

    }

    /**
     * 是否显示删除按钮
     */
    private void isShowDelete(ViewHolder holder, int position, T media) {
        if (position == getItemCount() - 1 && StringUtil.equals(media.name, "这是添加按钮")) {
            holder.delete.setVisibility(View.GONE);
        } else {
            if (isLongClick) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示相片
     */
    private void showAlbum(ViewHolder holder, int position, T media) {
        // The width fills the column and the height is getItemWidth(), so tiles are roughly
        // square. The size is set on every bind because a recycled view may come from any
        // position.
        holder.itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemWidth()));
        if (position == getItemCount() - 1 && StringUtil.equals(media.name, "这是添加按钮")) {
            holder.picture.setImageResource(R.drawable.add_album);
            holder.eye.setVisibility(View.GONE);
            holder.video.setVisibility(View.GONE);
            holder.videoInfo.setVisibility(View.GONE);
        } else {
            // media.path is treated as a local file path and turned into a file URI for the image
            // loader.
            Uri uri = Uri.parse("file://" + media.path);
            LoadResourceHelper.getIntence().loadImage(mContext, uri, holder.picture);
            // mediaType 3 is a video
            if (media.mediaType == 3) {
                holder.video.setVisibility(View.VISIBLE);
                holder.videoInfo.setVisibility(View.VISIBLE);
                holder.videoSize.setText(fileUtils.getSizeByUnit(media.size));
            } else {
                holder.video.setVisibility(View.GONE);
                holder.videoInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据分页设置每个itemView多宽
     */
    private int getItemWidth() {
        // Integer division gives the column width, then the span count is subtracted as spacing.
        // With a 1080-pixel screen and a span count of 4, this is 1080 / 4 - 4 = 266.
        int width = ScreenUtils.getScreenWidth(mContext) / PickerConfig.GridSpanCount - PickerConfig.GridSpanCount;
        return width;
    }

    /**
     * This only notifies the RecyclerView; mData is not touched here, so the caller must already
     * have removed the item from the list.
     */
    public void remove(int position) {
        notifyItemRemoved(position);
    }

    protected void setListener(final ViewHolder viewHolder, final int position) {

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // delete runs before onDelete, so the listener sees the list already shortened.
                // onDelete is called even when delete removed nothing.
                delete(position);
                if (mOnClickEyeListener != null) {
                    mOnClickEyeListener.onDelete(position);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Media media = mData.get(position);
                if (position == getItemCount() - 1 && StringUtil.equals(media.name, "这是添加按钮")) {
                    if (mOnClickEyeListener != null) {
                        mOnClickEyeListener.onSelectMedia();
                    }
                } else {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
                    }
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The flag flips before the rebind so that every row's delete button reflects the
                // new mode. A second long press turns it off again.
                isLongClick = !isLongClick;
                showDeleteButton();

                if (mOnItemClickListener != null) {
                    // Here the holder's current position is read rather than the captured one. The
                    // listener's return value decides whether the long press is consumed; without
                    // a listener, false is returned.
                    int position = viewHolder.getPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
                }
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public void setOnClickEyeListener(onClickEyeListener itemClickEyeListener) {
        this.mOnClickEyeListener = itemClickEyeListener;
    }

    /**
     * Replaces the contents of the existing list in place. A null argument keeps the current items
     * but still refreshes all rows.
     */
    public void updateView(List<T> data) {
        if (null != data) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 显示长按后效果
     */
    private void showDeleteButton() {
        notifyDataSetChanged();
    }

    /**
     * 删除图片
     */
    private void delete(int position) {
        // Positions past the end and a null list are ignored. An item with the placeholder name is
        // never removed.
        if (null == mData || mData.size() <= position) return;
        Media media = mData.get(position);
        if (!StringUtil.equals(media.name, "这是添加按钮")) {
            // Removal is by object rather than by index, so the first element that equals media is
            // the one removed.
            mData.remove(media);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T entity, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, T entity, int position);
    }

    /**
     * Callbacks for deletion and for the add tile. onDelete receives the position the item had
     * before it was removed.
     */
    public interface onClickEyeListener<T> {

        void onClickEye(View view, RecyclerView.ViewHolder viewHolder, T entity, int position, int state);

        void onDelete(int position);

        void onSelectMedia();
    }
}
