/*
 * Renders one text message sent by the logged-in user. setData fills the view from a Hyphenate
 * EMMessage: the message text with emoji codes turned into image spans, a send-state icon taken
 * from the message status, and the avatar taken from the app's login info rather than from the
 * message.
 */
package com.evrelin.homebox.im.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.ability.base.ImageLoaderUtil;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.view.RoundImageView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;

/**
 * [im文本-自己]<BR>
 *
 */
public class ViewChatTextMe extends FrameLayout {

    private Context context;
    private ImageView ivSendError;
    private TextView tvName, tvTxt;
    private RoundImageView rivAvatar;

    public ViewChatTextMe(@NonNull Context context) {
        this(context, null);
    }

    public ViewChatTextMe(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewChatTextMe(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_chat_text_me, this, true);
        initView();
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.view_chat_text_me_tv_name);
        tvTxt = (TextView) findViewById(R.id.view_chat_text_me_tv_txt);
        ivSendError = (ImageView) findViewById(R.id.view_chat_text_me_iv_senderror);
        rivAvatar = (RoundImageView) findViewById(R.id.view_chat_text_me_riv_avatar);
    }

    public void setData(final EMMessage message) {
        // Assumes a text body; any other body type makes this cast throw ClassCastException.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();

        // Only one-to-one chats change the layout here, hiding the name and showing the avatar;
        // other chat types keep the layout's default visibility.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            tvName.setVisibility(GONE);
            rivAvatar.setVisibility(VISIBLE);
        }

        // SUCCESS hides the indicator, INPROGRESS shows a loading icon, FAIL shows a failure icon,
        // and any other status hides it.
        if (message.status() == EMMessage.Status.SUCCESS) {
            ivSendError.setVisibility(GONE);
        } else if (message.status() == EMMessage.Status.INPROGRESS) {
            ivSendError.setVisibility(VISIBLE);
            ivSendError.setImageResource(R.drawable.ic_loading);
        } else if (message.status() == EMMessage.Status.FAIL) {
            ivSendError.setVisibility(VISIBLE);
            ivSendError.setImageResource(R.drawable.ic_send_failed);
        } else {
            ivSendError.setVisibility(GONE);
        }
        // The avatar loads only when the login info has a non-empty URI; otherwise rivAvatar keeps
        // whatever image it already shows.
        if (!StringUtil.isEmpty(MyApplication.getLoginInfo().getAvatar())) {
            ImageLoaderUtil.show4Uri(rivAvatar, MyApplication.getLoginInfo().getAvatar(), ImageLoaderUtil.LoadOption.NO_DELAY);
        }
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        tvTxt.setText(span, TextView.BufferType.SPANNABLE);
    }
}
