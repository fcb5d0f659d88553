/*
 * Presenter contract that adds a login call taking LoginInfo to the base presenter.
 */
package com.evrelin.homebox.login.password.presenter;

import com.evrelin.homebox.base.IPresenter;
import com.evrelin.homebox.login.phone.model.LoginInfo;

public interface IPasswordLoginPresenter extends IPresenter {
    void login(LoginInfo loginInfo);
}
