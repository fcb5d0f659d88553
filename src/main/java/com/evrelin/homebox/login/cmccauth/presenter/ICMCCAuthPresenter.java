/*
 * Presenter contract that adds umcLoginPre and explicitLogin to the base presenter's attachView,
 * onCreate and onStop.
 */
package com.evrelin.homebox.login.cmccauth.presenter;

import com.evrelin.homebox.base.IPresenter;
import com.evrelin.homebox.base.IView;

public interface ICMCCAuthPresenter extends IPresenter {
    @Override
    void attachView(IView view);

    void umcLoginPre();

    void explicitLogin();

    @Override
    void onCreate();

    @Override
    void onStop();
}
