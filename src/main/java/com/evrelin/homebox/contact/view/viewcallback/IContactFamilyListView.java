package com.evrelin.homebox.contact.view.viewcallback;

import com.evrelin.homebox.contact.adapter.ContactFamilyListAdapter;

/**
 * Screen contract that receives a ContactFamilyListAdapter and the counts for mine and other.
 */
public interface IContactFamilyListView {

    void setAdapter(ContactFamilyListAdapter adapter);

    //show my family view
    void showMine(int mineNumber);

    //show other family view
    void showOther(int otherNumber);
}
