/*
 * View callbacks reporting success or failure of getting a token and of getting phone info.
 */
package com.evrelin.homebox.login.cmccauth.view;

import com.evrelin.homebox.base.IView;

public interface ICMCCAuthView extends IView {

    void onGetTokenSucceed();

    void onGetTokenFailed();

    void onGetPhoneInfoSucceed();

    void onGetPhoneInfoFailed();
}
