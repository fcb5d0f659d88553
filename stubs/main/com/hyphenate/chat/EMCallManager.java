// Stand-in for the Hyphenate IM SDK's EMCallManager: voice calls of the in-memory chat service. It
// keeps the one call going on and tells its EMCallStateChangeListeners each state; the far side of a
// call is played through remoteAnswer, remoteEnd and incomingCall.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {
    private static final int ERROR_CALL_BUSY = 801;

    private final EMClient client;
    private final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    /** The other party of the call going on, or null. */
    private String peer;
    private boolean incoming;
    private CallState state;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** Rings the user: CONNECTING, then CONNECTED when the user is known to the service. */
    public void makeVoiceCall(String username) throws EMServiceNotReadyException {
        synchronized (this) {
            if (client.currentUser == null) {
                throw new EMServiceNotReadyException(EMClient.ERROR_USER_NOT_LOGIN, "not logged in");
            }
            if (username == null || username.isEmpty() || username.equals(client.currentUser)) {
                throw new EMServiceNotReadyException(EMClient.ERROR_INVALID_USER_NAME, "illegal user name: " + username);
            }
            if (peer != null) {
                throw new EMServiceNotReadyException(ERROR_CALL_BUSY, "a call is already going on");
            }
            peer = username;
            incoming = false;
        }
        change(CallState.CONNECTING, CallError.ERROR_NONE);
        // If the service does not know the user, the call stays in CONNECTING until endCall or
        // remoteEnd ends it. Unlike the SDK, nothing here ends an unanswered call after a timeout.
        if (client.accounts.containsKey(username)) {
            change(CallState.CONNECTED, CallError.ERROR_NONE);
        }
    }

    public void answerCall() throws EMNoActiveCallException {
        synchronized (this) {
            if (peer == null || !incoming || state == CallState.ACCEPTED) {
                throw new EMNoActiveCallException("no incoming call to answer");
            }
        }
        change(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    public void rejectCall() throws EMNoActiveCallException {
        synchronized (this) {
            if (peer == null || !incoming || state == CallState.ACCEPTED) {
                throw new EMNoActiveCallException("no incoming call to reject");
            }
        }
        end(CallError.ERROR_NONE);
    }

    public void endCall() throws EMNoActiveCallException {
        synchronized (this) {
            if (peer == null) {
                throw new EMNoActiveCallException("no call going on");
            }
        }
        end(CallError.ERROR_NONE);
    }

    /** Action of the broadcast sent when a call comes in; its extras are "from" and "type". */
    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.chat.INCOMING_CALL";
    }

    /**
     * A voice call from another user reaches the logged-in user: the call becomes the one going on
     * and the incoming-call broadcast is sent. Returns false when the user is offline or busy.
     */
    public boolean incomingCall(Context context, String from) {
        synchronized (this) {
            if (client.currentUser == null || peer != null) {
                return false;
            }
            peer = from;
            incoming = true;
        }
        change(CallState.CONNECTING, CallError.ERROR_NONE);
        change(CallState.CONNECTED, CallError.ERROR_NONE);
        context.sendBroadcast(new Intent(getIncomingCallBroadcastAction())
                .setPackage(context.getPackageName())
                .putExtra("from", from)
                .putExtra("type", "voice"));
        return true;
    }

    /** The called user picks up the outgoing call. */
    public boolean remoteAnswer() {
        synchronized (this) {
            if (peer == null || incoming || state == CallState.ACCEPTED) {
                return false;
            }
        }
        change(CallState.ACCEPTED, CallError.ERROR_NONE);
        return true;
    }

    /** The other side ends the call, e.g. REJECTED, ERROR_BUSY, ERROR_NORESPONSE or ERROR_NONE. */
    public boolean remoteEnd(CallError error) {
        synchronized (this) {
            if (peer == null) {
                return false;
            }
        }
        end(error);
        return true;
    }

    void endOnLogout() {
        synchronized (this) {
            if (peer == null) {
                return;
            }
        }
        end(CallError.ERROR_NONE);
    }

    private void end(CallError error) {
        synchronized (this) {
            peer = null;
            incoming = false;
            state = null;
        }
        for (EMCallStateChangeListener listener : listeners) {
            listener.onCallStateChanged(CallState.DISCONNECTED, error);
        }
    }

    private void change(CallState newState, CallError error) {
        synchronized (this) {
            state = newState;
        }
        // Listeners run on the caller's thread before the method returns. The SDK reports call
        // states from its own threads.
        for (EMCallStateChangeListener listener : listeners) {
            listener.onCallStateChanged(newState, error);
        }
    }
}
