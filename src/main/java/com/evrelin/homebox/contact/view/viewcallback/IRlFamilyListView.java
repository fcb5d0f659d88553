/*
 * Declares a view contract exposing a RecyclerView, an IndexBar and a header View, with calls to
 * show or hide the index bar.
 */
package com.evrelin.homebox.contact.view.viewcallback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;

public interface IRlFamilyListView {

    RecyclerView getRLFamilyRv();

    IndexBar getIndexBar();

    View getHeadView();

    //show index bar
    void showIndexBar();

    //hide indexBar
    void hideIndexBar();

}
