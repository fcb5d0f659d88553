/*
 * Declares one operation, which starts a search by phone number.
 */
package com.evrelin.homebox.contact.presenter;

public interface IStrangeSearchPresenter {
    void startSearch(String phoneNum);
}
