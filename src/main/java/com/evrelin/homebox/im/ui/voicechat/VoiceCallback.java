/*
 * Callbacks a VoicePresenter uses to drive the outgoing call screen: call start, finish, dial
 * result, calling state and status text.
 */
package com.evrelin.homebox.im.ui.voicechat;

import com.evrelin.homebox.im.presenter.VoicePresenter;
import com.hyphenate.exceptions.EMServiceNotReadyException;

public interface VoiceCallback {

    void onCallStart();

    void onCallFinish();

    void onCallUser(Boolean result, EMServiceNotReadyException e);

    void setCallingState(VoicePresenter.CallingState  state);

    void onCallStatusUpdate(String statusMsg);

}
