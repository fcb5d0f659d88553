/*
 * AddByContactPresenter implements this contract: requestData loads the contact list, and
 * indextScrollBar keeps the index bar in step with the scroll position.
 */
package com.evrelin.homebox.contact.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public interface IAddByContactPresenter {
    void requestData();

    void indextScrollBar(View view, LinearLayoutManager layoutManager, int firstVisibleItem, int lastVisibleItem,
                         int visibleItemCount, int totalItemCount);
}
