/*
 * Chat bubble for a voice message received from someone else. The constructor inflates the layout
 * and finds its views. setData loads the sender's avatar from the message's "avatar" attribute,
 * shows the clip length and keeps the clip's remote URL. Tapping the play area passes that URL to
 * the player from VoicePlay.getIntence() and animates the audio icon until the completion listener
 * stops both. Unlike the sent bubble, it has no send-status indicator.
 */
package com.evrelin.homebox.im.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.ability.base.ImageLoaderUtil;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.im.model.base.VoicePlay;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

public class ViewChatAudioOther extends FrameLayout {
    private Context context;
    private RoundImageView rivAvatar;
    private TextView tvName;
    /**
     * Remote URL of the clip, set by setData; it is null until then and is given to the player as
     * a URL, not a local file.
     */
    private String voicePath;
    private TextView tvAudioTime;
    private ImageView ivAudio;
    private LinearLayout linPlay;
    private AnimationDrawable animationDrawable;

    public ViewChatAudioOther(@NonNull Context context) {
        this(context, null);
    }

    public ViewChatAudioOther(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewChatAudioOther(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The inflated layout is attached to this view, so the lookups in initView must follow
        // this call.
        LayoutInflater.from(context).inflate(R.layout.view_chat_audio_other, this, true);
        initView();
    }

    private void initView() {
        rivAvatar = findViewById(R.id.view_chat_audio_other_riv_avatar);
        tvName = findViewById(R.id.view_chat_audio_other_tv_name);
        tvAudioTime = findViewById(R.id.view_chat_audio_other_tv_audiotime);
        ivAudio = findViewById(R.id.view_chat_audio_other_iv_audio);
        linPlay = findViewById(R.id.view_chat_audio_other_lin_play);
        linPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the player reports that a clip is playing.
                if (!VoicePlay.getIntence().isPlaying()) {
                    startPlayAnimator();
                    VoicePlay.getIntence().setResource(voicePath);
                    // Registered before Start so the end of playback resets this bubble's icon and
                    // then calls Stop on the player.
                    VoicePlay.getIntence().setFinishListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            stopPlayAnimator();
                            VoicePlay.getIntence().Stop();
                        }
                    });
                    VoicePlay.getIntence().Start();
                }
            }
        });
    }

    private void startPlayAnimator() {
        // The cast requires voice_right_anim to be an animation-list drawable.
        ivAudio.setImageResource(R.drawable.voice_right_anim);
        animationDrawable = (AnimationDrawable) ivAudio.getDrawable();
        animationDrawable.start();
    }

    private void stopPlayAnimator() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        ivAudio.setImageResource(R.drawable.voice_right_anim);
    }

    public void setData(EMMessage message) {
        // Throws ClassCastException for any body that is not a voice body.
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            tvName.setVisibility(GONE);
            rivAvatar.setVisibility(VISIBLE);
        }
        // The avatar is read from the message attribute "avatar", with "" as the default. A
        // missing or empty value skips loading, so rivAvatar keeps its previous image.
        String avatarUrl = message.getStringAttribute("avatar", "");
        if (!StringUtil.isEmpty(avatarUrl)) {
            ImageLoaderUtil.show4Uri(rivAvatar, avatarUrl, ImageLoaderUtil.LoadOption.NO_DELAY);
        }
        // The remote URL is stored here, so playback streams from the server location.
        voicePath = voiceBody.getRemoteUrl();
        tvAudioTime.setText(String.valueOf(voiceBody.getLength()));
    }
}
