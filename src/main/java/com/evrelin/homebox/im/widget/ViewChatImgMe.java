/*
 * Chat bubble for an image or video message sent by the logged-in user. setData shows the send
 * status and the user's own avatar, loads the local file into ivResource, and shows the play icon
 * only for video. Tapping the picture reports a type code and the path to the
 * ResourceSelectCallback: 0 for an image, 1 for a video. setCallback and setData can be called in
 * either order, because the callback is read only when a tap happens.
 */
package com.evrelin.homebox.im.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.ability.base.ImageLoaderUtil;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.im.presenter.implement.ResourceSelectCallback;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;

public class ViewChatImgMe extends FrameLayout {
    private Context context;
    private TextView tvName;
    private ImageView ivResource, ivPlay,ivSendError;
    private RoundImageView rivAvatar;
    /**
     * Read at tap time; while it is null, taps do nothing.
     */
    private ResourceSelectCallback callback;

    public ViewChatImgMe(@NonNull Context context) {
        this(context, null);
    }

    public ViewChatImgMe(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewChatImgMe(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaches the inflated layout to this view before initView looks up the children.
        LayoutInflater.from(context).inflate(R.layout.view_chat_img_me, this, true);
        initView();
    }

    private void initView() {
        tvName = findViewById(R.id.view_chat_img_me_tv_name);
        ivSendError = findViewById(R.id.view_chat_img_me_iv_senderror);
        ivResource = findViewById(R.id.view_chat_img_me_iv_resource);
        ivPlay = findViewById(R.id.view_chat_img_me_iv_play);
        rivAvatar = findViewById(R.id.view_chat_img_me_riv_avatar);
    }

    public void setData(EMMessage message) {
        // Only one-to-one chats hide the name and show the avatar.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            tvName.setVisibility(GONE);
            rivAvatar.setVisibility(VISIBLE);
        }
        // SUCCESS and any unlisted status hide the indicator; INPROGRESS shows a loading icon and
        // FAIL shows a failure icon.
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
        // The avatar comes from the login info; when it is empty, the existing image stays.
        if (!StringUtil.isEmpty(MyApplication.getLoginInfo().getAvatar())) {
            ImageLoaderUtil.show4Uri(rivAvatar, MyApplication.getLoginInfo().getAvatar(), ImageLoaderUtil.LoadOption.NO_DELAY);
        }

        // Video is checked before image. A body that is neither leaves ivResource, ivPlay and any
        // earlier click listener unchanged.
        if (message.getBody() instanceof EMVideoMessageBody) {////视频占位图
            // The path is final so the listener captures this message's value; each setData call
            // replaces the previous listener.
            final String path = ((EMVideoMessageBody) message.getBody()).getLocalUrl();
            // The video's local file is loaded by path as the picture shown in the bubble.
            ImageLoaderUtil.show4Path(ivResource, path, ImageLoaderUtil.LoadOption.NO_DELAY);
            ivPlay.setVisibility(VISIBLE);
            ivResource.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Code 1 tells the callback the path is a video.
                        callback.onSelect(1, path);
                    }
                }
            });
        } else if (message.getBody() instanceof EMImageMessageBody) {////图片
            // Images also use the local file path, so the full local image is shown.
            final String path = ((EMImageMessageBody) message.getBody()).getLocalUrl();
            ImageLoaderUtil.show4Path(ivResource, path, ImageLoaderUtil.LoadOption.NO_DELAY);
            ivPlay.setVisibility(GONE);
            ivResource.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Code 0 tells the callback the path is an image.
                        callback.onSelect(0, path);
                    }
                }
            });
        }

    }

    public void setCallback(ResourceSelectCallback callback) {
        this.callback = callback;
    }
}
