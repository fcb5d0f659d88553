/*
 * Declares a PagedListAdapter for MyDynInfoBean items that takes its diff rules either as an item
 * callback or as a full AsyncDifferConfig. Both constructors are protected, so instances are
 * created through subclasses or from within the same package.
 */
package com.evrelin.homebox.homepagenew.page;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.homepage.comments.MyDynInfoBean;

public class PagedAdapter extends PagedListAdapter<MyDynInfoBean, RecyclerView.ViewHolder> {
    /**
     * DiffUtil.ItemCallback provides calculate diff methods of change elements
     */
    protected PagedAdapter(@NonNull DiffUtil.ItemCallback<MyDynInfoBean> diffCallback) {
        super(diffCallback);
    }

    /**
     * The config form also lets callers choose the background executor used to compute diffs.
     */
    protected PagedAdapter(@NonNull AsyncDifferConfig<MyDynInfoBean> config) {
        super(config);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        getCurrentList().get(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
