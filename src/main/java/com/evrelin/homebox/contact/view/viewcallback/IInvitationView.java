package com.evrelin.homebox.contact.view.viewcallback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.homebox.contact.view.indexbar.widget.IndexBar;

/**
 * Screen contract for invitations; the index bar getter here is getRvIndex, not getIndexBar.
 */
public interface IInvitationView {

    RecyclerView getInvitationRv();

    IndexBar getRvIndex();

    View getHeadView();

    //Show Permission Forbidden
    void showPermissionForbid();

    //Show search view
    void showSearchView();

    //Add phone book is empty
    void showTelePhoneEmpty();
}
