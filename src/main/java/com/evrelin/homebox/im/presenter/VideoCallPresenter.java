/*
 * Declares one operation that starts a video call with a user id.
 */
package com.evrelin.homebox.im.presenter;

public interface VideoCallPresenter {


    void onVideoCall(String userId);

}
