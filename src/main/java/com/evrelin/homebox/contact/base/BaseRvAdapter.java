/*
 * Generic list adapter that owns the data list mItems and offers add, replace, remove and reset
 * operations with matching RecyclerView notifications. A header view can occupy the first
 * mHeadSize positions. Binding attaches one shared click listener to each row's content view, or
 * to the whole item view when content is null, and stores the holder as that view's tag. On a tap,
 * the listener reads the holder back from the tag and reports its adapter position and item id to
 * the OnItemClickListener. Subclasses create and bind holders and may override getRvItemViewType.
 */
package com.evrelin.homebox.contact.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvAdapter.BaseViewHolder> {

	private static final int HEAD = -1;
	/**
	 * Set by setOnItemClickListener; while it is null, taps are dropped.
	 */
	public OnItemClickListener onItemClickListener;
	protected List<T> mItems = new ArrayList<>();
	protected LayoutInflater mInflater;
	protected Context mContext;
	protected int mHeadSize = 0;
	protected View mHeadView;
	/**
	 * One instance is created in the constructor and shared by all rows; it finds the tapped row
	 * through the view tag.
	 */
	private OnBaseClickListener onClickListener;

	public BaseRvAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		initListener();
	}

	private void initListener() {
		onClickListener = new OnBaseClickListener() {
			@Override
			public void onClick(int position, long itemId) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position, itemId);
				}
			}
		};
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	//设置数据
	public void setData(List<T> items) {
		if (items != null) {
			// The old count is read before clearing so the removal notice covers exactly the rows
			// that were there. The new rows are then announced as an insert starting at 0.
			int itemCount = this.mItems.size();
			this.mItems.clear();
			notifyItemRangeRemoved(0, itemCount);
			this.mItems.addAll(items);
			notifyItemRangeInserted(0, this.mItems.size());
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (mHeadView != null && position < mHeadSize) {
			return HEAD;
		}
		return getRvItemViewType(position);
	}

	//创建ViewHolder
	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == HEAD) {
			return new BaseViewHolder(mHeadView);
		}
		return createHolderView(parent, viewType);
	}

	//绑定数据
	@Override
	public void onBindViewHolder(BaseViewHolder holder, final int position) {
		if (getItemViewType(position) == HEAD) {
			return;
		}
		// Subclasses can set holder.content to make only part of the row clickable. The tag set
		// here is how OnBaseClickListener finds the holder.
		if (holder.content == null) {
			holder.itemView.setOnClickListener(onClickListener);
			holder.itemView.setTag(holder);
		} else {
			holder.content.setOnClickListener(onClickListener);
			holder.content.setTag(holder);
		}
		// Subtracts mHeadSize from the adapter position to index mItems. For example, header size
		// 1 and position 4 give item 3.
		int realPosition = position - mHeadSize;
		bindHolderView(holder, mItems.get(realPosition), realPosition);
	}

	public static abstract class OnBaseClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// The cast relies on onBindViewHolder having set the holder as this view's tag. The
			// position passed on is the adapter position, which counts header rows.
			RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
			onClick(holder.getAdapterPosition(), holder.getItemId());
		}

		public abstract void onClick(int position, long itemId);
	}

	public interface OnItemClickListener {
		void onItemClick(int position, long itemId);
	}

	@Override
	public int getItemCount() {
		int size = mItems.size();
		if (mHeadView != null) {
			size += mHeadSize;
		}
		return size;
	}

	public void addAll(List<T> data) {
		if (data != null) {
			this.mItems.addAll(data);
			// The inserted range starts at the old size. For example, 3 existing items plus 2 new
			// ones notifies positions 3 and 4.
			notifyItemRangeInserted(mItems.size() - data.size(), data.size());
		}
	}

	/**
	 * 增加数据：在尾部
	 *
	 * @param item 数据源
	 */
	public final void addItem(T item) {
		if (item != null) {
			this.mItems.add(item);
			notifyItemInserted(mItems.size() - 1);
		}
	}

	/**
	 * 指定位置增加数据
	 *
	 * @param item 数据源
	 */
	public void addItem(int position, T item) {
		if (item != null) {
			mItems.add(position, item);
			notifyItemInserted(position);
		}
	}

	/**
	 * 根据位置替换数据
	 */
	public void replaceItem(int position, T item) {
		if (item != null) {
			mItems.set(position, item);
			notifyItemChanged(position);
		}
	}

	public void updateItem(int position) {
		// Compared against getItemCount, which includes header rows.
		if (getItemCount() > position) {
			notifyItemChanged(position);
		}
	}

	/**
	 * 删除数据
	 *
	 * @param item 指定删除数据
	 */
	public final void removeItem(T item) {
		// Finds the first element equal to item by equals, removes it and notifies its former
		// index.
		if (mItems.contains(item)) {
			int position = mItems.indexOf(item);
			this.mItems.remove(item);
			notifyItemRemoved(position);
		}
	}

	/**
	 * 删除数据
	 *
	 * @param position 指定删除位置
	 */
	public final void removeItem(int position) {
		if (mItems.size() > position) {
			this.mItems.remove(position);
			notifyItemRemoved(position);
		}
	}

	/**
	 * 重置数据源
	 */
	public final void resetItem(List<T> items) {
		// Clears the list and re-adds through addAll, so the only notification sent is the
		// insertion of the new items.
		if (items != null) {
			this.mItems.clear();
			addAll(items);
		}
	}

	/**
	 * 清空数据
	 */
	public final void clear() {
		// Unlike setData, this sends a full data-set change notice.
		this.mItems.clear();
		notifyDataSetChanged();
	}

	/**
	 * holder创建
	 */
	protected abstract BaseViewHolder createHolderView(ViewGroup parent, int viewType);

	/**
	 * holder绑定数据
	 */
	protected abstract void bindHolderView(BaseViewHolder holder, T item, int position);

	protected int getRvItemViewType(int position) {
		return 0;
	}

	public void setHeadSize(int headSize) {
		this.mHeadSize = headSize;
	}

	public void setHeadView(View headView) {
		this.mHeadView = headView;
	}

	public static class BaseViewHolder extends RecyclerView.ViewHolder {
		public BaseViewHolder(View itemView) {
			super(itemView);
		}

		public View content;
	}

}
