// Stand-in for the Hyphenate IM SDK's EMClient: an in-memory chat service. Logging in registers the
// user (the first password used stays the user's password); the chat, group and call managers work
// on the logged-in user's data.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    static final int ERROR_INVALID_USER_NAME = 101;
    static final int ERROR_USER_ALREADY_LOGIN = 200;
    static final int ERROR_USER_NOT_LOGIN = 201;
    static final int ERROR_INVALID_PASSWORD = 202;

    private static final EMClient INSTANCE = new EMClient();

    /** Registered users and their passwords. */
    final Map<String, String> accounts = new ConcurrentHashMap<>();
    volatile String currentUser;

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMCallManager callManager = new EMCallManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public void login(String username, String password, EMCallBack callback) {
        // Login finishes on the caller's thread, and the callback runs before login returns, while
        // the SDK logs in asynchronously. An unknown name is registered here rather than refused.
        if (username == null || username.trim().isEmpty()) {
            callback.onError(ERROR_INVALID_USER_NAME, "invalid user name");
            return;
        }
        String logged = currentUser;
        if (logged != null && !logged.equals(username)) {
            callback.onError(ERROR_USER_ALREADY_LOGIN, "user " + logged + " is already logged in");
            return;
        }
        String known = accounts.putIfAbsent(username, password == null ? "" : password);
        if (known != null && !known.equals(password == null ? "" : password)) {
            callback.onError(ERROR_INVALID_PASSWORD, "invalid password");
            return;
        }
        currentUser = username;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callback.onSuccess();
        chatManager.deliverPendingCommands();
    }

    public int logout(boolean unbindToken) {
        // unbindToken is ignored, and the result is always 0 here, whatever happens.
        callManager.endOnLogout();
        currentUser = null;
        return 0;
    }

    /** A listener added while logged in is told at once that the service is connected. */
    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
        if (currentUser != null) {
            listener.onConnected();
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
