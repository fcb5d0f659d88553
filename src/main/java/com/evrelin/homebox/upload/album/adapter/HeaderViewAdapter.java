/*
 * Wraps a MediaGridAdapter and, when a header view is given, serves that view at position 0 and
 * shifts every grid position by one. View types, holder creation and binding are delegated with
 * the position reduced by headerCount. The item count is the wrapped count plus the header. A
 * full-data change of the grid redraws the whole wrapper through the observer registered in the
 * constructor.
 */
package com.evrelin.homebox.upload.album.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the media grid and puts an optional header view at position 0. Changes of the wrapped
 * adapter are passed on.
 */
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative so it cannot clash with the wrapped adapter's view types, which for
     * MediaGridAdapter is the default 0.
     */
    private static final int TYPE_HEADER = -1;

    private final MediaGridAdapter mAdapter;
    private final View mHeaderView;

    public HeaderViewAdapter(MediaGridAdapter adapter, View headerView) {
        this.mAdapter = adapter;
        this.mHeaderView = headerView;
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public boolean showHeader() {
        return mHeaderView != null;
    }

    private int headerCount() {
        return showHeader() ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (showHeader() && position == 0) {
            return TYPE_HEADER;
        }
        // With a header, list position 5 is wrapped position 4. Without a header, the position
        // passes through unchanged.
        return mAdapter.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so the single header view is taken out of any
            // earlier parent before a new holder wraps it. Adding it while it is still attached
            // would throw.
            if (mHeaderView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
            }
            // Empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // The cast holds because every non-header holder was created by
        // mAdapter.onCreateViewHolder.
        mAdapter.onBindViewHolder((MediaGridAdapter.MyViewHolder) holder, position - headerCount());
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + headerCount();
    }
}
