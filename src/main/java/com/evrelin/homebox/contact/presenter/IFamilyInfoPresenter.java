/*
 * Presenter contract for family info: load, rename, home id access, and dissolving the family.
 */
package com.evrelin.homebox.contact.presenter;

public interface IFamilyInfoPresenter {
    void requestData();

    void editName();
    String getHomeId();
    void clickDissolve();
    void dissolveFamily();
    void editHomeName(String homeName);

}
