/*
 * Holds the string keys and integer codes that chat screens, push payloads, message lists and
 * video-call broadcasts share. Because they are interface fields, every value is implicitly
 * public, static and final, so the sending and the reading side refer to one definition.
 */
package com.hyphenate.easeui.model.base;

public interface ChatConstant {

    /*******************跳转页面参数***********************/
    String IS_VOICE_CALL = "is.voice.call";
    /**
     * These keys share the chat_me_bg prefix and differ only in their last segment, so editing a
     * value silently breaks any code that still uses the old string.
     */
    String CHAT_TO_USER_ID = "chat_me_bg.to.user.id";
    String CHAT_TO_USER_NAME = "chat_me_bg.to.user.name";
    String CHAT_TO_USER_AVATAR = "chat_me_bg.to.user.avatar";
    String CHAT_USER_NAME = "chat_me_bg.user.name";
    String CHAT_USER_AVATAR = "chat_me_bg.user.avatar";
    String CHAT_IS_COMING_CALL = "chat_me_bg.is.coming.call";
    String CHAT_TO_HOMEID = "chat_me_bg.to.homeid";
    String CHAT_RESOURCE_TYPE = "chat_me_bg.resource.type";
    String CHAT_RESOURCE_PATH = "chat_me_bg.resource.path";//'path'记录文本和表情，语音路径，图片为'图片路径';视频为'判断label';
    String CHAT_RESOURCE_IMAGE = "chat_me_bg.resource.image";//FIXME---->静止时的缩略图，图片为'原图';视频为'缩略图';语音为'长度'
    String CHAT_RESOURCE_VOICE = "chat_me_bg.resource.voice";//FIXME---->不为空的为语音,orderId;视频为'时间'
    String CHAT_RESOURCE_VIDEO = "chat_me_bg.resource.video";//FIXME---->语音文件,视频为'视频路径'

    /**
     * The three codes below are stored under the key type and must stay distinct, because each one
     * picks a different resource kind.
     */
    String CHAT_TYPE = "type";
    int CHAT_TYPE_IMAGE = 0;
    int CHAT_TYPE_VIDEO = 1;
    int CHAT_TYPE_VOICE = 2;

    /**
     * 推送的key
     */
    String USER_ID = "userid";

    /**
     * Unlike the other keys, these begin with a leading dot.
     */
    String CHAT_NAME_KEY = ".chat_me_bg.name.key";
    String CHAT_ATAVAR_KEY = ".chat_me_bg.atavar.key";

    /**
     * 消息类型
     */
    int MESSAGE_TYPE_RECV_TXT = 1;
    int MESSAGE_TYPE_SENT_TXT = 2;
    int MESSAGE_TYPE_SENT_IMAGE = 3;
    int MESSAGE_TYPE_SENT_LOCATION = 4;
    int MESSAGE_TYPE_RECV_LOCATION = 5;
    int MESSAGE_TYPE_RECV_IMAGE = 6;
    int MESSAGE_TYPE_SENT_VOICE = 7;
    int MESSAGE_TYPE_RECV_VOICE = 8;
    int MESSAGE_TYPE_SENT_VIDEO = 9;
    int MESSAGE_TYPE_RECV_VIDEO = 10;
    int MESSAGE_TYPE_SENT_FILE = 11;
    int MESSAGE_TYPE_RECV_FILE = 12;
    int MESSAGE_TYPE_SENT_EXPRESSION = 13;
    int MESSAGE_TYPE_RECV_EXPRESSION = 14;

    String EM_APNS_EXT = "em.apns.ext";


    /**
     * 视频广播
     */
    String VIDEO_BROADCAST = "com.evrelin.homebox.im.videocall.ConnectVideoCallActivity";
    String VIDEO_ACCEPT = "acceptVideoCall";
    String VIDEO_REFUSE = "refuseVideoCall";
    String VIDEO_BACK_REFUSE = "backrefuseVideoCall";
    /**
     * 广播用
     */
    String VIDEO_FLAG = "flag";
    String VIDEO_STATUS = "status";
}
