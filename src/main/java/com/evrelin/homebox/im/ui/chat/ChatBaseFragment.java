/*
 * Runs one chat screen. onAttach keeps the context. onActivityCreated reads the arguments and
 * login info, then initView finds the title, input bar and list. setUpView opens the conversation,
 * marks it read, fills the list and registers this fragment as the message listener until
 * onDestroy. Every input-bar action ends in sendMessage, which lets the helper add attributes,
 * sets the chat type and redraws on the send result. Listener callbacks are treated as coming from
 * other threads, so list refreshes are posted through runOnUiThread.
 */
package com.evrelin.homebox.im.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseFragment;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.im.model.base.VoicePlay;
import com.evrelin.homebox.im.ui.chat.chatrow.EaseChatRowImgPresenter;
import com.evrelin.homebox.im.ui.chat.chatrow.EaseChatRowTxtPresenter;
import com.evrelin.homebox.im.widget.ViewChatInput;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chat screen: one conversation (arguments "chatType" 1 single, 2 group, 3 chat room,
 * and "userId", the peer or group id), its message list, the input bar, and the sending of text,
 * voice, image and video messages. Subclasses set an EaseChatFragmentHelper to decorate messages
 * and handle clicks.
 */
public class ChatBaseFragment extends BaseFragment implements ViewChatInput.ChatInputListener, EMMessageListener {

    /**
     * Matched in onActivityResult to pick out the camera's result.
     */
    private static final int CAMERA_REQUEST_CODE = 31;

    protected Context context;
    /**
     * 1 is single chat, 2 group and 3 chat room. sendMessage changes a message's type only for 2
     * and 3.
     */
    protected int chatType;
    protected String homeId;
    // 当前登陆用户
    protected String userId;
    protected String userName;
    protected String userAtavar;
    // 会话对方（单聊为用户，群聊为群组）
    protected String toChatUserId;
    protected String toChatUsername;
    protected String toChatUserAtavar;

    /**
     * Set in setUpView and null before it. MessageList.refresh shows an empty list in that case.
     */
    protected EMConversation conversation;
    protected MessageList messageList;
    protected ViewChatInput inputView;
    protected TextView titleBar;

    /**
     * Null until a subclass calls setChatFragmentHelper. Every use below checks it first.
     */
    private EaseChatFragmentHelper chatFragmentHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here so that subclasses have it before onActivityCreated runs.
        this.context = context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        return inflater.inflate(R.layout.fragment_chat_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments act as an empty Bundle, so chatType falls back to 1 and userId to
        // null.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        chatType = arguments.getInt("chatType", 1);
        toChatUserId = arguments.getString("userId");
        homeId = arguments.getString("chat_me_bg.to.homeid");
        // The EaseCompat lookup for the default runs even when the argument is present, because
        // Java evaluates every argument before the call.
        toChatUsername = arguments.getString("chat_me_bg.to.user.name",
                EaseCompat.getUserName(context, toChatUserId, toChatUserId));
        toChatUserAtavar = arguments.getString("chat_me_bg.to.user.avatar",
                EaseCompat.getUserAtavar(context, toChatUserId, ""));
        // Current user's id, name and avatar are read once here, so later login changes don't
        // reach this screen.
        userId = MyApplication.getLoginInfo().getUserId();
        userName = MyApplication.getLoginInfo().getUserName();
        userAtavar = MyApplication.getLoginInfo().getAvatar();
        // initView must come first, since setUpView uses titleBar, inputView and messageList.
        initView();
        setUpView();
    }

    /** Whether the peer is told while this user types; the chat service has no typing notices. */
    protected boolean turnOnTyping() {
        return false;
    }

    protected void initView() {
        View view = getView();
        titleBar = view.findViewById(R.id.fragment_chat_base_title_bar);
        inputView = view.findViewById(R.id.fragment_chat_base_input);
        // MessageList sets itself as the ListView's adapter in its constructor.
        messageList = new MessageList((ListView) view.findViewById(R.id.fragment_chat_base_list));
    }

