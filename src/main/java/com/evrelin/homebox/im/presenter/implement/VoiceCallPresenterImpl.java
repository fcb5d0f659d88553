/*
 * Places and ends voice calls and relays call-state changes to a VoiceCallCallback. The
 * constructor registers this presenter with the IM call manager. Each SDK state is turned into a
 * private message code and posted to a Handler, whose handleMessage turns it into a status string
 * or a start or end callback. onDestory must be called to unregister the listener.
 */
package com.evrelin.homebox.im.presenter.implement;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evrelin.homebox.R;
import com.evrelin.homebox.im.presenter.VoiceCallPresenter;
import com.evrelin.homebox.im.ui.voicechat.VoiceCallCallback;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

public class VoiceCallPresenterImpl implements VoiceCallPresenter, EMCallStateChangeListener {
    private Context context;
    private VoiceCallCallback callback;

    /**
     * Private message codes, one per relayed call state. Code 0 is not among them, and the handler
     * ignores it.
     */
    private final int CALL_STATE_CONNECTING = 1;
    private final int CALL_STATE_CONNECTED = 2;
    private final int CALL_STATE_ACCEPTED = 3;
    private final int CALL_STATE_DISCONNECTED = 4;
    private final int CALL_STATE_NETWORK_UNSTABLE = 5;
    private final int CALL_STATE_NETWORK_NORMAL = 6;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the presenter. That thread must have a looper, and every callback call runs on it.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CALL_STATE_CONNECTING:
                    // 正在连接对方
                    callback.onStatusChange(context.getString(R.string.im_wait_to_accept));
                    break;
                case CALL_STATE_CONNECTED:
                    // 双方已经建立连接
                    callback.onStatusChange(context.getString(R.string.im_established));
                    break;
                case CALL_STATE_ACCEPTED:
                    // 电话接通成功
                    callback.onStatusChange(context.getString(R.string.im_in_call));
                    // The status text is set before onVoiceStart is signalled.
                    callback.onVoiceStart();
                    break;
                case CALL_STATE_DISCONNECTED:
                    // 电话断了
                    callback.onVoiceEnd();
                    break;
                case CALL_STATE_NETWORK_UNSTABLE:
                    // 网络异常
                    callback.onStatusChange(context.getString(R.string.im_poor_current_call_network));
                    break;
                case CALL_STATE_NETWORK_NORMAL:
                    // 网络恢复正常
                    callback.onStatusChange(context.getString(R.string.im_network_restored));
                    break;
                default:
                    break;

            }
        }
    };

    public VoiceCallPresenterImpl(Context context, VoiceCallCallback callback){
        this.context = context;
        this.callback = callback;
        // Registered at construction, before any call is placed, so the states of calls started
        // here reach onCallStateChanged.
        EMClient.getInstance().callManager().addCallStateChangeListener(this);
    }

    /**
     * 开始语音通话
     */
    @Override
    public void onVoiceCall(String to) {
        try {
            EMClient.getInstance().callManager().makeVoiceCall(to);;
        } catch (EMServiceNotReadyException e) {
            e.printStackTrace();
            // If the call service is not ready, no call is placed and the UI is told through
            // onCallError.
            callback.onCallError();
        }
    }

    /**
     * 结束通话
     *
     */
    @Override
    public void endVoice() {
        try {
            // Ending with no active call only prints the exception; the callback is not told.
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
        }
    }

    /**
     * 来电/去电 回调监听
     *
     * @param error
     */
    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
        // A state not matched below leaves what at 0, which falls to the handler's default branch
        // and is ignored.
        Message msg = new Message();
        switch (callState) {
            case CONNECTING: // 正在连接对方
                msg.what = CALL_STATE_CONNECTING;
                break;
            case CONNECTED: // 双方已经建立连接
                msg.what = CALL_STATE_CONNECTED;
                break;
            case ACCEPTED: // 电话接通成功
                msg.what = CALL_STATE_ACCEPTED;
                break;
            case DISCONNECTED: // 电话断了
                msg.what = CALL_STATE_DISCONNECTED;
                break;
            case NETWORK_UNSTABLE: //网络不稳定
                msg.what = CALL_STATE_NETWORK_UNSTABLE;
                break;
            case NETWORK_NORMAL:   //网络正常
                msg.what = CALL_STATE_NETWORK_NORMAL;
                break;
        }
        // Posting instead of calling the callback directly moves the work onto the handler's
        // thread.
        handler.sendMessage(msg);

    }

    @Override
    public void onDestory() {
        // Without this the presenter stays registered and keeps receiving state changes.
        EMClient.getInstance().callManager().removeCallStateChangeListener(this);
    }
}
