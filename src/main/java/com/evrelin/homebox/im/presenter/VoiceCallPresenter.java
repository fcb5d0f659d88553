/*
 * Declares starting a voice call by user id, hanging up, and cleanup on destroy.
 */
package com.evrelin.homebox.im.presenter;

public interface VoiceCallPresenter {

    void onVoiceCall(String userId);

    //挂断
    void endVoice();


    void onDestory();
}
