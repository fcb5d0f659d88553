/*
 * RecyclerView view holder that creates the data binding for its item view once, so adapters can
 * reach typed views through getBinding on each rebind.
 */
package com.evrelin.homebox.utils;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class DataBindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    protected T binding;

    public DataBindingViewHolder(View itemView) {
        super(itemView);
        // bind attaches to the view that is already inflated instead of inflating a new one. T
        // must match the generated binding class of that layout.
        binding = DataBindingUtil.bind(itemView);
    }

    public T getBinding() {
        return binding;
    }
}
