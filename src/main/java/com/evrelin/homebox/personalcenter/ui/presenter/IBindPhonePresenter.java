/*
 * Contract for the phone binding presenter: request an SMS code of a given type, then bind,
 * replace or unbind a number using that code.
 */
package com.evrelin.homebox.personalcenter.ui.presenter;

import com.evrelin.homebox.base.IPresenter;

public interface IBindPhonePresenter extends IPresenter {

    void getVerificationCode(String phoneNumber, int smsType);

    void bindPhone(String phoneNumber, String verificationCode);

    void replacePhone(String phoneNumber, String verificationCode);

    void untyingPhone(String phoneNumber, String verificationCode);
}
