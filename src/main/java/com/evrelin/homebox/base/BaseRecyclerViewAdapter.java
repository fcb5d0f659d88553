/*
 * Adapter base whose data lives in an AsyncListDiffer. submitData diffs the new list against the
 * current one off the main thread and then notifies this adapter of the changes. Count and item
 * reads therefore reflect the last applied list, not a list still being diffed.
 */
package com.evrelin.homebox.base;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends  RecyclerView.Adapter<VH> {

    private AsyncListDiffer<T> mListDiffer;

    public BaseRecyclerViewAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.mListDiffer = new AsyncListDiffer<>(this, diffCallback);
    }

    @Override
    public int getItemCount() {
        return mListDiffer.getCurrentList().size();
    }

    public T getDataAt(int position) {
        return mListDiffer.getCurrentList().get(position);
    }


    public List<T> getDatas() {
        return mListDiffer.getCurrentList();
    }

    public void submitData(List<T> list) {
        mListDiffer.submitList(list);
    }

}
