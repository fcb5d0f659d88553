/*
 * Declares a view contract exposing a RecyclerView, a header View and an IndexBar, with calls to
 * toggle a permission-forbidden state and show an invite dialog for a phone number.
 */
package com.evrelin.homebox.contact.view.viewcallback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;

public interface IAddFamilyView {

    RecyclerView getAddFamilyRv();

    View getHeadView();

    IndexBar getIndexBar();

    void showPermissionForbid();

    void hidePermissionForbid();

    void showInviteDialog(String telephone, int invitationFlag);

}
