/*
 * Renders a received text message: it inflates the incoming text layout and finds its single text
 * view. When the message status is SUCCESS, it sets the body text after EaseSmileUtils turns emoji
 * codes into spans.
 */
package com.evrelin.homebox.im.ui.chat.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class ChatRowTextRecv extends EaseChatRow {
    private TextView tvTxt;
    public ChatRowTextRecv(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.view_message_txt_recv, this);
    }

    @Override
    protected void onFindViewById() {
        tvTxt=(TextView)findViewById(R.id.view_message_txt_recv_tv_txt);
    }

    @Override
    protected void onViewUpdate(EMMessage message) {
        // Any other status skips the redraw and leaves the previous text in place.
        if(message.status()== EMMessage.Status.SUCCESS) {
            onSetUpView();
        }
    }

    @Override
    protected void onSetUpView() {
        // The body is cast to a text body, so this row must only be built for TXT messages.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());

        // 设置内容
        tvTxt.setText(span, TextView.BufferType.SPANNABLE);
    }
}
