/*
 * Adapter for the upload grid, holding the media shown and a separate selection list in which
 * items are matched by file path. Binding shows selection through a mask and a check icon. Tapping
 * the check toggles the item, with adds held to a count and a size limit, and tapping the image
 * passes the item to the click listener. setSelectAll replaces the whole selection and tells the
 * select-all listener, while updateSelectAdapter swaps in a list that comes back from preview.
 */
package com.evrelin.homebox.login.register.view;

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

import com.evrelin.homebox.R;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.entity.Media;
import com.evrelin.homebox.upload.album.utils.FileUtils;
import com.evrelin.homebox.upload.album.utils.ScreenUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 选择图片界面的网格列表适配器
 */
public class LoginUploadGridAdapter extends RecyclerView.Adapter<LoginUploadGridAdapter.MyViewHolder> {

    /**
     * This list may be the caller's own list (from the constructor or updateSelectAdapter).
     * getSelectMedias returns this same instance, so callers see later toggles.
     */
    private ArrayList<Media> selectMedias = new ArrayList<>();

    ArrayList<Media> medias;
    Context context;
    FileUtils fileUtils = new FileUtils();
    /**
     * Both limits are checked only when a single item is added by tapping; setSelectAll ignores
     * them.
     */
    long maxSelect;
    long maxSize;

    public LoginUploadGridAdapter(ArrayList<Media> imageList, Context context, ArrayList<Media> selectMedias, int maxSelectCount, long maxSelectSize) {
        // A null argument keeps the empty default list; otherwise the caller's list is used as is
        // and changed in place.
        if (selectMedias != null){
            this.selectMedias = selectMedias;
        }
        this.maxSelect = maxSelectCount;
        this.maxSize = maxSelectSize;
        this.medias = imageList;
        this.context = context;
    }

    private int getItemWidth() {
        // Cell height: screen width divided by the span count, minus the span count in pixels. For
        // example, 1080 px with 4 columns gives 1080/4 − 4 = 266.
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

        Uri uri = Uri.parse("file://" + media.path);
        Glide.with(context).load(uri).into(holder.media_image);

        // Videos show the size badge, set from media.size. Other items show the GIF badge only
        // when the extension equals ".gif", ignoring case.
        if (media.mediaType == 3) {// 视频
            holder.gif_info.setVisibility(View.INVISIBLE);
            holder.media_video.setVisibility(View.VISIBLE);
            holder.video_info.setVisibility(View.VISIBLE);
            holder.textView_size.setText(fileUtils.getSizeByUnit(media.size));
        } else {// 图或GIF
            holder.media_video.setVisibility(View.INVISIBLE);
            holder.video_info.setVisibility(View.INVISIBLE);
            holder.gif_info.setVisibility((".gif".equalsIgnoreCase(media.extension) ? View.VISIBLE : View.INVISIBLE));
        }

        // A linear search by path on every bind; a negative result means not selected.
        int selectIndex = isSelect(media);
        if (selectIndex < 0) {
            holder.mask_view.setVisibility(View.INVISIBLE);
        } else {
            holder.mask_view.setVisibility(View.VISIBLE);
        }
        final Drawable drawableSelect = ContextCompat.getDrawable(context, R.drawable.seclect_all_pic_check_on);
        final Drawable drawableUnselected = ContextCompat.getDrawable(context, R.drawable.btn_unselected);
        if (selectIndex >= 0) {
            holder.check_image.setImageDrawable(drawableSelect);
        } else {
            holder.check_image.setImageDrawable(drawableUnselected);
        }

        holder.check_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Selection is looked up again at tap time, because it may have changed since this
                // cell was bound.
                int selectedIndex = isSelect(media);
                // With maxSelect 100 and 100 items selected, tapping an unselected item only shows
                // a toast, while tapping a selected one still removes it.
                if (selectMedias.size() >= maxSelect && selectedIndex < 0) {
                    Toast.makeText(context, context.getString(R.string.msg_amount_limit), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Like the count limit, this only blocks adding, so an item above maxSize that
                // setSelectAll added (it skips both limits) can still be removed.
                if (media.size > maxSize && selectedIndex < 0) {
                    String sizeStr = FileUtils.fileSize(maxSize);
                    Toast.makeText(context, context.getString(R.string.msg_size_limit) + sizeStr, Toast.LENGTH_LONG).show();
                    return;
                }
                // The cell's views are updated here directly, with no notify call, so only this
                // cell redraws.
                if (selectedIndex >= 0) {
                    holder.mask_view.setVisibility(View.INVISIBLE);
                    holder.check_image.setImageDrawable(drawableUnselected);
                } else {
                    holder.mask_view.setVisibility(View.VISIBLE);
                    holder.check_image.setImageDrawable(drawableSelect);
                }

                setSelectMedias(media);
            }

        });

        holder.media_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is always null here, so listeners must not rely on it.
                mOnItemClickListener.onItemClick(view, media, null);
            }
        });
    }

    public void setSelectAll(boolean isSelectAll) {
        if (isSelectAll) {
            // Every shown item is selected, whatever its count or size, and the listener runs
            // before the grid redraws.
            selectMedias.clear();
            selectMedias.addAll(medias);
        } else {
            selectMedias.clear();
        }
        if (mOnSelectAllListener != null) {
            mOnSelectAllListener.onSelectAll();
        }
        notifyDataSetChanged();
    }

    /**
     * 判断该图片是否被选中了
     *
     * @param media
     * @return 如果被选中就返回该图片在集合里面的索引位置
     */
    public int isSelect(Media media) {
        if (selectMedias.size() <= 0) return -1;
        for (int i = 0; i < selectMedias.size(); i++) {
            // Matching is by path, so two Media objects with the same path count as one, and the
            // first match's index is returned.
            if (selectMedias.get(i).path.equals(media.path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 从预览界面返回时更新列表
     */
    public void updateSelectAdapter(ArrayList<Media> selectMediaList) {
        if (selectMediaList != null) {
            // A null list keeps the current selection, but the grid still refreshes.
            selectMedias = selectMediaList;
        }
        notifyDataSetChanged();
    }

    public void updateAdapter(ArrayList<Media> images) {
        // The selection is left as it is, so selected items missing from the new list stay in
        // getSelectMedias.
        medias = images;
        notifyDataSetChanged();
    }

    /***********************************************************************************************
     * onRecyclerViewItemClickListener
     */

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, Media media, ArrayList<Media> selectMedias);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /***********************************************************************************************
     * selectMedias
     */

    public ArrayList<Media> getSelectMedias() {
        return selectMedias;
    }

    public void setSelectMedias(Media media) {
        int selectIndex = isSelect(media);
        // Toggles: the item is added when absent and removed by its found index when present.
        if (selectIndex == -1) {
            selectMedias.add(media);
        } else {
            selectMedias.remove(selectIndex);
        }
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    /***********************************************************************************************
     * MyViewHolder
     */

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
            // Each cell fills its column's width and is getItemWidth() pixels tall.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemWidth()));
        }

    }

    /***********************************************************************************************
     * onSelectAllListener
     */

    private onSelectAllListener mOnSelectAllListener;

    public interface onSelectAllListener {
        void onSelectAll();
    }

    public void setOnSelectAllListener(onSelectAllListener listener) {
        this.mOnSelectAllListener = listener;
    }

}
