/*
 * Abstract base that joins RecyclerView.ViewHolder with the IRecycleable and PagerHolder contracts
 * so picture and video holders share one type; it adds no members.
 */
package com.evrelin.homebox.homepagenew.view.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.homepage.view.PagerHolder;
import com.evrelin.homebox.homepagenew.view.interfaces.IRecycleable;

public abstract class PagerRecycleableViewHolder extends RecyclerView.ViewHolder implements IRecycleable, PagerHolder{

    @SuppressWarnings("WeakerAccess")
    public PagerRecycleableViewHolder(View itemView) {
        super(itemView);
    }
}
