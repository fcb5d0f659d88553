/*
 * Declares presenter operations for creating a family, fetching a user's family list and renaming
 * a family, with a callback reported on rename success.
 */
package com.evrelin.homebox.login.register.presenter;

import com.evrelin.homebox.base.IPresenter;

public interface ICreateFamilyPresenter extends IPresenter {
    void createFamily(String familyName);
    void goToGetFamilyList(String phoneNumber);
    void modifyFamilyName(String homeId, String familyName, ModifyFamilyNameSuccessCallback callback);

    public interface ModifyFamilyNameSuccessCallback {
        void onModifySuccess(String homeId, String familyName);
    }
}
