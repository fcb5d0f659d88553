/*
 * Detail screen for a one-to-one chat. It reads the peer id, name, avatar and a result code from
 * the launching intent, and shows the name, or a fallback title, and the avatar. It wires actions
 * to add members, clear the message history and delete the conversation. Deleting goes through a
 * confirmation popup, removes the conversation, and returns the result code to the caller before
 * closing. The mute switch listener does nothing.
 */
package com.evrelin.homebox.im.ui.other;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.popupwindow.MenuBottomPopup;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.SwitchButtonView;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class ChatInPrivateActivity extends BaseActivity implements SwitchButtonView.OnSwitchChangeListener, View.OnClickListener {
    private TextView title;
    private ImageView addMember;
    private RecyclerView chatHeads;
    private RelativeLayout deleteChat;
    private RelativeLayout emptyChatRecords;
    private SwitchButtonView chatMute;
    private ImageView ivAtavar;
    private String userId;
    private String userName;
    private String userAvatar;
    /**
     * Read from the intent extra "chat_me_bg.resource.path" and defaults to 0. It is returned
     * through setResult when the conversation is deleted.
     */
    private int resultCode;
    /**
     * Rows of the delete popup: a prompt line followed by the confirm option.
     */
    private ArrayList<String> mMenu = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_in_private);
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // The menu is filled here, before any click can open the popup.
        mMenu.add("确定删除聊天？");
        mMenu.add("确定");

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        userName = intent.getStringExtra("chat_me_bg.to.user.name");
        userAvatar = intent.getStringExtra("chat_me_bg.to.user.avatar");
        resultCode = intent.getIntExtra("chat_me_bg.resource.path", 0);

    }

    private void initView() {
        title = (TextView) findViewById(R.id.tv_maintitle);
        addMember = (ImageView) findViewById(R.id.add_chat_member);
        chatHeads = (RecyclerView) findViewById(R.id.chat_heads);
        emptyChatRecords = (RelativeLayout) findViewById(R.id.empty_chat_records);
        deleteChat = (RelativeLayout) findViewById(R.id.delete_chat);
        chatMute = (SwitchButtonView) findViewById(R.id.chat_mute);
        ivAtavar = (ImageView) findViewById(R.id.user_avatar);

        //获取好友昵称
        if (StringUtil.isEmpty(userName)) {
            // Falls back to a generic title when no peer name was passed.
            title.setText("聊天详情");
        } else {
            title.setText(userName);
        }

        ImEasemobManager.getIntence().loadAvatar(this, userAvatar, ivAtavar);
        // Member heads are laid out five per row.
        chatHeads.setLayoutManager(new GridLayoutManager(this, 5));
    }

    private void initListener() {
        addMember.setOnClickListener(this);
        emptyChatRecords.setOnClickListener(this);
        deleteChat.setOnClickListener(this);
        chatMute.setOnSwitchChangeListener(this);
        findViewById(R.id.mainback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatInPrivateActivity.this.finish();
            }
        });
    }

    @Override
    public void onSwitchChanged(boolean open) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_chat_member:
                // Opens the contact picker without passing the chat id.
                startActivity(new Intent(this,AddChatMembersActivity.class));
                break;
            case R.id.empty_chat_records:
                emptyMessageRecord();
                break;
            case R.id.delete_chat:
                showPopListView();
                break;
            default:
                break;
        }
    }

    private void showPopListView() {
        MenuBottomPopup popup = new MenuBottomPopup(this, mMenu);
        popup.setOnBeforeShowCallback(new BasePopupWindow.OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View popupView, View anchorView, boolean showAsDropDown) {
                // Enables the blurred background just before showing. Returning true lets the
                // popup open.
                popup.setBlurBackgroundEnable(true);
                return true;
            }
        });

        popup.showPopupWindow();

        popup.setOnItemClickListener(new MenuBottomPopup.OnItemClickListener() {
            @Override
            public void itemClickListener(View view, int position) {
                // Removes the conversation with this peer. The true flag also asks for its stored
                // messages to be deleted.
                EMClient.getInstance().chatManager().deleteConversation(userId, true);
                // Hands the code received from the launching intent back to the caller.
                setResult(resultCode);
                finish();
            }
        });
    }

    private void emptyMessageRecord() {
        // Looks up the conversation by peer id, which may not exist if the two users never
        // chatted.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        // 没有会话时无需清除
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        // The toast is shown whether or not there was a conversation to clear.
        ToastUtil.showByShortDuration(this, "已清除聊天记录");
    }

}
