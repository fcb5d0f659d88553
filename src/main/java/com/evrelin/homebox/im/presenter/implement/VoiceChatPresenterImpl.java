/*
 * Drives a voice-call screen. It answers, rejects or ends calls, loads the peer's profile, and
 * turns call-state changes into status text, calling states and toasts on a VoiceChatCallback. A
 * 60-second timeout posted on the handler ends the screen if nothing happens first. Acceptance,
 * disconnection, each user action and onDestory cancel that timeout. The timeout and the other end
 * paths send message 0, whose handler calls onVoiceEnd. The constructor registers the call-state
 * listener and onDestory removes it.
 */
package com.evrelin.homebox.im.presenter.implement;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.get.UserGetResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.im.presenter.VoiceChatPresenter;
import com.evrelin.homebox.im.ui.voicechat.VoiceChatCallback;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;

public class VoiceChatPresenterImpl implements VoiceChatPresenter, EMCallStateChangeListener {
    private Context context;
    private VoiceChatCallback callback;
    /**
     * Created in the constructor; it runs the timeout and delivers every onVoiceEnd.
     */
    private MyHandler handler;

    public VoiceChatPresenterImpl(Context context, VoiceChatCallback callback){
        this.context = context;
        this.callback = callback;
        handler = new MyHandler();
        EMClient.getInstance().callManager().addCallStateChangeListener(this);
    }

    /**
     * 设置超时时间   60s
     */
    @Override
    public void setTimeOut() {
        // Removing first keeps at most one timeout pending, so a repeated call restarts the 60 000
        // ms countdown instead of adding a second one.
        handler.removeCallbacks(timeOutRunnable);
        handler.postDelayed(timeOutRunnable,60 * 1000);
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError callError) {
        // Status changes here go to the callback directly, not through the handler; only the end
        // of the call is posted.
        switch (callState) {
            case CONNECTING: // 正在连接对方
                // 正在连接对方
                callback.onStatusChange(context.getString(R.string.im_wait_to_accept));
                break;
            case CONNECTED: // 双方已经建立连接
                // 双方已经建立连接
                callback.onStatusChange(context.getString(R.string.im_established));
                break;
            case ACCEPTED: // 电话接通成功
                // 电话接通成功
                handler.removeCallbacks(timeOutRunnable);
                callback.onStatusChange(context.getString(R.string.im_in_call));
                callback.onVoiceStart();
                break;
            case DISCONNECTED: // 电话断了
                // 电话断了
                handler.removeCallbacks(timeOutRunnable);
                String str = "";
                // Maps the disconnect reason to a calling state and a toast text. A transport
                // error sets only the text and leaves the calling state unchanged. Any reason not
                // listed counts as cancelled.
                switch (callError) {
                    case REJECTED:
                        callback.setCallingState(VoiceChatPresenter.CallingState.BEREFUSED);
                        str = context.getString(R.string.im_user_has_rejected);
                        break;
                    case ERROR_TRANSPORT:
                        str = context.getString(R.string.im_can_not_connect_chat_server_connection);
                        break;
                    case ERROR_UNAVAILABLE:
                        callback.setCallingState(VoiceChatPresenter.CallingState.OFFLINE);
                        str = context.getString(R.string.im_user_is_no_online);
                        break;
                    case ERROR_BUSY:
                        callback.setCallingState(VoiceChatPresenter.CallingState.BUSY);
                        str = context.getString(R.string.im_user_is_on_the_phone);
                        break;
                    case ERROR_NORESPONSE:
                        callback.setCallingState(VoiceChatPresenter.CallingState.NO_RESPONSE);
                        str = context.getString(R.string.im_the_did_not_answer);
                        break;
                    case ERROR_LOCAL_SDK_VERSION_OUTDATED:
                    case ERROR_REMOTE_SDK_VERSION_OUTDATED:
                        callback.setCallingState(VoiceChatPresenter.CallingState.VERSION_NOT_SAME);
                        str = context.getString(R.string.im_call_error);
                        break;
                    default:
                        callback.setCallingState(VoiceChatPresenter.CallingState.CANCELLED);
                        str = context.getString(R.string.im_has_hang_up);

                        break;
                }
                ToastUtil.showByShortDuration(context, str);
                // Posted rather than called, so onVoiceEnd runs later on the handler's thread,
                // after the toast has been shown.
                handler.sendEmptyMessage(0);
                break;
            case NETWORK_UNSTABLE: //网络不稳定
                // 网络不稳定
                callback.onStatusChange(context.getString(R.string.im_poor_current_call_network));
                break;
            case NETWORK_NORMAL:   //网络正常
                // 网络正常
                callback.onStatusChange(context.getString(R.string.im_network_restored));
                break;
        }
    }

    @Override
    public void loadUserinfo(String friendUserId) {
        BelvilorSdk.getInstance().userGet(friendUserId, new ApiCallback<UserGetResponse>() {
            @Override
            public void onResponse(boolean successful, int errorCode, UserGetResponse response) {
                if (successful){
                    // The response is read only on success. On failure the callback receives null,
                    // so it must accept null.
                    callback.loadUserinfo(response.getUserInfo());
                }else {
                    callback.loadUserinfo(null);
                }
            }
        });
    }

    @Override
    public void onRejectCall() {
        Log.i("--voicechat-->", "onRejectCall");
        handler.removeCallbacks(timeOutRunnable);
        try {
            // REFUSED is set before rejectCall is tried, so it stays set even when no call is
            // active.
            callback.setCallingState(CallingState.REFUSED);
            EMClient.getInstance().callManager().rejectCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
            // With no active call there is no disconnect to report, so the screen is ended here
            // through message 0.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onAnsCall() {
        Log.i("--voicechat-->", "onAnsCall");
        handler.removeCallbacks(timeOutRunnable);
        try {
            // Answering does not start the call screen by itself; onVoiceStart comes later, from
            // the ACCEPTED state.
            EMClient.getInstance().callManager().answerCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onEndCall() {
        Log.i("--voicechat-->", "onEndCall");
        handler.removeCallbacks(timeOutRunnable);
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
            // As in the other actions, a missing call still ends the screen through message 0.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDestory() {
        Log.i("--voicechat-->", "VoiceChatPresenterImpl:onDestroy");
        // Cancels the pending timeout so it cannot fire later, then unregisters the listener.
        handler.removeCallbacks(timeOutRunnable);
        EMClient.getInstance().callManager().removeCallStateChangeListener(VoiceChatPresenterImpl.this);
    }


    private class MyHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is used, and it ends the call screen.
            switch (msg.what){
                case 0:
                    callback.onVoiceEnd();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A field initializer, so it exists before the constructor body runs. It reads handler only
     * when it fires, and by then the constructor has set handler.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };
}
