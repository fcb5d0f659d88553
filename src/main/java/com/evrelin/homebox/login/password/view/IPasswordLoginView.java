/*
 * Callbacks through which the password-login presenter reports login success or failure.
 */
package com.evrelin.homebox.login.password.view;

import com.evrelin.homebox.base.IView;

public interface IPasswordLoginView extends IView {
    void onLoginSucceed(boolean isFirstLogin);
    void onLoginFailed(String message);
}
