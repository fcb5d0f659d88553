/*
 * Presenter contract for a family list screen: load data and keep its index bar matched to the
 * RecyclerView scroll position.
 */
package com.evrelin.homebox.contact.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public interface IRlFamilyListPresenter {
    void requestData();
    void indextScrollBar(View view, LinearLayoutManager layoutManager, int firstVisibleItem, int lastVisibleItem,
                         int visibleItemCount, int totalItemCount);
}
