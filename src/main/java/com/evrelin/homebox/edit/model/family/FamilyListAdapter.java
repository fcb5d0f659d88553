/*
 * Lists families by name, each row with a tick, and keeps the families the user has picked.
 * Binding casts the generic list to FamilyBaseInfo, writes the home name and draws the tick from
 * the selection list. Tapping the tick always toggles selection and then tells the selected
 * listener if one is set. Tapping the row toggles only when that listener is set. Families are
 * matched by getHomeId, and long presses go to the item listener.
 */
package com.evrelin.homebox.edit.model.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.get.FamilyBaseInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.upload.model.adapter.family.FamilyAdapter;

import java.util.ArrayList;
import java.util.List;

public class FamilyListAdapter<T> extends RecyclerView.Adapter {

	/**
	 * Caller's list, cleared and refilled in place by updateView. Clicks cast its elements to
	 * FamilyBaseInfo, so it must hold those.
	 */
	private List<T> mData;
	private Context mContext;
	public OnItemClickListener<T> mOnItemClickListener;
	/**
	 * Typed as FamilyAdapter's listener. It is told after each toggle, with the item and its
	 * position.
	 */
	public FamilyAdapter.OnSelectedListener<T> mOnSelectedListener;
	
	/**
	 * 选中的数据
	 */
	private ArrayList<FamilyBaseInfo> selectFamilyList = new ArrayList<>();

	public FamilyListAdapter( List<T> data, Context context) {
		this.mData = data;
		this.mContext = context;
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		View view = mInflater.inflate(R.layout.item_edit_album_family_list, parent, false);
		FamilyListViewHolder viewHolder = new FamilyListViewHolder(view);
		setListener(parent, viewHolder, viewType);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Errors while casting or binding are printed and swallowed, so a failing row stays as it
		// was last drawn.
		try {
			FamilyListViewHolder viewHolder = (FamilyListViewHolder) holder;
			ArrayList<FamilyBaseInfo> familyBaseInfos = (ArrayList<FamilyBaseInfo>) mData;
			showFamilyList(viewHolder, position, familyBaseInfos);
			setCheckBox(viewHolder, position, familyBaseInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setCheckBox(FamilyListViewHolder viewHolder, int position, ArrayList<FamilyBaseInfo> familyBaseInfos) {
		int index = isSelect(familyBaseInfos.get(position));
		viewHolder.selected.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable
			.seclect_all_pic_check_on : R.drawable.btn_unselected));
	}

	@Override
	public int getItemCount() {
		return mData.size();
	}

	private void showFamilyList(FamilyListViewHolder viewHolder, int position, ArrayList<FamilyBaseInfo> familyBaseInfos) {
		// Only the name is set here. The icon view keeps whatever the layout gives it.
		String familyName = familyBaseInfos.get(position).getHomeName();
		viewHolder.name.setText(familyName);
	}

	protected void setListener(final ViewGroup parent, final FamilyListViewHolder viewHolder, final int viewType) {
		viewHolder.selected.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = viewHolder.getPosition();
				FamilyBaseInfo familyBaseInfo = (FamilyBaseInfo) mData.get(position);
				// index reflects the state before the toggle, so the drawable shown is the
				// opposite of the current one. setSelectMedias then brings the list in line.
				int index = isSelect(familyBaseInfo);
				viewHolder.selected.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable
					.btn_unselected : R.drawable.seclect_all_pic_check_on));
				setSelectMedias(familyBaseInfo);
				if (mOnSelectedListener != null) {
					mOnSelectedListener.onSelected(v, viewHolder, mData.get(position), position);
				}
			}
		});
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a selected listener, a row tap does nothing, unlike a tap on the tick
				// itself.
				if (mOnSelectedListener != null) {
					int position = viewHolder.getPosition();
					FamilyBaseInfo familyBaseInfo = (FamilyBaseInfo) mData.get(position);
					int index = isSelect(familyBaseInfo);
					viewHolder.selected.setImageDrawable(ContextCompat.getDrawable(mContext, index >= 0 ? R.drawable
						.btn_unselected : R.drawable.seclect_all_pic_check_on));
					setSelectMedias(familyBaseInfo);
					mOnSelectedListener.onSelected(v, viewHolder, mData.get(position), position);
				}
			}
		});
		viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press is consumed only if the item listener returns true. With no
				// listener it returns false.
				if (mOnItemClickListener != null) {
					int position = viewHolder.getPosition();
					return mOnItemClickListener.onItemLongClick(v, viewHolder, mData.get(position), position);
				}
				return false;
			}
		});
	}

	/**
	 * Only notifies the RecyclerView. The item must already be removed from mData before this is
	 * called.
	 */
	public void remove(int position) {
		notifyItemRemoved(position);
	}

	public void updateView(List<T> medias) {
		// A null argument keeps the data but still redraws every row.
		if (medias != null) {
			mData.clear();
			mData.addAll(medias);
		}
		notifyDataSetChanged();
	}

	public interface OnItemClickListener<T> {
		void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T t, int position);

		boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, T t, int position);
	}

	/**
	 * 点击选中家庭
	 */
	public interface OnSelectedListener<T> {
		void onSelected(View view, RecyclerView.ViewHolder viewHolder, T t, int position);
	}

	/**
	 * The raw parameter type means there is no check that the listener's T matches this adapter.
	 */
	public void setOnSelectedListener(FamilyAdapter.OnSelectedListener onSelectedListener) {
		this.mOnSelectedListener = onSelectedListener;
	}

	/**
	 * 获取选中的集合
	 */
	public ArrayList<FamilyBaseInfo> getSelectMedias() {
		// Returns the live list, not a copy, so the caller's changes affect what isSelect reports.
		return selectFamilyList;
	}
	/**
	 * 设置选中的家庭
	 */
	public void setSelectMedias(FamilyBaseInfo medias) {
		// Toggles the family. An absent family is appended, and a present one is removed at its
		// index. For example, [X] plus Y gives [X, Y], and Y again gives [X].
		int index = isSelect(medias);
		if (index == -1) {
			selectFamilyList.add(medias);
		} else {
			selectFamilyList.remove(index);
		}
	}
	/**
	 * 判断是否选中列表
	 * @return -1表示没选中，大于等于0，表示选中的索引
	 */
	public int isSelect(FamilyBaseInfo familyBaseInfo) {
		// Linear scan matching getHomeId with equals. It returns the first match's index or -1,
		// and an empty selection returns -1 at once.
		if (selectFamilyList.size() <= 0) {
			return -1;
		}
		for (int i = 0; i < selectFamilyList.size(); i++) {
			if (selectFamilyList.get(i).getHomeId().equals(familyBaseInfo.getHomeId())) {
				return i;
			}
		}
		return -1;
	}

}
