/*
 * Declares the same members as IAddByTelePhoneView: add and pending RecyclerViews, a header View,
 * an IndexBar and a CheckBox. It also has toggles for the pending and select-all views, an add
 * dialog, the add title and register text.
 */
package com.evrelin.homebox.contact.view.viewcallback;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;

public interface IAddFriendView {

    RecyclerView getAddRv();

    RecyclerView getPendingRv();

    View getHeadView();

    IndexBar getIndexBar();

    CheckBox getCheckBox();

    //show pending view
    void showPending();

    //hide pendingView
    void hidePending();

    void showSelectAll();

    void setAddTitle(int addStatus);

    void hideSelectAll();

    void showAddDialog(String telephone);

    void showRegisterText(int index, int addNumber);

    void setCheckBoxListener(boolean isChecked);
}
