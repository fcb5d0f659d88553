/*
 * Chat bubble for an image or video message received from someone else. setData loads the sender's
 * avatar from the message's "avatar" attribute and loads remote media into ivResource: the remote
 * URL for a video, or the thumbnail URL for an image. Tapping the picture sends 0 for an image or
 * 1 for a video, together with the same URL, to the callback, which is read only at tap time.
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
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.im.presenter.implement.ResourceSelectCallback;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;

public class ViewChatImgOther extends FrameLayout {
    private Context context;
    private TextView tvName;
    private ImageView ivResource, ivPlay;
    private RoundImageView rivAvatar;
    private ResourceSelectCallback callback;

    public ViewChatImgOther(@NonNull Context context) {
        this(context, null);
    }

    public ViewChatImgOther(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewChatImgOther(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaches the inflated layout so the lookups in initView can find the children.
        LayoutInflater.from(context).inflate(R.layout.view_chat_img_other, this, true);
        initView();
    }

    private void initView() {
        tvName = findViewById(R.id.view_chat_img_other_tv_name);
        ivResource = findViewById(R.id.view_chat_img_other_iv_resource);
        ivPlay = findViewById(R.id.view_chat_img_other_iv_play);
        rivAvatar = findViewById(R.id.view_chat_img_other_riv_avatar);

    }

    public void setData(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            tvName.setVisibility(GONE);
            rivAvatar.setVisibility(VISIBLE);
        }
        // A missing attribute gives "", which skips loading, so the avatar view keeps its previous
        // image.
        String avatarUrl = message.getStringAttribute("avatar", "");
        if (!StringUtil.isEmpty(avatarUrl)) {
            ImageLoaderUtil.show4Uri(rivAvatar, avatarUrl, ImageLoaderUtil.LoadOption.NO_DELAY);
        }
        // Video is checked first; other body types leave the picture, the play icon and the old
        // listener untouched.
        if (message.getBody() instanceof EMVideoMessageBody) {////视频
            // Uses the video's remote URL both for the picture and for the tap callback.
            final String path = ((EMVideoMessageBody) message.getBody()).getRemoteUrl();
            ImageLoaderUtil.show4Uri(ivResource, path, ImageLoaderUtil.LoadOption.NO_DELAY);
            ivPlay.setVisibility(VISIBLE);
            ivResource.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Code 1 marks a video; nothing happens if no callback is set.
                        callback.onSelect(1, path);
                    }
                }
            });
        } else if (message.getBody() instanceof EMImageMessageBody) {////图片
            // Images use the thumbnail URL, so the callback receives the thumbnail address, not
            // the full image URL.
            final String path = ((EMImageMessageBody) message.getBody()).getThumbnailUrl();
            ImageLoaderUtil.show4Uri(ivResource, path, ImageLoaderUtil.LoadOption.NO_DELAY);
            ivPlay.setVisibility(GONE);
            ivResource.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Code 0 marks an image.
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
