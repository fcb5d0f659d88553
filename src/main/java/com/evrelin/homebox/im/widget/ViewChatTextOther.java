/*
 * Renders one text message received from another user. setData reads the message's text body and
 * replaces emoji codes with image spans. The sender's avatar comes from the message's own "avatar"
 * string attribute, not from local user data.
 */
package com.evrelin.homebox.im.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvilor.ability.base.ImageLoaderUtil;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;

/**
 * [im文本-他人]<BR>
 *
 */
public class ViewChatTextOther extends FrameLayout {

    private Context context;
    private TextView tvName, tvTxt;
    private RoundImageView rivAvatar;

    public ViewChatTextOther(@NonNull Context context) {
        this(context, null);
    }

    public ViewChatTextOther(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewChatTextOther(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_chat_text_other, this, true);
        initView();
    }

    private void initView() {
        tvName = (TextView) findViewById(R.id.view_chat_text_other_tv_name);
        tvTxt = (TextView) findViewById(R.id.view_chat_text_other_tv_txt);
        rivAvatar = (RoundImageView) findViewById(R.id.view_chat_text_other_riv_avatar);
    }

    public void setData(EMMessage message) {
        // Assumes a text body; a message with another body type makes this cast throw
        // ClassCastException.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();

        if (message.getChatType() == EMMessage.ChatType.Chat) {
            tvName.setVisibility(GONE);
            rivAvatar.setVisibility(VISIBLE);
        }
        // An empty string is the default when the attribute is missing. The check below then skips
        // loading, and the previous image stays in place.
        String avatar = message.getStringAttribute("avatar","");
        if (!StringUtil.isEmpty(avatar)) {
            ImageLoaderUtil.show4Uri(rivAvatar, avatar, ImageLoaderUtil.LoadOption.NO_DELAY);
        }
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        tvTxt.setText(span, TextView.BufferType.SPANNABLE);
    }
}
