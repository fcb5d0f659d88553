// Stand-in for the Hyphenate IM SDK's EMMessage: one chat message with its body, sender, receiver,
// send status and string attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Attributes are kept as strings only, unlike the Hyphenate SDK's EMMessage, which also stores and
 * reads boolean, int, long and JSON attributes through overloads of setAttribute and typed
 * getters.
 */
public class EMMessage {

    public enum Type { TXT, IMAGE, VIDEO, VOICE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private final Type type;
    private final Direct direct;
    private String msgId = UUID.randomUUID().toString();
    private long msgTime = System.currentTimeMillis();
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private EMMessageBody body;
    private String from;
    private String to;
    boolean unread;
    private final Map<String, String> attributes = new HashMap<>();
    private EMCallBack messageStatusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.body = body;
        message.to = to;
        message.from = EMClient.getInstance().currentUser;
        return message;
    }

    /** A message to send whose body and receiver are set afterwards (a command message). */
    public static EMMessage createSendMessage(Type type) {
        return createSendMessage(type, null, null);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(filePath, timeLength), username);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(filePath, sendOriginalImage), username);
    }

    public static EMMessage createVideoSendMessage(String videoFilePath, String imageThumbPath, int timeLength, String username) {
        return createSendMessage(Type.VIDEO, new EMVideoMessageBody(videoFilePath, imageThumbPath, timeLength), username);
    }

    /** A message as the chat service hands it to the receiver: fresh id and time, unread. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.unread = true;
        message.status = Status.SUCCESS;
        return message;
    }

    /** The receiver's copy of a sent message: same id, time and attributes. */
    EMMessage copyForReceiver() {
        EMMessage copy = createReceiveMessage(type);
        copy.msgId = msgId;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.from = from;
        copy.to = to;
        copy.attributes.putAll(attributes);
        copy.body = body instanceof EMFileMessageBody ? ((EMFileMessageBody) body).copyForReceiver() : body;
        return copy;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", type:" + type + ", id:" + msgId + "}";
    }
}
