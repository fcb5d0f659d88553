/*
 * Callbacks that report whether an upload succeeded or failed.
 */
package com.evrelin.homebox.login.register.view;

import com.evrelin.homebox.base.IView;

public interface IRegisterView extends IView {

    void uploadSucceed(String txt, String key);

    void uploadFailed(String msg);

}
