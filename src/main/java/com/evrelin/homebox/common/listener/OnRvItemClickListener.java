/*
 * Generic RecyclerView item callback for plain and long clicks, each given the clicked view, its
 * holder, the bound item and its adapter position.
 */
package com.evrelin.homebox.common.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnRvItemClickListener<T> {
    void onItemClick(View view, RecyclerView.ViewHolder holder, T o, int position);
    boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T o, int position);
}
