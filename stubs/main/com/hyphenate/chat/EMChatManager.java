// Stand-in for the Hyphenate IM SDK's EMChatManager: keeps every registered user's conversations in
// memory. A sent message is stored in the sender's conversation, its files are copied to the
// service's store, and a one-to-one message is handed to the receiver's conversation as unread;
// listeners hear of messages that reach the logged-in user; a command message for a user who is not
// logged in waits for that user's next connection.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final int ERROR_FILE_UPLOAD_FAILED = 400;
    private static final int ERROR_MESSAGE_NOT_FOUND = 500;

    private final EMClient client;
    /** user -> conversation id -> conversation */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** user -> command messages sent while that user was not logged in, handed over on its next connection */
    private final Map<String, List<EMMessage>> pendingCommands = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        deliverPendingCommands();
    }

    void deliverPendingCommands() {
        List<EMMessage> pending;
        synchronized (stores) {
            pending = client.currentUser == null || listeners.isEmpty() ? null : pendingCommands.remove(client.currentUser);
        }
        if (pending != null) {
            for (EMMessage message : pending) {
                deliver(client.currentUser, message);
            }
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversations already live in memory, so there is nothing to read in. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (stores) {
            String user = client.currentUser;
            if (user == null) {
                return new HashMap<>();
            }
            return new LinkedHashMap<>(store(user));
        }
    }

    public EMConversation getConversation(String id) {
        synchronized (stores) {
            String user = client.currentUser;
            return user == null ? null : store(user).get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (stores) {
            String user = client.currentUser;
            if (user == null) {
                return null;
            }
            EMConversation conversation = store(user).get(id);
            if (conversation == null && createIfNotExists) {
                conversation = new EMConversation(id, type);
                store(user).put(id, conversation);
            }
            return conversation;
        }
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        synchronized (stores) {
            String user = client.currentUser;
            if (user == null) {
                return false;
            }
            EMConversation removed = store(user).remove(username);
            if (removed != null && deleteMessages) {
                removed.clearAllMessages();
            }
            return removed != null;
        }
    }

    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        String user = client.currentUser;
        // Everything from here to the callback runs on the caller's thread, so onSuccess or
        // onError has already run when sendMessage returns. The SDK sends in the background and
        // calls back later.
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (user == null) {
            fail(message, callback, EMClient.ERROR_USER_NOT_LOGIN, "not logged in");
            return;
        }
        if (message.getTo() == null || message.getTo().isEmpty()) {
            fail(message, callback, EMClient.ERROR_INVALID_USER_NAME, "no receiver");
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        if (message.getType() != EMMessage.Type.CMD) {
            conversation(user, message.getTo(), message.getChatType()).appendMessage(message);
        }

        if (message.getBody() instanceof EMFileMessageBody) {
            try {
                upload(message, (EMFileMessageBody) message.getBody());
            } catch (IOException e) {
                fail(message, callback, ERROR_FILE_UPLOAD_FAILED, "file upload failed: " + e.getMessage());
                return;
            }
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
        // Group members are kept by the project's server, so only one-to-one messages are handed on.
        if (message.getChatType() == EMMessage.ChatType.Chat && client.accounts.containsKey(message.getTo())) {
            deliver(message.getTo(), message.copyForReceiver());
        }
    }

    /**
     * Hands the logged-in user a message as the server would: a command message goes to the
     * listeners only, any other is stored unread in its conversation first.
     */
    public void deliverIncomingMessage(EMMessage message) {
        // The SDK's EMChatManager has no such method, since the SDK gets pushed messages from its
        // server by itself. Here a message can only reach the logged-in user through this call or
        // through sendMessage.
        String user = client.currentUser;
        if (user == null) {
            throw new IllegalStateException("no user is logged in");
        }
        if (message.getTo() == null) {
            message.setTo(user);
        }
        deliver(user, message);
    }

    public void recallMessage(EMMessage message) throws HyphenateException {
        String user = client.currentUser;
        if (user == null) {
            throw new HyphenateException(EMClient.ERROR_USER_NOT_LOGIN, "not logged in");
        }
        EMConversation conversation = getConversation(message.getTo());
        if (message.direct() != EMMessage.Direct.SEND || conversation == null
                || !conversation.contains(message.getMsgId())) {
            throw new HyphenateException(ERROR_MESSAGE_NOT_FOUND, "message not found");
        }
        conversation.removeMessage(message.getMsgId());
        if (message.getChatType() != EMMessage.ChatType.Chat) {
            return;
        }
        String receiver = message.getTo();
        EMConversation received;
        synchronized (stores) {
            received = stores.containsKey(receiver) ? store(receiver).get(user) : null;
        }
        if (received != null && received.contains(message.getMsgId())) {
            received.removeMessage(message.getMsgId());
            if (receiver.equals(client.currentUser)) {
                List<EMMessage> recalled = new ArrayList<>(Collections.singletonList(message));
                for (EMMessageListener listener : listeners) {
                    listener.onMessageRecalled(recalled);
                }
            }
        }
    }

    private void deliver(String user, EMMessage message) {
        if (message.getType() == EMMessage.Type.CMD) {
            if (user.equals(client.currentUser)) {
                for (EMMessageListener listener : listeners) {
                    listener.onCmdMessageReceived(new ArrayList<>(Collections.singletonList(message)));
                }
            } else {
                synchronized (stores) {
                    pendingCommands.computeIfAbsent(user, u -> new ArrayList<>()).add(message);
                }
            }
            return;
        }
        String conversationId = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
        conversation(user, conversationId, message.getChatType()).appendMessage(message);
        if (user.equals(client.currentUser)) {
            // onMessageReceived runs on the thread that sent or delivered the message, and each
            // message comes in a list of its own. The SDK calls it from its own thread and may put
            // several messages in one list.
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(new ArrayList<>(Collections.singletonList(message)));
            }
        }
    }

    /** Copies the file into the service's store; the copy is the message's remote file. */
    private void upload(EMMessage message, EMFileMessageBody body) throws IOException {
        File source = new File(body.getLocalUrl() == null ? "" : body.getLocalUrl());
        File stored = new File(PathUtil.getInstance().getFilePath(), message.getMsgId() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(stored)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // remoteUrl is a local file path here, not a server address as the SDK gives. An image's
        // thumbnailUrl points at the same full-size copy.
        body.remoteUrl = stored.getAbsolutePath();
        if (body instanceof EMImageMessageBody) {
            ((EMImageMessageBody) body).thumbnailUrl = body.remoteUrl;
        }
    }

    private void fail(EMMessage message, EMCallBack callback, int code, String error) {
        message.setStatus(EMMessage.Status.FAIL);
        if (callback != null) {
            callback.onError(code, error);
        }
    }

    private EMConversation conversation(String user, String id, EMMessage.ChatType chatType) {
        synchronized (stores) {
            Map<String, EMConversation> store = store(user);
            EMConversation conversation = store.get(id);
            if (conversation == null) {
                conversation = new EMConversation(id, EMConversation.typeOf(chatType));
                store.put(id, conversation);
            }
            return conversation;
        }
    }

    private Map<String, EMConversation> store(String user) {
        Map<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(user, store);
        }
        return store;
    }
}
