/*
 * Renders a text message sent by the local user: the outgoing text layout is inflated and the text
 * and send-error views are bound. The body text is drawn with emoji spans in onSetUpView, while
 * onViewUpdate reflects the send status through the error icon only.
 */
package com.evrelin.homebox.im.ui.chat.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowTextSend extends EaseChatRow {
    private TextView tvTxt;
    /**
     * Send-status icon; of the handled statuses, only FAIL makes it visible.
     */
    private ImageView ivSendError;

    public ChatRowTextSend(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.view_message_txt_send, this);
    }

    @Override
    protected void onFindViewById() {
        tvTxt=(TextView)findViewById(R.id.view_message_txt_send_tv_txt);
        ivSendError=(ImageView)findViewById(R.id.view_message_txt_send_iv_senderror);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        // CREATE and INPROGRESS keep the icon hidden while loading the waiting image into it,
        // SUCCESS hides it, and FAIL shows the failed image; other statuses leave it unchanged.
        // Unlike the image row, the text is not redrawn here.
        switch (message.status()){
            case CREATE:
                ivSendError.setVisibility(GONE);
                ivSendError.setImageResource(R.drawable.ic_send_waiting);
                break;
            case SUCCESS:
                ivSendError.setVisibility(GONE);
                break;
            case FAIL:
                ivSendError.setVisibility(VISIBLE);
                ivSendError.setImageResource(R.drawable.ic_send_failed);
                break;
            case INPROGRESS:
                ivSendError.setVisibility(GONE);
                ivSendError.setImageResource(R.drawable.ic_send_waiting);
                break;
        }
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody=(EMTextMessageBody)message.getBody();
        Spannable span= EaseSmileUtils.getSmiledText(context,txtBody.getMessage());

        // 设置内容
        tvTxt.setText(span, TextView.BufferType.SPANNABLE);
    }
}
