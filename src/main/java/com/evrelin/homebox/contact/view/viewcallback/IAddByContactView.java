/*
 * Declares a view contract exposing a RecyclerView, a header View and an IndexBar, with calls to
 * show or hide the index bar.
 */
package com.evrelin.homebox.contact.view.viewcallback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;

public interface IAddByContactView {

    RecyclerView getRv();

    View getHeadView();

    IndexBar getIndexBar();
    //show index bar
    void showIndexBar();

    //hide indexBar
    void hideIndexBar();

}
