/*
 * Presenter contract for a contact list: requestData loads entries, and indextScrollBar updates
 * the index bar from RecyclerView scroll state.
 */
package com.evrelin.homebox.contact.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public interface IMyContactPresenter {
    void requestData();

    void indextScrollBar(View view, LinearLayoutManager layoutManager, int firstVisibleItem, int lastVisibleItem,
                         int visibleItemCount, int totalItemCount);
}