    protected void setUpView() {
        titleBar.setText(toChatUsername);
        // true creates the conversation when it doesn't exist yet, so conversation is non-null
        // after this call.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUserId,
                EaseCommonUtils.getConversationType(chatType), true);
        // Opening the chat reads its messages.
        conversation.markAllMessagesAsRead();
        // Fills the list and scrolls to the newest message.
        messageList.refreshSelectLast();
        registerExtendMenuItem();
        // Registered last, once conversation and messageList exist, because the callbacks use
        // both. onDestroy removes it.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    /** The input bar's buttons are the chat's extra actions: picture, camera, voice and video call. */
    protected void registerExtendMenuItem() {
        // This fragment handles every input-bar callback below.
        inputView.setOnChatInputListener(this);
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /** Picks a picture or video to send; subclasses show their own picker. */
    protected void selectLocalRes() {
    }

    /** Starts a voice call with the peer; subclasses open the call screen. */
    protected void startVoice() {
    }

    /** Starts a video call with the peer; subclasses open the call screen. */
    protected void startVideo() {
    }

    // ---------------- input bar ----------------

    @Override
    public void onText(String text) {
        // Addressed to the peer or group id. sendMessage sets the chat type.
        sendMessage(EMMessage.createTxtSendMessage(text, toChatUserId));
    }

    /**
     * The cast truncates, so a 2,900 ms recording is sent as 2 seconds and one shorter than 1,000
     * ms as 0.
     */
    @Override
    public void onAudio(long time, String audioPath) {
        // The recorder gives milliseconds; a voice message's length is in seconds.
        sendMessage(EMMessage.createVoiceSendMessage(audioPath, (int) (time / 1000), toChatUserId));
    }

    @Override
    public void onCamera() {
        // With no EXTRA_OUTPUT the camera returns only a small bitmap in the "data" extra, which
        // onActivityResult saves.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST_CODE);
    }

    @Override
    public void onImage() {
        // Picking is left to selectLocalRes, which does nothing in this class.
        selectLocalRes();
    }

    @Override
    public void onVideoChat() {
        startVideo();
    }

    @Override
    public void onPhoneChat() {
        startVoice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns its picture as a bitmap; it is saved as a file to be sent.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // Written to the cache folder under a time-stamped name, as JPEG at quality 90.
            File file = new File(context.getCacheDir(), "chat_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
                // If the write fails, nothing is sent.
                return;
            }
            sendImageMessage(file.getAbsolutePath());
        }
    }

    // ---------------- sending ----------------

