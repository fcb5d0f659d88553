/*
 * Single-chat screen that reads the peer's id, name and avatar from the launching intent, opens
 * the SDK conversation for that id, marks it read and asks the presenter to load its messages.
 * Loaded and received messages come back through the ChatCallback methods, which append to the
 * adapter and scroll toward the newest row. Input-widget events become EMMessage objects sent
 * through the presenter with chatType, or start the video and voice call screens. Image and video
 * picks return through onActivityResult, keyed by the two request codes. onDestroy releases the
 * presenter and the input widget.
 */
package com.evrelin.homebox.im.ui.chat;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.popupwindow.MenuBottomPopup;
import com.evrelin.homebox.im.model.adapter.SingleChatAdapter;
import com.evrelin.homebox.im.model.base.FileUtils;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.im.presenter.ChatPresenter;
import com.evrelin.homebox.im.presenter.implement.ChatPresenterImpl;
import com.evrelin.homebox.im.ui.other.ChatInPrivateActivity;
import com.evrelin.homebox.im.ui.videochat.ReceiveVideoCallActivity;
import com.evrelin.homebox.im.ui.voicechat.VoiceCallActivity;
import com.evrelin.homebox.im.widget.ViewChatInput;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * description：单聊
 */

public class ChatActivity extends BaseActivity implements ViewChatInput.ChatInputListener, ChatCallback {
    private LinearLayout ivBack;
    private LinearLayout ivMore;
    private TextView tvTitle;
    private RecyclerView recycler;
    private ViewChatInput viewInput;
    private SingleChatAdapter adapter;
    /**
     * Defaults to 1 when the intent has no chatType. It picks the conversation type and is passed
     * with every sent message.
     */
    private int chatType;
    private String userid;
    private EMConversation conversation;
    private ChatPresenter presenter;
    private String username;
    private String useravatar;
    /**
     * The two request codes tell onActivityResult whether a picked file becomes an image or a
     * video message.
     */
    private final int IMAGE_REQUEST_CODE = 1;
    private final int VIDEO_REQUEST_CODE = 2;
    /**
     * Order matters: index 0 must be the image entry and index 1 the video entry, because the
     * popup click branches on that index.
     */
    private ArrayList<String> menu = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Views are bound first because initData configures the recycler and input widget and sets
        // the title.
        initView();
        initData();
        initBindEvent();
    }

    /**
     * description：View初始化
     */
    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.activity_chat_iv_back);
        ivMore = (LinearLayout) findViewById(R.id.activity_chat_iv_more);
        tvTitle = (TextView) findViewById(R.id.activity_chat_tv_title);
        recycler = (RecyclerView) findViewById(R.id.activity_chat_recycle);
        viewInput = (ViewChatInput) findViewById(R.id.activity_chat_view_input);
    }

    /**
     * description：数据初始化
     */
    private void initData() {
        Intent intent = getIntent();
        chatType = intent.getIntExtra("chatType", 1);
        userid = intent.getStringExtra("userId");
        username = intent.getStringExtra("chat_me_bg.user.name");
        useravatar = intent.getStringExtra("chat_me_bg.user.avatar");

        // Added in onCreate only, so the two entries appear once per activity instance.
        menu.add(getString(R.string.select_image_title));
        menu.add(getString(R.string.select_video_title));

        // The presenter must exist before loadMessage is called on it at the end of this method.
        presenter = new ChatPresenterImpl(this, userid, useravatar, this);
        viewInput.setOnChatInputListener(this);

        adapter = new SingleChatAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // Thirty-pixel gaps between message rows, with extra space above the first row.
        recycler.addItemDecoration(new ChatSpacingDecoration(30));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);

        // The final true makes the SDK create the conversation if none exists yet, so conversation
        // is not null for a new contact. It is marked read before its messages are shown.
        conversation = EMClient.getInstance().chatManager().getConversation(userid,
                EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();
        tvTitle.setText(username);
        presenter.loadMessage(conversation);
    }

    /**
     * description：绑定视图事件
     */
    private void initBindEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatActivity.this.finish();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ChatActivity.this,ChatInPrivateActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadHistoryMessage(List<EMMessage> myListData) {
        adapter.addMessage(myListData);
        // Scrolls toward the end so the newest message is visible after the batch is appended.
        recycler.smoothScrollToPosition(adapter.getItemCount());
    }

    @Override
    public void onMessageReceived(EMMessage message) {
        adapter.addMessage(message);
        recycler.smoothScrollToPosition(adapter.getItemCount());
    }

    @Override
    public void onMessagesReceived(List<EMMessage> messages) {
        adapter.addMessage(messages);
        recycler.smoothScrollToPosition(adapter.getItemCount());
    }

    @Override
    public void refresh() {
        // Rebinds every row without adding anything, so changes to messages already in the adapter
        // become visible.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onText(String text) {
        // The message is addressed to the peer id from the intent; the presenter decides how it is
        // sent using chatType.
        EMMessage message = EMMessage.createTxtSendMessage(text, userid);
        presenter.sendMessage(message, chatType);
    }

    @Override
    public void onAudio(long time, String audioPath) {
        // The recorded duration is narrowed to int for the SDK call.
        EMMessage message = EMMessage.createVoiceSendMessage(audioPath, (int) time, userid);
        presenter.sendMessage(message, chatType);
    }

    @Override
    public void onCamera() {

    }

    @Override
    public void onImage() {
        // The image button opens a chooser popup covering both images and videos.
        showPopListView();
    }

    @Override
    public void onVideoChat() {
        startActivity(ChatFragment.callIntent(this, ReceiveVideoCallActivity.class, userid, username, useravatar));
    }

    @Override
    public void onPhoneChat() {
        // These extra keys differ from the ones this activity reads for the same name and avatar.
        Intent intent = new Intent(this, VoiceCallActivity.class);
        intent.putExtra("userId", userid);
        intent.putExtra("username", username);
        intent.putExtra("useravatar", useravatar);
        startActivity(intent);
    }

    /**
     * description：展示图片、视频选择项
     */
    private void showPopListView() {
        MenuBottomPopup popup = new MenuBottomPopup(this, menu);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupView, View anchorView, boolean isAnchored) {
                // Blur is enabled just before showing; returning true lets the popup appear.
                popup.setBlurBackgroundEnable(true);
                return true;
            }
        });
        popup.showPopupWindow();
        popup.setOnItemClickListener(new MenuBottomPopup.OnItemClickListener() {
            @Override
            public void itemClickListener(View position, int tag) {
                // Tag 0 picks an image. Any other tag picks a video.
                if(tag==0){
                    // GET_CONTENT with the openable category asks for content that can be opened
                    // as a stream. The choice returns to onActivityResult under
                    // IMAGE_REQUEST_CODE.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                    popup.dismiss();
                }else{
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The returned content Uri is turned into a file path for the SDK. The true
                    // argument asks for the original image to be sent rather than a compressed
                    // one.
                    String currentPath = FileUtils.getPath(this, data.getData());
                    EMMessage message = EMMessage.createImageSendMessage(currentPath, true, userid);
                    presenter.sendMessage(message, chatType);
                }
                break;
            case VIDEO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    String videoPath = FileUtils.getPath(this, data.getData());
                    // A video message also needs a thumbnail and a length, both derived from the
                    // chosen file by ImEasemobManager.
                    EMMessage message = EMMessage.createVideoSendMessage(
                            videoPath,
                            ImEasemobManager.getIntence().getVideoThumb(videoPath),
                            ImEasemobManager.getIntence().getResLength(videoPath),
                            userid
                    );
                    presenter.sendMessage(message, chatType);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter and input widget are released after the base teardown.
        presenter.onDestroy();
        viewInput.onDestory();
    }

    /**
     * Spacing example with 30: the first row gets 30 above and 30 below, every other row 30 below
     * only, so consecutive rows are 30 apart rather than 60.
     */
    public class ChatSpacingDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public ChatSpacingDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Views without an adapter position, such as rows being removed, report -1 and get
            // only the bottom space.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space;
                outRect.bottom = space;
            } else {
                outRect.bottom = space;
            }

        }
    }
}
