/*
 * Presenter contract for adding by phone number: load data, sync an index bar on scroll, select or
 * clear all entries, and add family by a mobile-numbers string.
 */
package com.evrelin.homebox.contact.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public interface IAddByTelePhonePresenter {
    void requestData();
    void indextScrollBar(View view, LinearLayoutManager layoutManager, int firstVisibleItem, int lastVisibleItem,
                         int visibleItemCount, int totalItemCount);
    void clickAddFamily();
    void selectAll();
    void unSelectAll();
    void addFamily(String mobileNumbers);
}
