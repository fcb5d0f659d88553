/*
 * Presenter contract for phone login: request an SMS code for a number, then log in.
 */
package com.evrelin.homebox.login.phone.presenter;

import com.evrelin.homebox.base.IPresenter;
import com.evrelin.homebox.login.phone.model.LoginInfo;

public interface ILoginPresenter extends IPresenter {

    void getVerificationCode(String mobile, int codeType);

    void login(LoginInfo loginInfo);


}
