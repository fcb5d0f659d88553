/*
 * Renders a received image message as a chat row: it inflates the incoming image layout, binds its
 * two image views, then fills in the sender's nickname, the avatar and the image thumbnail from
 * the message. The EaseUI base row supplies the shared message, context, inflater, usernickView
 * and userAvatarView that onSetUpView reads. Content is refreshed only once the message status
 * reaches SUCCESS.
 */
package com.evrelin.homebox.im.ui.chat.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowImageRecv extends EaseChatRow {
    private ImageView ivRes;
    private ImageView ivPlay;

    public ChatRowImageRecv(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.view_message_img_recv, this);
    }

    @Override
    protected void onFindViewById() {
        ivRes=(ImageView)findViewById(R.id.view_message_img_recv_iv_resource);
        ivPlay=(ImageView)findViewById(R.id.view_message_img_recv_iv_play);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        // A received message in any status other than SUCCESS keeps its current content; only a
        // completed message is redrawn.
        if(message.status()== EMMessage.Status.SUCCESS){
            onSetUpView();
        }
    }

    @Override
    protected void onSetUpView() {
        // The play overlay is hidden on every setup, so this row never shows it.
        ivPlay.setVisibility(View.GONE);
        if(message.getChatType() == EMMessage.ChatType.Chat){
            usernickView.setVisibility(View.GONE);
        }else{
            usernickView.setVisibility(View.VISIBLE);
        }
        String avatar=message.getStringAttribute("chat_me_bg.user.avatar","");
        String userName=message.getStringAttribute("chat_me_bg.user.name","");
        if(StringUtil.isEmpty(userName)){
            usernickView.setText("user");
        }else{
            usernickView.setText(userName);
        }
        ImEasemobManager.getIntence().loadAvatar(context,avatar,userAvatarView);

        EMImageMessageBody imgBody=(EMImageMessageBody) message.getBody();
        String thumUrl=imgBody.getThumbnailUrl();
        ImEasemobManager.getIntence().loadAvatar(context,thumUrl,ivRes);
    }
}
