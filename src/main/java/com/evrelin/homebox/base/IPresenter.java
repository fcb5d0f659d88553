/*
 * Contract for presenters: lifecycle hooks plus attaching an IView.
 */
package com.evrelin.homebox.base;

public interface IPresenter {

    void onCreate();

    void onStop();

    void attachView(IView view);
}
