/*
 * Presenter contract for adding family: load data, sync an index bar on scroll, run an add action,
 * and enter a contact screen.
 */
package com.evrelin.homebox.contact.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public interface IAddFamilyPresenter {
    void requestData();

    void indextScrollBar(View view, LinearLayoutManager layoutManager, int firstVisibleItem, int lastVisibleItem,
                         int visibleItemCount, int totalItemCount);
    void addFamily(int t, String s);
    /**
     * Takes the same arguments as Activity.onRequestPermissionsResult, so a host activity can
     * forward them unchanged.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void enterContactActivity();

}
