package com.evrelin.homebox.im.presenter;

public interface VoicePresenter {

    String TAG = "--voice-->";

    /**
     * Timeout for an outgoing call; taken as milliseconds, 45000 is 45 seconds.
     */
    int MAKE_CALL_TIMEOUT = 45000;
    int MSG_CALL_END = 0;

    /**
     * Sets timeout.
     */
    void setTimeOut();

    /**
     * Make voice call.
     *
     * @param username the username
     */
    void makeVoiceCall(String username);

    /**
     * Ans voice call.
     */
    void ansVoiceCall();

    /**
     * Reject voice call.
     */
    void rejectVoiceCall();

    /**
     * End voice call.
     */
    void endVoiceCall();


    /**
     * Add call state change listener.
     */
    void addCallStateChangeListener();

    /**
     * On destory.
     */
    void onDestory();


    /**
     * Same constant names as VoiceChatPresenter.CallingState but a separate type; values do not
     * convert between them.
     */
    enum CallingState {
        // 本人不在电话
        CANCELLED,
        // 普通
        NORMAL,
        //对方拒绝
        REFUSED,
        //本人拒绝
        BEREFUSED,
        // 未接听
        UNANSWERED,
        // 对方不在电话
        OFFLINE,
        // 无响应
        NO_RESPONSE,
        // 忙
        BUSY,
        // 版本不一致
        VERSION_NOT_SAME
    }
}
