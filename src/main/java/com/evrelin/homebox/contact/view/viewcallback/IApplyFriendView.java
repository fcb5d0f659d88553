/*
 * Declares a view contract exposing a RecyclerView and a header View.
 */
package com.evrelin.homebox.contact.view.viewcallback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface IApplyFriendView {

    RecyclerView getApplyFriendRv();

    View getHeadView();

}
