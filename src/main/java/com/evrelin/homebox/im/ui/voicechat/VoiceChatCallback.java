/*
 * Callbacks a VoiceChatPresenter uses to drive the incoming call screen: caller profile, status
 * text, call start, call end and calling state.
 */
package com.evrelin.homebox.im.ui.voicechat;

import com.belvilor.ability.protocol.user.login.UserInfo;
import com.evrelin.homebox.im.presenter.VoiceChatPresenter;

public interface VoiceChatCallback {

    void loadUserinfo(UserInfo userInfo);

    void onStatusChange(String status);

    void onVoiceStart();

    void onVoiceEnd();

    void setCallingState(VoiceChatPresenter.CallingState callingState);

}
