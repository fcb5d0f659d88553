/*
 * Callbacks through which the login presenter reports SMS code requests and login outcomes to
 * LoginActivity.
 */
package com.evrelin.homebox.login.phone.view;

import com.evrelin.homebox.base.IView;

public interface ILoginView extends IView {
    void getVerificationCodeSucceed(String message);

    void getVerificationCodeFailed(String message);

    void onLoginSucceed(boolean isFirstLogin, boolean isNewUser);

    void onLoginFailed(String message);
}
