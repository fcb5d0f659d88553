/*
 * Presenter contract for adding friends: load data, sync the index bar with scrolling, select or
 * clear all entries, and add friends by a phones string.
 */
package com.evrelin.homebox.contact.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public interface IAddFriendPresenter {
    void requestData();

    void indextScrollBar(View view, LinearLayoutManager layoutManager, int firstVisibleItem, int lastVisibleItem,
                         int visibleItemCount, int totalItemCount);
    void clickAdd();
    void selectAll();
    void unSelectAll();
    void addFriend(String phones);
}
