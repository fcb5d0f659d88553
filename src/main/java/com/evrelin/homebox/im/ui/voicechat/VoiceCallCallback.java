/*
 * Events a voice call reports: start, end, error and changes to the status text.
 */
package com.evrelin.homebox.im.ui.voicechat;

public interface VoiceCallCallback {

    void onVoiceStart();

    void onVoiceEnd();

    void onCallError();

    void onStatusChange(String content);
}
