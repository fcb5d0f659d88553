/*
 * Chat bubble for a voice message sent by the logged-in user. The constructor inflates the layout
 * and finds its child views. setData then fills them from an EMMessage: it shows the send status,
 * loads the user's own avatar from the login info, shows the clip length and keeps the clip's
 * local file path. Tapping the play area hands that path to the player returned by
 * VoicePlay.getIntence() and runs a frame animation on the audio icon. The completion listener
 * stops the animation and the player.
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
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.im.model.base.VoicePlay;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

public class ViewChatAudioMe extends FrameLayout {
    private Context context;
    private TextView tvName;
    private ImageView ivSendError;
    private RoundImageView rivAvatar;
    private LinearLayout linPlay;
    /**
     * Local file path of the clip, set by setData; it is null until setData runs, and the click
     * handler passes it to the player unchanged.
     */
    private String voicePath;
    private TextView tvAudioTime;
    private ImageView ivAudio;
    /**
     * Animation taken from ivAudio when playback starts; it is null before the first play, which
     * stopPlayAnimator checks.
     */
    private AnimationDrawable animationDrawable;

    public ViewChatAudioMe(@NonNull Context context) {
        this(context, null);
    }

    public ViewChatAudioMe(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewChatAudioMe(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is attached to this view, so initView's findViewById calls must come after
        // this line.
        LayoutInflater.from(context).inflate(R.layout.view_chat_audio_me, this, true);
        initView();
    }

    private void initView() {
        tvName = findViewById(R.id.view_chat_audio_me_tv_name);
        tvAudioTime = findViewById(R.id.view_chat_audio_me_tv_audiotime);
        ivSendError = findViewById(R.id.view_chat_audio_me_iv_senderror);
        ivAudio = findViewById(R.id.view_chat_audio_me_iv_audio);
        rivAvatar = findViewById(R.id.view_chat_audio_me_riv_avatar);
        linPlay = findViewById(R.id.view_chat_audio_me_lin_play);
        linPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while the player reports that it is playing, so a second tap
                // does not restart or stop the clip.
                if (!VoicePlay.getIntence().isPlaying()) {
                    startPlayAnimator();
                    VoicePlay.getIntence().setResource(voicePath);
                    // The completion listener is set before Start so the end of this clip is
                    // caught; it resets this bubble's icon first, then calls Stop on the player.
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
        // Setting the resource gives the view a fresh drawable. The cast expects voice_right_anim
        // to be an animation-list and throws ClassCastException otherwise.
        ivAudio.setImageResource(R.drawable.voice_right_anim);
        animationDrawable = (AnimationDrawable) ivAudio.getDrawable();
        animationDrawable.start();
    }

    private void stopPlayAnimator() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Setting the resource again installs a new, unstarted drawable, so the icon goes back to
        // its first frame.
        ivAudio.setImageResource(R.drawable.voice_right_anim);
    }

    public void setData(EMMessage message) {
        // Throws ClassCastException unless the message carries a voice body, so only voice
        // messages may be passed in.
        EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
        // Only one-to-one chats hide the name and show the avatar; other chat types leave both
        // views as the layout set them.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            tvName.setVisibility(GONE);
            rivAvatar.setVisibility(VISIBLE);
        }
        // SUCCESS hides the indicator, INPROGRESS shows a loading icon and FAIL shows a failure
        // icon; any other status hides it.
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
        // The avatar comes from the login info, not the message. When it is empty, rivAvatar keeps
        // whatever image it already had.
        if (!StringUtil.isEmpty(MyApplication.getLoginInfo().getAvatar())) {
            ImageLoaderUtil.show4Uri(rivAvatar, MyApplication.getLoginInfo().getAvatar(), ImageLoaderUtil.LoadOption.NO_DELAY);
        }

        voicePath = voiceBody.getLocalUrl();
        // The length is shown as a bare number with no unit, so a length of 7 displays "7".
        tvAudioTime.setText(String.valueOf(voiceBody.getLength()));
    }
}
