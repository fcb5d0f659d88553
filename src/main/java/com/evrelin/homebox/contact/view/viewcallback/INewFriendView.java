/*
 * Declares a view contract exposing a RecyclerView and a header View, and showing an add-friend
 * dialog for a list position.
 */
package com.evrelin.homebox.contact.view.viewcallback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface INewFriendView {

    RecyclerView getNewFamilyRv();

    View getHeadView();

    //Display new friend dialog
    void showAddFriendDialog(int position);
}
