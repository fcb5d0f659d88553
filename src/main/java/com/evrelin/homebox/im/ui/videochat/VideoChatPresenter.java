/*
 * Contract for a presenter that loads one user's profile by id.
 */
package com.evrelin.homebox.im.ui.videochat;

public interface VideoChatPresenter {

    void loadUserinfo(String userId);
}
