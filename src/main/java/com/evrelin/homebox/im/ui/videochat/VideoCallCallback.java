/*
 * Lists the steps the video-call activity performs around the Agora engine. Setup runs engine,
 * profile, local video, then join; the event methods react to remote users joining, leaving or
 * muting video.
 */
package com.evrelin.homebox.im.ui.videochat;

import android.view.View;

public interface VideoCallCallback {

    //setup video profile
    void setupVideoProfile();

    //init AgoraEngine
    void initializeAgoraEngine();

    //setup local video
    void setupLocalVideo();

    //join room
    void joinChannel();

    //setup remote video
    void setupRemoteVideo(int uid);

    //leave room
    void leaveChannel();

    //remote member left
    void onRemoteUserLeft();

    //remote member muted or unmuted video
    void onRemoteUserVideoMuted(int uid, boolean muted);

    //本地视频静音切换
    void onLocalVideoMuteClicked(View view);

}