    protected void sendImageMessage(String imagePath) {
        // false sends the compressed image rather than the original.
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUserId));
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUserId));
    }

    protected void sendMessage(EMMessage message) {
        // A null message is ignored, so a failed build sends nothing.
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            // The helper runs before the chat type is set and before sending, so the attributes it
            // adds travel with the message.
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // Type 1 needs no change because a new send message is a single chat by default.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        // Success and error both redraw the list so the row's status shows. Progress is ignored.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshOnUiThread();
            }

            @Override
            public void onError(int code, String error) {
                refreshOnUiThread();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Sending is asynchronous. The list is redrawn at once, before any status callback, so the
        // new message appears right away.
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    private void refreshOnUiThread() {
        // The callback can fire after the screen has gone. With no activity attached the refresh
        // is skipped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList.refresh();
                }
            });
        }
    }

    // ---------------- incoming messages ----------------

    private boolean isOfThisConversation(EMMessage message) {
        // A received single-chat message belongs to its sender. Sent messages, and group or room
        // messages, belong to their recipient. Example: peer A writes to me, so "from" is A and A
        // is compared; in a group "to" is the group id.
        String id = message.getChatType() == EMMessage.ChatType.Chat && message.direct() == EMMessage.Direct.RECEIVE
                ? message.getFrom() : message.getTo();
        // A null toChatUserId matches nothing.
        return toChatUserId != null && toChatUserId.equals(id);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Stops at the first message of this conversation, since one read mark and one reload
        // cover the whole batch.
        for (EMMessage message : messages) {
            if (isOfThisConversation(message)) {
                EaseCompat.saveMessageUserInfo(message, context);
                // Marked read while the chat is open, so these messages don't count as unread.
                conversation.markAllMessagesAsRead();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageList.refreshSelectLast();
                        }
                    });
                }
                // Batches with no message of this conversation change nothing here.
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        // Read, delivered, recalled and changed events only reload the list, without scrolling.
        refreshOnUiThread();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refreshOnUiThread();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addMessageListener from setUpView, so the chat service stops calling into a
        // destroyed fragment.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * The shown messages of the conversation. Each row comes from the helper's row provider;
     * text and image messages it has no row for get the app's own text and image rows, voice and
     * video messages a labelled row.
     */
    public class MessageList extends BaseAdapter {
        private final ListView listView;
        /**
         * Replaced, not edited, on each refresh. It starts empty, so getCount is 0 before the
         * first refresh.
         */
        private List<EMMessage> messages = new ArrayList<>();

        MessageList(ListView listView) {
            this.listView = listView;
            listView.setAdapter(this);
        }

        /** Reloads the messages from the conversation. */
        public void refresh() {
            messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
            notifyDataSetChanged();
        }

        public void refreshSelectLast() {
            refresh();
            if (!messages.isEmpty()) {
                // Scrolls to the newest row. Skipped on an empty list, where the index would be
                // -1.
                listView.setSelection(messages.size() - 1);
            }
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids change when earlier messages are added or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            EaseChatRowPresenter presenter = null;
            // Asked for each row. If the provider or its presenter is null, the built-in rows
            // apply.
            EaseCustomChatRowProvider provider = chatFragmentHelper == null ? null
                    : chatFragmentHelper.onSetCustomChatRowProvider();
            if (provider != null) {
                presenter = provider.getCustomChatRow(message, position, this);
            }
            // Example: a TXT message with no custom row gets EaseChatRowTxtPresenter. A VOICE
            // message gets no presenter here and becomes a label row.
            if (presenter == null && message.getType() == EMMessage.Type.TXT) {
                presenter = new EaseChatRowTxtPresenter();
            } else if (presenter == null && message.getType() == EMMessage.Type.IMAGE) {
                presenter = new EaseChatRowImgPresenter();
            }
            // A presenter that yields no view also falls back to the label row, so row is never
            // null after this.
            View row = presenter == null ? null : presenter.createChatRow(context, message, position, this);
            if (row == null) {
                row = labelRow(message, parent);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The helper is asked first. Voice playback runs only when the click is left
                    // unhandled.
                    boolean handled = chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
                    if (!handled && message.getType() == EMMessage.Type.VOICE) {
                        playVoice(message);
                    }
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onMessageBubbleLongClick(message);
                    }
                    // Returning true consumes the long press even without a helper, so no click
                    // follows it.
                    return true;
                }
            });
            // Only rows that contain an R.id.iv_userhead view get avatar handlers.
            View avatar = row.findViewById(R.id.iv_userhead);
            if (avatar != null) {
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatFragmentHelper != null) {
                            // Passes the sender id, which for this user's own messages is the
                            // current user.
                            chatFragmentHelper.onAvatarClick(message.getFrom());
                        }
                    }
                });
                avatar.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (chatFragmentHelper != null) {
                            chatFragmentHelper.onAvatarLongClick(message.getFrom());
                        }
                        return true;
                    }
                });
            }
            return row;
        }

        private View labelRow(EMMessage message, ViewGroup parent) {
            View row = LayoutInflater.from(context).inflate(R.layout.view_message_label, parent, false);
            TextView label = row.findViewById(R.id.view_message_label_tv);
            if (message.getType() == EMMessage.Type.VOICE) {
                // Example: a voice message of length 5 puts 5 into im_voice_message_label.
                label.setText(context.getString(R.string.im_voice_message_label,
                        ((EMVoiceMessageBody) message.getBody()).getLength()));
            } else if (message.getType() == EMMessage.Type.VIDEO) {
                label.setText(R.string.im_video_message_label);
            } else {
                label.setText(R.string.im_unsupported_message_label);
            }
            // Own messages align to the end side, received ones to the start.
            label.setGravity(message.direct() == EMMessage.Direct.SEND
                    ? android.view.Gravity.END : android.view.Gravity.START);
            return row;
        }

        private void playVoice(EMMessage message) {
            EMFileMessageBody body = (EMFileMessageBody) message.getBody();
            // Own voice messages play from the local file and received ones from the remote URL.
            String path = message.direct() == EMMessage.Direct.SEND ? body.getLocalUrl() : body.getRemoteUrl();
            VoicePlay.getIntence().setResource(path);
            VoicePlay.getIntence().Start();
        }
    }

    /** What the chat screen asks of its subclass. */
    public interface EaseChatFragmentHelper {
        /** Adds the app's attributes to a message before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        /**
         * username is the sender id of the message whose avatar was tapped.
         */
        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True when the click was handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * Called for every row built. Returning null means the built-in rows are used.
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
