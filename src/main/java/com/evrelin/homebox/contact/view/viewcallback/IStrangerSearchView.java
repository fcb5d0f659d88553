package com.evrelin.homebox.contact.view.viewcallback;

/**
 * Screen contract with a single callback for an empty search result.
 */
public interface IStrangerSearchView {

    //Display empty page
    void showNoSearch();

}
