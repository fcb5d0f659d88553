// Stand-in for Agora RTC 3.x's RtcEngine: one engine per process that sends no media. It keeps the
// settings it is given, and joining a channel reports the join to the event handler; the far side
// of a call is played through remoteJoin and remoteLeave.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private boolean videoEnabled;
    private boolean localVideoMuted;
    private boolean localAudioMuted;
    private boolean speakerphone;
    private boolean frontCamera = true;
    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Map<Integer, Boolean> remoteAudioMuted = new HashMap<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    /** Joins the channel as uid, or as a generated uid when uid is 0. */
    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        long start = System.currentTimeMillis();
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        // The handler is called at once on the caller's thread, whereas the Agora SDK returns
        // first and reports the join later on its own callback thread.
        handler.onJoinChannelSuccess(channelName, uid, (int) (System.currentTimeMillis() - start));
        return 0;
    }

    public synchronized int leaveChannel() {
        // Fires no leave event, unlike the SDK, which calls onLeaveChannel.
        channel = null;
        remoteCanvases.clear();
        return 0;
    }

    /** The far side of a call: a user's video reaches the channel this engine is in; false when not in it. */
    public static synchronized boolean remoteJoin(String channelName, int remoteUid) {
        // Not part of the Agora SDK, whose remote events come from the network; here it always
        // reports a fixed 640x360 first frame with zero elapsed time.
        if (instance == null || instance.channel == null || !instance.channel.equals(channelName)) {
            return false;
        }
        instance.handler.onFirstRemoteVideoDecoded(remoteUid, 640, 360, 0);
        return true;
    }

    /** The far side of a call leaves the channel this engine is in. */
    public static synchronized boolean remoteLeave(int remoteUid) {
        if (instance == null || instance.channel == null) {
            return false;
        }
        instance.handler.onUserOffline(remoteUid, 0);
        return true;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        remoteAudioMuted.put(uid, muted);
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }
}
