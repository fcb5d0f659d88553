/*
 * Declares a presenter that submits a user's login profile for registration.
 */
package com.evrelin.homebox.login.register.presenter;

import com.evrelin.homebox.base.IPresenter;
import com.evrelin.homebox.login.phone.model.LoginInfo;

public interface IRegisterPresenter extends IPresenter {
    void register(LoginInfo info);
}
