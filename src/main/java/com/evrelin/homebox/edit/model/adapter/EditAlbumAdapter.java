/*
 * Shows album resources as a grid of thumbnails, each with a video marker and a selection tick,
 * and keeps the list of selected resources. Binding casts the generic list to
 * ResourceListaxisResBean, sizes each cell from the screen width, loads the preview with Glide and
 * draws the tick from the selection list. Tapping the tick or the picture toggles that item in the
 * selection list, redraws its tick at once and then fires the select-all callback. Taps and long
 * presses on the row go to the item listener. Items are matched by getDynId, not by object
 * identity.
 */
package com.evrelin.homebox.edit.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.upload.album.activity.PickerConfig;
import com.evrelin.homebox.upload.album.adapter.MediaGridAdapter;
import com.evrelin.homebox.upload.album.utils.ScreenUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class EditAlbumAdapter<T> extends RecyclerView.Adapter {

	/**
	 * Backing list supplied by the caller. updateView clears and refills this same list, so the
	 * caller's list changes too. Binding and clicks cast it to a list of ResourceListaxisResBean,
	 * so it must hold those.
	 */
	private List<T> mData;
	private Context mContext;
	public OnItemClickListener<T> mOnItemClickListener;
	/**
	 * 选中的数据
	 */
	private ArrayList<ResourceListaxisResBean> selectMedias = new ArrayList<>();
	/**
	 * Optional. When set, it is called after every tap toggle and after setSelectAll, so the host
	 * learns that the selection changed.
	 */
	private MediaGridAdapter.onSelectAllListener mOnSelectAllListener;

	public EditAlbumAdapter( List<T> data, Context context) {
		this.mData = data;
		this.mContext = context;
	}

	/**
	 * The raw parameter type accepts any OnItemClickListener without checking that its T matches
	 * this adapter.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		View view = mInflater.inflate(R.layout.item_edit_album, parent, false);
		EditAlbumViewHolder viewHolder = new EditAlbumViewHolder(view);
		// Listeners are attached once per holder, not on every bind. Each one reads the holder's
		// position at click time, so it still points at the right item after the holder is
		// recycled.
		setListener(parent, viewHolder, viewType);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Any failure while casting or binding is printed and swallowed, which leaves the row as
		// it was last drawn.
		try {
			EditAlbumViewHolder viewHolder = (EditAlbumViewHolder) holder;
			ArrayList<ResourceListaxisResBean> resBeans = (ArrayList<ResourceListaxisResBean>) mData;
			showAlbum(viewHolder, position, resBeans);
			// Runs on every bind, so a recycled holder never keeps the tick of the item it showed
			// before.
			showSelected(viewHolder, position, resBeans);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showSelected(EditAlbumViewHolder viewHolder, int position, ArrayList<ResourceListaxisResBean> resBeans) {
		int index = isSelect(resBeans.get(position));
		viewHolder.select.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable
			.album_choose_checked : R.drawable.btn_unselected));
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	private void showAlbum(EditAlbumViewHolder viewHolder, int position, ArrayList<ResourceListaxisResBean> resBeans) {
		// The height is fixed to the computed column width, and the width fills the cell.
		viewHolder.itemView.setLayoutParams(new AbsListView.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, getItemWidth()));
		ResourceListaxisResBean resBean = resBeans.get(position);
		String type = resBean.getResType();

		// Type "0" shows only the picture. Type "2" also shows the video marker. Any other type
		// loads nothing and leaves the recycled holder's previous picture and marker visibility.
		if ("0".equals(type)) {
			String smallThumbPath = resBean.getResBPreviewUrl();
			viewHolder.video.setVisibility(View.GONE);
			Glide.with(mContext).load(smallThumbPath).into(viewHolder.picture);
		} else if ("2".equals(type)) {
			String smallThumbPath = resBean.getResBPreviewUrl();
			viewHolder.video.setVisibility(View.VISIBLE);
			Glide.with(mContext).load(smallThumbPath).into(viewHolder.picture);
		}
	}

	/**
	 * 获取item的宽度
	 */
	private int getItemWidth() {
		// Screen width is divided by the span count, and the span count is then subtracted as a
		// small gap. For example, a 1080-pixel screen and a span of 4 give 1080 / 4 - 4 = 266.
		// Integer division drops any remainder.
		return ScreenUtils.getScreenWidth(mContext) / PickerConfig.GridSpanCount_size - PickerConfig
			.GridSpanCount_size;
	}

	protected void setListener(final ViewGroup parent, final EditAlbumViewHolder viewHolder, final int viewType) {
		viewHolder.select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = viewHolder.getPosition();
				ResourceListaxisResBean resBeans = ((ArrayList<ResourceListaxisResBean>) mData).get(position);
				// index reflects the state before the toggle, so the drawable chosen is the
				// opposite of the current one. A selected item shows the empty box and an
				// unselected one shows the tick; setSelectMedias then makes the list match.
				int index = isSelect(resBeans);
				viewHolder.select.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable
					.btn_unselected : R.drawable.album_choose_checked));
				setSelectMedias(resBeans);
				
				if (mOnSelectAllListener != null) {
					mOnSelectAllListener.onSelectAll();
				}
			}
		});
		
		// Tapping the thumbnail toggles selection exactly as tapping the tick does.
		viewHolder.picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = viewHolder.getPosition();
				ResourceListaxisResBean resBeans = ((ArrayList<ResourceListaxisResBean>) mData).get(position);
				int index = isSelect(resBeans);
				viewHolder.select.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable
					.btn_unselected : R.drawable.album_choose_checked));
				setSelectMedias(resBeans);
				
				if (mOnSelectAllListener != null) {
					mOnSelectAllListener.onSelectAll();
				}
			}
		});

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = viewHolder.getPosition();
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, viewHolder, mData.get(position), position);
				}

			}
		});
		// Returns the listener's result, so the listener decides whether the long press is
		// consumed. Without a listener it returns false and the press is not consumed.
		viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				int position = viewHolder.getPosition();
				if (mOnItemClickListener != null) {
					return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
				}
				return false;
			}
		});

	}

	/**
	 * Only tells the RecyclerView that a row is gone. mData is not changed here, so the item must
	 * already have been removed from the backing list before this is called.
	 */
	public void remove(int position) {
		notifyItemRemoved(position);
	}

	public void updateView(List<T> medias) {
		// A null argument keeps the current data but still redraws every row.
		if (medias != null) {
			mData.clear();
			mData.addAll(medias);
		}
		notifyDataSetChanged();
	}

	/**
	 * Callbacks for a row tap and a long press, given the view, its holder, the item and its
	 * adapter position.
	 */
	public interface OnItemClickListener<T> {
		void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T t, int position);

		boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, T t, int position);
	}
	/**
	 * 判断是否选中列表
	 * @return -1表示没选中，大于等于0，表示选中的索引
	 */
	public int isSelect(ResourceListaxisResBean resBeans) {
		// Linear scan comparing getDynId with equals, so two bean objects with the same id count
		// as one item. It returns the first match's index; for example, selection [A, B] and a
		// bean with B's id give 1.
		if (selectMedias.size() <= 0) {
			return -1;
		}
		for (int i = 0; i < selectMedias.size(); i++) {
			if (selectMedias.get(i).getDynId().equals(resBeans.getDynId())) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * 设置选中的照片
	 */
	public void setSelectMedias(ResourceListaxisResBean medias) {
		// Toggles the item. An unselected item is appended at the end, and a selected one is
		// removed at its index. For example, starting from [], adding A gives [A], and calling
		// again with A gives [].
		int index = isSelect(medias);
		if (index == -1) {
			selectMedias.add(medias);
		} else {
			selectMedias.remove(index);
		}
	}
	/**
	 * 获取选中的集合
	 */
	public ArrayList<ResourceListaxisResBean> getSelectMedias() {
		// Returns the live list, not a copy, so the caller's changes alter the adapter's selection
		// and what isSelect reports.
		return selectMedias;
	}
	/**
	 * 全选
	 */
	public void setSelectAll(boolean isSelect) {
		// Selecting all replaces the selection with every item of mData in list order. Deselecting
		// empties it.
		if (isSelect) {
			selectMedias.clear();
			ArrayList<ResourceListaxisResBean> mediasList = (ArrayList<ResourceListaxisResBean>) mData;
			selectMedias.addAll(mediasList);
		} else {
			selectMedias.clear();
		}

		// A full redraw is needed because any tick may have changed. The listener is told only
		// after that.
		notifyDataSetChanged();
		if (mOnSelectAllListener != null) {
			mOnSelectAllListener.onSelectAll();
		}
	}
	/**
	 * Accepts MediaGridAdapter.onSelectAllListener, the type the callbacks in this adapter invoke.
	 */
	public void setOnSelectAllListener(MediaGridAdapter.onSelectAllListener onSelectAllListener) {
		this.mOnSelectAllListener = onSelectAllListener;
	}
	/**
	 * 全选回调接口
	 */
	public interface onSelectAllListener {
		void onSelectAll();
	}
}
