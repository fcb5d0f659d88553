package com.evrelin.homebox.im.presenter;

public interface VoiceChatPresenter {

    String TAG = "--voicechat-->";

    /**
     * Sets timeout.
     */
    void setTimeOut();

    /**
     * Load userinfo.
     *
     * @param userId the user id
     */
    void loadUserinfo(String userId);

    /**
     * On ans call.
     */
    void onAnsCall();

    /**
     * On reject call.
     */
    void onRejectCall();

    /**
     * On end call.
     */
    void onEndCall();


    /**
     * On destory.
     */
    void onDestory();


    /**
     * State of a call or why it ended; a different type from VoicePresenter.CallingState despite
     * the same names.
     */
    enum CallingState {
        //取消
        CANCELLED,
        // 普通
        NORMAL,
        //对方拒绝
        REFUSED,
        //本人被拒绝
        BEREFUSED,
        // 未接听
        UNANSWERED,
        // 对方不在线
        OFFLINE,
        // 无响应
        NO_RESPONSE,
        // 忙碌
        BUSY,
        // 版本不一致
        VERSION_NOT_SAME
    }

    /**
     * Handler message codes; the two values must stay distinct.
     */
    int MSG_TIME_OUT = 1;
    int MSG_CALL_END = 0;
}
