/*
 * Shows local pictures and videos in a fixed-height grid and keeps the user's pick in
 * selectMedias, a list shared by reference with whoever passed it in or reads it back.
 * onBindViewHolder draws each cell from that list, looking items up by path with isSelect. The
 * check-mark click enforces the count and size limits, toggles the item through setSelectMedias
 * and then reports the whole selection to the item listener. setSelectAll, updateSelectAdapter and
 * updateAdapter change the data and redraw the grid, while modifySelectedMedias only refills the
 * list, so a redraw must follow it for the cells to match.
 */
package com.evrelin.homebox.upload.album.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrelin.homebox.R;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.upload.album.utils.FileUtils;
import com.evrelin.homebox.upload.album.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * The picker's grid of local media. The check mark toggles the selection (matched by path,
 * limited by count and size); tapping the picture asks for a preview.
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MyViewHolder> {

    /**
     * Starts empty; the constructor and updateSelectAdapter swap in the caller's own list, so
     * later adds and removes here change that list too.
     */
    private ArrayList<Media> selectMedias = new ArrayList<>();
    private ArrayList<Media> medias;
    private final Context context;
    private final FileUtils fileUtils = new FileUtils();
    private final long maxSelect;
    private final long maxSize;

    public MediaGridAdapter(ArrayList<Media> list, Context context, ArrayList<Media> select, int max, long maxSize) {
        if (select != null) {
            this.selectMedias = select;
        }
        this.maxSelect = max;
        this.maxSize = maxSize;
        this.medias = list;
        this.context = context;
    }

    /**
     * Screen width split by the span count, less the span count, using integer division: a
     * 1080-pixel screen and a span of 4 give 1080 / 4 - 4 = 266. MyViewHolder uses it as each
     * cell's height.
     */
    private int getItemWidth() {
        return (ScreenUtils.getScreenWidth(context) / PickerConfig.GridSpanCount) - PickerConfig.GridSpanCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_view_item, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Media media = medias.get(position);
        Glide.with(context).load(Uri.parse("file://" + media.path)).into(holder.media_image);

        // Type 3 shows the video icon, the video badge and the formatted size; any other type
        // hides them and shows the gif badge only for a .gif extension, compared ignoring case.
        if (media.mediaType == 3) {
            holder.gif_info.setVisibility(View.INVISIBLE);
            holder.media_video.setVisibility(View.VISIBLE);
            holder.video_info.setVisibility(View.VISIBLE);
            holder.textView_size.setText(fileUtils.getSizeByUnit(media.size));
        } else {
            holder.media_video.setVisibility(View.INVISIBLE);
            holder.video_info.setVisibility(View.INVISIBLE);
            holder.gif_info.setVisibility(".gif".equalsIgnoreCase(media.extension) ? View.VISIBLE : View.INVISIBLE);
        }

        final Drawable drawableSelect = ContextCompat.getDrawable(context, R.drawable.seclect_all_pic_check_on);
        final Drawable drawableUnselected = ContextCompat.getDrawable(context, R.drawable.btn_unselected);
        // Recomputed on every bind from the shared list, because recycled holders keep the mask
        // and check image of the cell they last showed.
        boolean selected = isSelect(media) >= 0;
        holder.mask_view.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.check_image.setImageDrawable(selected ? drawableSelect : drawableUnselected);

        holder.check_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedIndex = isSelect(media);
                // Both limits are checked only when the tap would add (index below 0), so removing
                // always works: with maxSelect 9 and nine picked, tapping a tenth shows the amount
                // toast, while tapping a picked one removes it.
                if (selectMedias.size() >= maxSelect && selectedIndex < 0) {
                    Toast.makeText(context, context.getString(R.string.msg_amount_limit), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (media.size > maxSize && selectedIndex < 0) {
                    Toast.makeText(context, context.getString(R.string.msg_size_limit) + FileUtils.fileSize(maxSize), Toast.LENGTH_LONG).show();
                    return;
                }
                // The cell is flipped from the index taken before the toggle, so it shows the new
                // state without waiting for a rebind.
                holder.mask_view.setVisibility(selectedIndex >= 0 ? View.INVISIBLE : View.VISIBLE);
                holder.check_image.setImageDrawable(selectedIndex >= 0 ? drawableUnselected : drawableSelect);
                setSelectMedias(media);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, media, selectMedias);
                }
            }
        });

        holder.media_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPreviewListener != null) {
                    // The position is looked up in the current list when tapped, not taken from
                    // the bind, and is -1 if that list no longer holds the item.
                    mOnPreviewListener.onPreview(media, medias.indexOf(media));
                }
            }
        });
    }

    public void setSelectAll(boolean isSelectAll) {
        // Clears first, so passing false leaves nothing picked; with true, items are taken in grid
        // order, oversized ones are skipped and nothing more is added once maxSelect is reached.
        selectMedias.clear();
        if (isSelectAll) {
            // Within the same count and size limits as a single pick.
            for (Media media : medias) {
                if (selectMedias.size() < maxSelect && media.size <= maxSize) {
                    selectMedias.add(media);
                }
            }
        }
        if (mOnSelectAllListener != null) {
            // The listener runs before the grid is redrawn.
            mOnSelectAllListener.onSelectAll();
        }
        notifyDataSetChanged();
    }

    /**
     * @return the index of the media in the selection, or -1
     */
    public int isSelect(Media media) {
        for (int i = 0; i < selectMedias.size(); i++) {
            if (selectMedias.get(i).path.equals(media.path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes the selection back from the preview screen.
     */
    public void updateSelectAdapter(ArrayList<Media> select) {
        if (select != null) {
            // The given list becomes the selection itself; null keeps the current one, but the
            // grid is redrawn either way.
            selectMedias = select;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection's contents with the given medias, keeping the same list object.
     */
    public void modifySelectedMedias(ArrayList<Media> select) {
        // Keeps the same list object, so any holder of it sees the new contents; it does not
        // redraw, so a notifyDataSetChanged or updateAdapter call must follow for the grid to show
        // the change.
        selectMedias.clear();
        selectMedias.addAll(select);
    }

    public void updateAdapter(ArrayList<Media> list) {
        // The selection is left as it is and still matches the new items by path.
        this.medias = list;
        notifyDataSetChanged();
    }

    public ArrayList<Media> getSelectMedias() {
        return selectMedias;
    }

    public void setSelectMedias(Media media) {
        // Toggles without checking any limit; the limits are enforced only in the check-mark click
        // and in setSelectAll.
        int index = isSelect(media);
        if (index == -1) {
            selectMedias.add(media);
        } else {
            selectMedias.remove(index);
        }
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Media data, ArrayList<Media> selectMediaList);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private OnPreviewListener mOnPreviewListener;

    public interface OnPreviewListener {
        void onPreview(Media media, int position);
    }

    public void setPreviewListener(OnPreviewListener listener) {
        this.mOnPreviewListener = listener;
    }

    private onSelectAllListener mOnSelectAllListener;

    public interface onSelectAllListener {
        void onSelectAll();
    }

    public void setOnSelectAllListener(onSelectAllListener listener) {
        this.mOnSelectAllListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView media_image;
        public ImageView media_video;
        public ImageView check_image;
        public View mask_view;
        public RelativeLayout video_info;
        public RelativeLayout gif_info;
        public TextView textView_size;

        public MyViewHolder(View view) {
            super(view);
            media_image = view.findViewById(R.id.media_image);
            media_video = view.findViewById(R.id.media_video);
            check_image = view.findViewById(R.id.check_image);
            mask_view = view.findViewById(R.id.mask_view);
            video_info = view.findViewById(R.id.video_info);
            gif_info = view.findViewById(R.id.gif_info);
            textView_size = view.findViewById(R.id.textView_size);
            // Width fills the column; the height is set from getItemWidth for every new holder.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemWidth()));
        }
    }
}
