/*
 * Presenter contract that declares a data request and a create-family action.
 */
package com.evrelin.homebox.contact.presenter;

public interface IContactFamilyListPresenter {
    void requestData();

    void createFamily();

}
