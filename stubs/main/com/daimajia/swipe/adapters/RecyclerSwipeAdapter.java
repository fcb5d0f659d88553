// Stand-in for daimajia AndroidSwipeLayout's RecyclerSwipeAdapter: the served 1.2.0 builds it on
// android.support's RecyclerView, which this androidx app does not have. This one is an androidx
// RecyclerView.Adapter that names each row's SwipeLayout id; rows swipe by SwipeLayout itself.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements SwipeAdapterInterface {
}
