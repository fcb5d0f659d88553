/*
 * Renders an image message sent by the local user: it inflates the outgoing image layout and binds
 * its views. On every view update it maps the send status onto the inherited statusView icon, then
 * redraws the nickname, avatar and image. The image comes from the body's local file path rather
 * than a remote thumbnail. The sender's name and avatar come from string attributes on the
 * message, each defaulting to an empty string.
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

public class ChatRowImageSend extends EaseChatRow {

    private ImageView ivRes;
    private ImageView ivPlay;

    public ChatRowImageSend(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.view_message_img_send, this);
    }

    @Override
    protected void onFindViewById() {
        ivRes=(ImageView)findViewById(R.id.view_message_img_send_iv_resource);
        ivPlay=(ImageView)findViewById(R.id.view_message_img_send_iv_play);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        // CREATE and INPROGRESS both show the loading icon, FAIL shows the failed icon and SUCCESS
        // hides it; any other status matches no case and leaves the icon as it was.
        switch (message.status()){
            case CREATE:
                statusView.setVisibility(VISIBLE);
                statusView.setImageResource(R.drawable.ic_loading);
                break;
            case SUCCESS:
                statusView.setVisibility(GONE);
                break;
            case FAIL:
                statusView.setVisibility(VISIBLE);
                statusView.setImageResource(R.drawable.ic_send_failed);
                break;
            case INPROGRESS:
                statusView.setVisibility(VISIBLE);
                statusView.setImageResource(R.drawable.ic_loading);
                break;
        }
        // Runs after the status switch for every status, so the content is redrawn even while
        // sending or after a failure.
        onSetUpView();
    }

    @Override
    protected void onSetUpView() {
        ivPlay.setVisibility(View.GONE);
        if(message.getChatType() == EMMessage.ChatType.Chat){
            usernickView.setVisibility(View.GONE);
        }else{
            usernickView.setVisibility(View.VISIBLE);
        }
        String avatar=message.getStringAttribute("chat_me_bg.user.avatar","");
        String userName=message.getStringAttribute("chat_me_bg.user.name","");
        // A missing name attribute yields an empty string here, which falls back to the literal
        // label user.
        if(StringUtil.isEmpty(userName)){
            usernickView.setText("user");
        }else{
            usernickView.setText(userName);
        }
        ImEasemobManager.getIntence().loadAvatar(context,avatar,userAvatarView);

        EMImageMessageBody imgBody=(EMImageMessageBody) message.getBody();
        String thumUrl=imgBody.getLocalUrl();
        ImEasemobManager.getIntence().loadAvatar(context,thumUrl,ivRes);
    }
}
