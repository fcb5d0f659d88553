/*
 * Drives a one-to-one voice call through the Hyphenate call manager and turns each call-state
 * event into status text and calling-state values on the VoiceCallback. Placing and ending a call
 * go straight to the SDK, and their results come back later through onCallStateChanged. Every way
 * a call ends lands on message 0 of the inner handler, which cancels the timeout and calls
 * onCallFinish. These are a disconnect, an expired timeout, or ending when no call is active.
 * State events arrive only after addCallStateChangeListener, and onDestory undoes that
 * registration and any pending timeout.
 */
package com.evrelin.homebox.im.presenter.implement;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.im.presenter.VoicePresenter;
import com.evrelin.homebox.im.ui.voicechat.VoiceCallback;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

/**
 * The presenter is also the state listener, so the same instance is registered and later removed
 * from the call manager.
 */
public class VoicePresenterImpl implements VoicePresenter, EMCallStateChangeListener {
    private Context context;
    private VoiceCallback callback;
    /**
     * Chooses the CONNECTING text: an incoming call shows the invitation text, an outgoing one
     * shows the waiting-to-accept text.
     */
    private boolean isComingCall;
    /**
     * Built with the no-argument Handler constructor, so messages and the timeout run on the
     * Looper of the thread that created the presenter.
     */
    private VoiceHanler handler;
    /**
     * An expired timer sends the same message 0 as a disconnect, so a timed-out call finishes the
     * same way.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    public VoicePresenterImpl(Context context, VoiceCallback callback, boolean isComingCall) {
        this.context = context;
        this.callback = callback;
        this.isComingCall = isComingCall;
        this.handler = new VoiceHanler();
    }

    @Override
    public void setTimeOut() {
        // Removing before posting restarts the timer instead of stacking it: calling this twice
        // leaves a single pending run, 45 seconds after the latest call.
        handler.removeCallbacks(timeOutRunnable);
        handler.postDelayed(timeOutRunnable, 45000L);
    }

    @Override
    public void onCallStateChanged(EMCallStateChangeListener.CallState callState, EMCallStateChangeListener.CallError error) {
        switch (callState) {
            case CONNECTING: // 正在连接对方
                if (isComingCall) {
                    callback.onCallStatusUpdate(context.getString(R.string.im_invite_you_voice_call));
                } else {
                    callback.onCallStatusUpdate(context.getString(R.string.im_wait_to_accept));
                }
                break;
            case CONNECTED: // 双方已经建立连接
                callback.onCallStatusUpdate(context.getString(R.string.im_established));
                break;

            case ACCEPTED: // 电话接通成功
                Log.i("--voice-->", "ACCEPTED:电话接通成功");
                // The timer is cancelled once the call is answered, otherwise an active call would
                // be finished 45 seconds after setTimeOut.
                handler.removeCallbacks(timeOutRunnable);
                callback.onCallStatusUpdate(context.getString(R.string.im_in_call));
                callback.onCallStart();
                break;
            case DISCONNECTED: // 电话断了
                Log.i("--voice-->", "DISCONNECTED:电话断了");
                handler.removeCallbacks(timeOutRunnable);
                // Starts with the hang-up text, and the error cases overwrite it. ERROR_BUSY sets
                // BUSY and the on-the-phone text. ERROR_TRANSPORT changes only the text and sets
                // no calling state. Any other error sets CANCELLED and keeps the hang-up text.
                String strDisconnect = context.getString(R.string.im_has_hang_up);
                switch (error) {
                    case REJECTED: // 对方拒绝
                        callback.setCallingState(CallingState.BEREFUSED);
                        strDisconnect = context.getString(R.string.im_user_has_rejected);
                        break;
                    case ERROR_TRANSPORT: // 连接建立失败
                        strDisconnect = context.getString(R.string.im_can_not_connect_chat_server_connection);
                        break;
                    case ERROR_UNAVAILABLE: // 对方不在线
                        callback.setCallingState(CallingState.OFFLINE);
                        strDisconnect = context.getString(R.string.im_user_is_no_online);
                        break;
                    case ERROR_BUSY: // 正常在通话中
                        callback.setCallingState(CallingState.BUSY);
                        strDisconnect = context.getString(R.string.im_user_is_on_the_phone);
                        break;
                    case ERROR_NORESPONSE: // 对方没有响应
                        callback.setCallingState(CallingState.NO_RESPONSE);
                        strDisconnect = context.getString(R.string.im_the_did_not_answer);
                        break;
                    // Both outdated-version errors fall through to the same VERSION_NOT_SAME state
                    // and error text.
                    case ERROR_LOCAL_SDK_VERSION_OUTDATED: // 本地版本过低
                    case ERROR_REMOTE_SDK_VERSION_OUTDATED: // 接收方版本过低
                        callback.setCallingState(CallingState.VERSION_NOT_SAME);
                        strDisconnect = context.getString(R.string.im_call_error);
                        break;
                    default:
                        callback.setCallingState(CallingState.CANCELLED);
                        break;
                }
                ToastUtil.showByShortDuration(context,strDisconnect);
                // Enqueuing message 0 makes onCallFinish run on the handler's thread after this
                // listener call returns, after the toast has been requested.
                handler.sendEmptyMessage(0);
                break;
            case NETWORK_UNSTABLE: // 网络不稳定
                callback.onCallStatusUpdate(context.getString(R.string.im_poor_current_call_network));
                break;
            case NETWORK_NORMAL: // 网络恢复正常
                callback.onCallStatusUpdate(context.getString(R.string.im_network_restored));
                break;
        }
    }

    @Override
    public void makeVoiceCall(String userid) {
        Log.i("--voice-->", "makeVoiceCall");
        try {
            EMClient.getInstance().callManager().makeVoiceCall(userid);
            callback.onCallUser(true,null);
        } catch (EMServiceNotReadyException e) {
            e.printStackTrace();
            callback.onCallUser(false,e);
        }
    }

    @Override
    public void ansVoiceCall() {}

    @Override
    public void rejectVoiceCall() {}

    @Override
    public void endVoiceCall() {
        Log.i("--voice-->", "endVoiceCall");
        try {
            // With an active call, finishing waits for the DISCONNECTED event. Without one, the
            // SDK throws and the catch sends message 0 directly so the screen still closes.
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void addCallStateChangeListener() {
        // Must be called before a call starts for any state text or finish to reach the callback,
        // and must be paired with onDestory.
        EMClient.getInstance().callManager().addCallStateChangeListener(this);
    }

    @Override
    public void onDestory() {
        Log.i("--voice-->", "VoicePresenterImpl:onDestory");
        // Clears the pending timeout and stops further state events, so nothing reaches the
        // callback after the screen is gone.
        handler.removeCallbacks(timeOutRunnable);
        EMClient.getInstance().callManager().removeCallStateChangeListener(this);
    }

    /**
     * Only what 0 is handled; any other message code is ignored.
     */
    private class VoiceHanler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 通话结束
                    Log.i("--voice-->", "handler:MSG_CALL_END");
                    // Removes the timer again because the no-active-call path in endVoiceCall
                    // reaches here without the state handler having cancelled it.
                    handler.removeCallbacks(timeOutRunnable);
                    callback.onCallFinish();
                    break;
            }
        }
    }

}
