package com.evrelin.homebox.contact.view.viewcallback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;

/**
 * Screen contract for the contact list fragment: list, index bar, header and a reload hook.
 */
public interface IMyContactFragmentView {

    RecyclerView getContactRV();

    IndexBar getIndexBar();

    View getHeadView();

    //Reload friend list
    void reFreshContactList();

    //Show index bar
    void showIndexBar();

    //Hide index bar
    void hideIndexBar();

}
