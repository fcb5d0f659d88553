/*
 * Empty interface that declares no members.
 */
package com.evrelin.homebox.im.presenter;

public interface IMPresenter {

}
