package com.evrelin.homebox.contact.view.viewcallback;

import androidx.recyclerview.widget.RecyclerView;

import com.belvilor.ability.protocol.home.query.HomeQueryResponse;

/**
 * Screen contract for family info: name, member count, member list, and the edit and dissolve
 * dialogs.
 */
public interface IFamilyInfoView {

    //Show Editor View
    void showEditView(boolean iconVisible,boolean isOnClick);

    //Show family name
    void showFamilyName(HomeQueryResponse response);

    //Show member details
    void showMemberDetail(int people);

    //Show family Rl list
    RecyclerView getFamilyMemberRV();

    //add family
    void addFamily();

    //Interrupt confirmation box
    void showEditDialog(String message);

    //Interruption exit
    void  finish();

    //Family Dissolution Confirmation Box
    void showDissolveDialog(String applyDissolveText,String dissolveHome);
}
