/*
 * Empty contract for a friend-application presenter; it declares no operations.
 */
package com.evrelin.homebox.contact.presenter;

public interface IApplyFriendPresenter {
}
