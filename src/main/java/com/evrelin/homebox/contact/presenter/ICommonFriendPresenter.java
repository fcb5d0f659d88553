/*
 * Presenter contract for a common-friends screen that declares only a data request.
 */
package com.evrelin.homebox.contact.presenter;

public interface ICommonFriendPresenter {
    void requestData();
}
