/*
 * Extends IPresenter with loading by title and with removing the listed members from a home.
 */
package com.evrelin.homebox.contact.presenter;

import com.evrelin.homebox.base.IPresenter;

import java.util.List;

public interface IDeleteFamilyPresenter extends IPresenter {
    void requestData(String title);

    void deleteMember(String homeId, List<String> members);
}
