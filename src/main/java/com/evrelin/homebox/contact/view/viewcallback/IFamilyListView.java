/*
 * Declares a view contract whose one method hands it a ContactFamilyListAdapter.
 */
package com.evrelin.homebox.contact.view.viewcallback;

import com.evrelin.homebox.contact.adapter.ContactFamilyListAdapter;

public interface IFamilyListView {

    void setAdapter(ContactFamilyListAdapter adapter);
}
