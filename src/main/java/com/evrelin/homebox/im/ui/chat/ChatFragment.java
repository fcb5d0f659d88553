/*
 * Adds a chat screen on top of ChatBaseFragment, with its own title bar, message tagging, media
 * viewing, media sending and call launching. setUpView registers this fragment as the base's
 * helper, so the base calls back into onSetMessageAttributes, the bubble click handlers and
 * onSetCustomChatRowProvider. To send media, selectLocalRes shows a two-item popup, and the chosen
 * item starts a system picker with its request code. onActivityResult then routes the picked file
 * to sendImageMessage, or to disposeVideoPath and then sendVideoMessage. Fields inherited from the
 * base, such as chatType, userId, toChatUserId, conversation and messageList, drive these choices.
 */
package com.evrelin.homebox.im.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.FragmentLoadActivity;
import com.evrelin.homebox.common.popupwindow.MenuBottomPopup;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.contact.base.ContactActivityHelper;
import com.evrelin.homebox.im.model.base.FileUtils;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.im.presenter.ChatFragmentPresenter;
import com.evrelin.homebox.im.presenter.implement.ChatFragmentPresenterImpl;
import com.evrelin.homebox.im.ui.other.ChatInPrivateActivity;
import com.evrelin.homebox.im.ui.other.ChatResourceShowFragment;
import com.evrelin.homebox.im.ui.videochat.ReceiveVideoCallActivity;
import com.evrelin.homebox.im.ui.voicechat.VoiceCallActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class ChatFragment extends ChatBaseFragment implements ChatFragmentCallBack, ChatBaseFragment.EaseChatFragmentHelper {

    private LinearLayout linTitle;
    private TextView tvCount, tvTitle;
    private ImageView ivBack, ivMore;

    private ChatFragmentPresenter presenter;

    private final int IMAGE_REQUEST_CODE = 21;// 标识获取相册图片返回
    private final int VIDEO_REQUEST_CODE = 22;// 标识获取相册视频返回
    /**
     * Request code for the conversation settings screen; when that screen returns USER_RESULT_CODE
     * (100), onActivityResult finishes this activity.
     */
    private final int USER_REQUEST_CODE = 23;// 标识从会话设置页面

    private final int USER_RESULT_CODE = 100;// 标识从会话设置页面
    /**
     * Labels for the media picker popup, filled in onActivityCreated; index 0 must stay the image
     * entry and index 1 the video entry, because showPopListView maps positions that way.
     */
    private ArrayList<String> menu = new ArrayList<>();


    public ChatFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The presenter is assigned before the base setup runs because onSetCustomChatRowProvider
        // dereferences it, so it must exist for any callback made during that setup.
        this.presenter = new ChatFragmentPresenterImpl(context, this);
        super.onActivityCreated(savedInstanceState);

        // Appended on every onActivityCreated call, so the list grows if this method runs twice on
        // the same instance.
        menu.add(getString(R.string.select_image_title));
        menu.add(getString(R.string.select_video_title));
    }

    @Override
    protected boolean turnOnTyping() {

        return super.turnOnTyping();
    }

    @Override
    protected void initView() {
        super.initView();
        getView().findViewById(R.id.fragment_chat_base_lin_title).setVisibility(View.VISIBLE);
        ivBack = getView().findViewById(R.id.fragment_chat_base_iv_back);
        ivMore = getView().findViewById(R.id.fragment_chat_base_iv_more);
        tvCount = getView().findViewById(R.id.fragment_chat_base_tv_count);
        tvTitle = getView().findViewById(R.id.fragment_chat_base_tv_title);
        tvCount.setVisibility(View.GONE);
    }

    @Override
    protected void setUpView() {
        // Registering the helper first lets the base's setup and later events reach this
        // fragment's callbacks.
        setChatFragmentHelper(this);

        hideTitleBar();
        tvTitle.setText(toChatUsername);
        super.setUpView();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen opens only when both the peer id and the name are known; the
                // avatar may be empty.
                if (!StringUtil.isEmpty(toChatUserId) && !StringUtil.isEmpty(toChatUsername)) {
                    enterChatInPrivateActivity(toChatUserId, toChatUsername, toChatUserAtavar);
                }
            }
        });

    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();

    }


    @Override
    public void onEnterToChatDetails() {

    }

    //设置消息属性
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // The home id is attached for every chat type except 1; type 1 messages carry only the
        // sender and receiver fields below.
        if (chatType != 1) {
            message.setAttribute("chat_me_bg.to.homeid", homeId);
        }

        // 当前登陆用户信息
        message.setAttribute("userId", userId);// 发起方用户ID
        message.setAttribute("chat_me_bg.user.name", userName);// 发起方用户名称
        message.setAttribute("chat_me_bg.user.avatar", userAtavar);// 发起方用户头像

        //当前会话对方信息
        message.setAttribute("chat_me_bg.to.user.id", toChatUserId);// 接收方用户ID
        message.setAttribute("chat_me_bg.to.user.name", toChatUsername);// 接收方用户名称
        message.setAttribute("chat_me_bg.to.user.avatar", toChatUserAtavar);// 接收方头像
    }

    @Override
    public void onAvatarClick(String userId) {


        // Profile pages open only in chat type 1; avatar taps in other chat types do nothing.
        if (chatType == 1) {
            ContactActivityHelper.enterUserInfoActivity(context, userId);
        }
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {

        // Sent media is opened from its local file and received media from its remote URL; for
        // example, a received image gives the remote URL with resource type 0.
        if (EMMessage.Type.VIDEO.equals(message.getType())) {
            String localUrl;
            if (message.direct() == EMMessage.Direct.SEND) {
                localUrl = ((EMVideoMessageBody) message.getBody()).getLocalUrl();
            } else {
                localUrl = ((EMVideoMessageBody) message.getBody()).getRemoteUrl();
            }

            Intent intent = new Intent(context, FragmentLoadActivity.class);
            intent.putExtra("fragment_load_name", ChatResourceShowFragment.class.getName());
            Bundle bundle = new Bundle();
            // Resource type 1 tells ChatResourceShowFragment to show a video; the image branch
            // below passes 0.
            bundle.putInt("chat_me_bg.resource.type", 1);
            bundle.putString("chat_me_bg.resource.path", localUrl);
            intent.putExtra("fragment_load_bundle", bundle);
            context.startActivity(intent);
            return true;

        } else if (EMMessage.Type.IMAGE.equals(message.getType())) {
            String localUrl;
            if (message.direct() == EMMessage.Direct.SEND) {
                localUrl = ((EMImageMessageBody) message.getBody()).getLocalUrl();
            } else {
                localUrl = ((EMImageMessageBody) message.getBody()).getRemoteUrl();
            }
            Intent intent = new Intent(context, FragmentLoadActivity.class);
            intent.putExtra("fragment_load_name", ChatResourceShowFragment.class.getName());
            Bundle bundle = new Bundle();
            bundle.putInt("chat_me_bg.resource.type", 0);
            bundle.putString("chat_me_bg.resource.path", localUrl);
            intent.putExtra("fragment_load_bundle", bundle);
            context.startActivity(intent);
            return true;
        }
        // 语音消息不拦截，其它类型拦截
        return !EMMessage.Type.VOICE.equals(message.getType());
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage emMessage) {
        // This local list hides the field of the same name; position 0 is always delete, and
        // position 1 (withdraw) exists only when the message's sender equals the current userId.
        ArrayList<String> menu = new ArrayList<>();
        menu.add(getString(R.string.im_delete_message));
        if (StringUtil.equals(emMessage.getFrom(), userId)) {
            menu.add(getString(R.string.im_withdraw_message));
        }

        showBubbleLongClickPopView(menu, emMessage);
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return presenter.getCustomChatRowProvider();
    }

    @Override
    protected void selectLocalRes() {
        showPopListView();
    }

    /**
     * Each step checks one derived value and stops with a toast if it is missing, so a video is
     * sent only when its path, thumbnail and a non-zero length are all present.
     */
    private void disposeVideoPath(String localRes) {
        if (StringUtil.isEmpty(localRes)) {
            ToastUtil.showByShortDuration(context, "获取视频地址错误");
            return;
        }
        String thumbPath = ImEasemobManager.getIntence().getVideoThumb(localRes);
        if (StringUtil.isEmpty(thumbPath)) {
            ToastUtil.showByShortDuration(context, "获取缩略图错误");
            return;
        }
        int length = ImEasemobManager.getIntence().getResLength(localRes);
        if (length == 0) {
            ToastUtil.showByShortDuration(context, "获取视频长度错误");
            return;
        }
        sendVideoMessage(localRes, thumbPath, length);
    }

    @Override
    protected void startVoice() {
        // A voice call starts only in chat type 1, and only when no call is already in progress.
        if (chatType == 1 && !ImEasemobManager.getIntence().isCallingStatus()) {
            Intent intent = new Intent(context, VoiceCallActivity.class);
            intent.putExtra("userId", toChatUserId);
            intent.putExtra("chat_me_bg.user.name", toChatUsername);
            intent.putExtra("chat_me_bg.user.avatar", toChatUserAtavar);

            startActivity(intent);


        }
    }

    @Override
    protected void startVideo() {
        // Same gate as startVoice; the call screen reads the peer the way it is sent here.
        if (chatType == 1 && !ImEasemobManager.getIntence().isCallingStatus()) {
            startActivity(callIntent(context, ReceiveVideoCallActivity.class, toChatUserId, toChatUsername, toChatUserAtavar));

        }

    }

    /** Opens a call screen (voice or video) with the peer the way the call screens read it. */
    public static Intent callIntent(Context context, Class<?> screen, String userId, String name, String avatar) {
        // Besides the peer's id, name and avatar, this also sets the extra "type" to "userinfo".
        return new Intent(context, screen).putExtra("type", "userinfo").putExtra("userId", userId)
                .putExtra("chat_me_bg.user.name", name).putExtra("chat_me_bg.user.avatar", avatar);
    }
    /**
     * Builds a bottom menu from the given labels, where the clicked position selects the action on
     * emMessage.
     */
    private void showBubbleLongClickPopView(final ArrayList<String> menu, final EMMessage emMessage) {

        final MenuBottomPopup popup = new MenuBottomPopup(context, menu);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View v, View anchor, boolean alignBackground) {

                popup.setBlurBackgroundEnable(true);
                return true;
            }
        });
        popup.showPopupWindow();

        popup.setOnItemClickListener(new MenuBottomPopup.OnItemClickListener() {
            @Override
            public void itemClickListener(final View view, int position) {
                if (position == 0) {
                    // Delete is local: the message leaves the conversation, the list is redrawn,
                    // and its ding record is removed.
                    conversation.removeMessage(emMessage.getMsgId());
                    // 刷新ui
                    messageList.refresh();
                    EaseDingMessageHelper.get().delete(emMessage);
                    popup.dismiss();

                } else if (position == 1) {
                    // The activity is captured before the thread starts, so the callbacks below
                    // use the activity that existed when the item was tapped.
                    final Activity activity = getActivity();
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // Recall is a blocking call that can throw HyphenateException, so
                                // it runs off the main thread, and UI work is posted back with
                                // runOnUiThread.
                                EMClient.getInstance().chatManager().recallMessage(emMessage);
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        messageList.refresh();
                                    }
                                });
                            } catch (final HyphenateException e1) {
                                e1.printStackTrace();
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtil.showByShortDuration(context, e1.getMessage());
                                    }
                                });
                            }
                            // The ding record is removed whether the recall succeeded or failed.
                            EaseDingMessageHelper.get().delete(emMessage);
                        }
                    }).start();
                    // The popup closes right away without waiting for the recall to finish.
                    popup.dismiss();
                }

            }
        });


    }

    private void showPopListView() {
        final MenuBottomPopup popup = new MenuBottomPopup(context, menu);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View v, View anchor, boolean alignBackground) {

                popup.setBlurBackgroundEnable(true);
                return true;
            }
        });
        popup.showPopupWindow();

        popup.setOnItemClickListener(new MenuBottomPopup.OnItemClickListener() {
            @Override
            public void itemClickListener(final View view, int position) {
                // Position 0 picks an image; any other position picks a video.
                if (position == 0) {

                    // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the picker to content that
                    // can be opened as a stream.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                    popup.dismiss();

                } else {

                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, VIDEO_REQUEST_CODE);
                    popup.dismiss();

                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker branches ignore resultCode and act only when a content Uri came back;
        // FileUtils.getPath turns that Uri into a file path before sending.
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (data != null && data.getData() != null) {
                    String path = FileUtils.getPath(context, data.getData());
                    sendImageMessage(path);
                }
                break;
            case VIDEO_REQUEST_CODE:
                if (data != null && data.getData() != null) {
                    String path = FileUtils.getPath(context, data.getData());
                    disposeVideoPath(path);
                }
                break;
            // Only result code 100 from the settings screen closes the chat; other results leave
            // it open.
            case USER_REQUEST_CODE:
                if (resultCode == USER_RESULT_CODE) {
                    getActivity().finish();
                }
                break;
            default:

        }

    }

    /**
     * Passes the peer's id, name and avatar to the settings screen, and starts it for a result
     * under USER_REQUEST_CODE.
     */
    private void enterChatInPrivateActivity(String chatTo, String chatUserName, String chatUserAvatar) {
        Intent intent = new Intent(context, ChatInPrivateActivity.class);
        intent.putExtra("userId", chatTo);
        intent.putExtra("chat_me_bg.to.user.name", chatUserName);
        intent.putExtra("chat_me_bg.to.user.avatar", chatUserAvatar);
        intent.putExtra("chat_me_bg.resource.path", USER_RESULT_CODE);
        startActivityForResult(intent, USER_REQUEST_CODE);
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Returns false for every item id.
        return false;
    }
}
