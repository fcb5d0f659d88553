/*
 * Holds one static binding adapter that gives a list's BaseQuickAdapter a fresh ArrayList built
 * from the bound items, so the adapter never holds the caller's own list object.
 */
package com.evrelin.homebox.databinding;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.homebox.album.model.AlbumTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding adapter for the album's time line list: fragment_new_album binds its album times to the
 * list view, and this hands them to the list's adapter.
 */
public class AlbumTimeBinding {

    /**
     * Shows albumTimes (null counts as empty) in the list's adapter; a list without an adapter yet
     * is left as it is.
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter("albumTimes")
    public static void bindAlbumTimes(RecyclerView recyclerView, List<AlbumTime> albumTimes) {
        // The instanceof check also rejects adapters of other types, and the unchecked cast
        // assumes the adapter's items are AlbumTime; data bound before the adapter is set only
        // appears after a later rebind.
        if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter<AlbumTime, ?>) recyclerView.getAdapter())
                    .setNewData(albumTimes == null ? new ArrayList<AlbumTime>() : new ArrayList<>(albumTimes));
        }
    }
}
