/*
 * Builds the chat input bar: a text field with a send button, an emoji panel and a voice recording
 * panel, plus buttons that only forward taps. Taps arrive in onClick. Text and recorded audio go
 * to the single ChatInputListener. Other buttons just call the matching listener method. The emoji
 * menu calls back into onExpressionClicked and onDeleteImageClicked, which edit etInput. Opening
 * the emoji panel or the recording panel hides the other one. Each change to the recording panel's
 * visibility also cancels any recording in progress inside ViewChatRecording.
 */
package com.evrelin.homebox.im.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.ToastUtil;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * [im聊天输入]<BR>
 *
 */
public class ViewChatInput extends FrameLayout implements View.OnClickListener, EaseEmojiconMenuBase.EaseEmojiconMenuListener {

    /**
     * Kept for toasts, string lookup, emoji inflation and smiley span building.
     */
    private Context context;
    private EditText etInput;
    private ImageView ivEmoji, ivVideo, ivAudio, ivPhone, ivCamera, ivPicture, ivSend;
    private FrameLayout frameEmoji;
    private ViewChatRecording viewRecording;
    private LinearLayout linBottom;

    /**
     * Optional and settable at any time; every callback checks it for null, so taps before it is
     * set are silently dropped.
     */
    private ChatInputListener listener;

    public ViewChatInput(@NonNull Context context) {
        this(context, null);
    }

    public ViewChatInput(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this
     * FrameLayout. initView must run before initBindEvent, because binding calls methods on the
     * views it looks up.
     */
    public ViewChatInput(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_chat_input, this, true);
        initView();
        initBindEvent();
    }

    private void initView() {
        ivSend = (ImageView) findViewById(R.id.view_chat_input_iv_send);
        etInput = (EditText) findViewById(R.id.view_chat_input_et_input);
        ivEmoji = (ImageView) findViewById(R.id.view_chat_input_iv_emoji);
        ivPhone = (ImageView) findViewById(R.id.view_chat_input_iv_phone);
        ivVideo = (ImageView) findViewById(R.id.view_chat_input_iv_video);
        ivAudio = (ImageView) findViewById(R.id.view_chat_input_iv_audio);
        ivCamera = (ImageView) findViewById(R.id.view_chat_input_iv_camera);
        ivPicture = (ImageView) findViewById(R.id.view_chat_input_iv_picture);
        frameEmoji = (FrameLayout) findViewById(R.id.view_chat_input_frame_emoji);
        viewRecording = (ViewChatRecording) findViewById(R.id.view_chat_input_view_recording);
        linBottom = (LinearLayout) findViewById(R.id.view_chat_input_lin_bottom);

        // Called here because it adds the emoji menu into frameEmoji, which must already be found.
        initEmoji();
    }


    private void initBindEvent() {
        // setOnClickListener also makes ivSend clickable, so before the first text change the
        // button accepts taps even with empty input; onClick then shows the "please input" toast.
        ivSend.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        ivAudio.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        ivCamera.setOnClickListener(this);
        ivPicture.setOnClickListener(this);

        viewRecording.setOnChatRecordingListener(new ViewChatRecording.OnChatRecordingListener() {
            @Override
            public void onUpload(long time, String localPath) {
                // The panel is hidden only when a listener is present. Hiding it runs
                // ViewChatRecording.setVisibility, which cancels the recorder and stops its
                // animation.
                if (listener != null){
                    listener.onAudio(time,localPath);
                    viewRecording.setVisibility(GONE);
                }
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Toggles both clickability and icon on every edit. For example, clearing the
                // field after a send switches to ic_no_send and blocks taps until text is typed
                // again.
                if (StringUtil.isEmpty(charSequence.toString())) {
                    ivSend.setClickable(false);
                    ivSend.setImageResource(R.drawable.ic_no_send);
                } else {
                    ivSend.setClickable(true);
                    ivSend.setImageResource(R.drawable.ic_send);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_chat_input_iv_send:
                // The text is trimmed here, so a value that passed the onTextChanged check can
                // still be empty now; it gets the toast and nothing is sent.
                String txt = etInput.getText().toString().trim();
                if (StringUtil.isEmpty(txt)) {
                    ToastUtil.showByShortDuration(context, context.getString(R.string.im_please_input));
                    return;
                }
                // Clearing the field fires onTextChanged, which disables the send button again.
                // The trimmed copy is what the listener receives.
                etInput.setText("");
                if (listener != null) {
                    listener.onText(txt);
                }
                break;
            case R.id.view_chat_input_iv_emoji:
                // Works as a toggle. Closing returns early and leaves the recording panel as it
                // is; opening hides the recording panel and resets it to the start state.
                if (frameEmoji.getVisibility() == VISIBLE) {
                    frameEmoji.setVisibility(GONE);
                    return;
                }
                frameEmoji.setVisibility(VISIBLE);
                if (viewRecording.getVisibility() == VISIBLE) {
                    viewRecording.setVisibility(GONE);
                    viewRecording.initStatus();
                }
                break;
            case R.id.view_chat_input_iv_audio:
                // Mirror of the emoji toggle, so at most one of the two panels is shown after
                // either tap. Closing also resets the recorder's timer and state.
                if (viewRecording.getVisibility() == VISIBLE) {
                    viewRecording.setVisibility(GONE);
                    viewRecording.initStatus();
                } else {
                    viewRecording.setVisibility(VISIBLE);
                    if (frameEmoji.getVisibility() == VISIBLE) {
                        frameEmoji.setVisibility(GONE);
                    }
                }
                break;
            case R.id.view_chat_input_iv_phone:
                if (listener != null) {
                    listener.onPhoneChat();
                }
                break;
            case R.id.view_chat_input_iv_camera:
                if (listener != null) {
                    listener.onCamera();
                }
                break;
            case R.id.view_chat_input_iv_picture:
                if (listener != null) {
                    listener.onImage();
                }
                break;
            case R.id.view_chat_input_iv_video:
                if (listener != null) {
                    listener.onVideoChat();
                }
                break;
        }
    }

    public void setOnChatInputListener(ChatInputListener listener) {
        this.listener = listener;
    }

    /**
     * Inflates the EaseUI emoji menu without a parent and adds it to frameEmoji. It gets one group
     * holding the default emoji set, with ee_1 as its tab icon, and registers this view as the
     * menu listener.
     */
    private void initEmoji() {
        EaseEmojiconMenuBase view = (EaseEmojiconMenu) LayoutInflater.from(context)
                .inflate(R.layout.ease_layout_emojicon_menu, null);
        frameEmoji.addView(view);
        List<EaseEmojiconGroupEntity> lists = new ArrayList<>();
        EaseEmojiconGroupEntity entity =
                new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData()));
        lists.add(entity);
        ((EaseEmojiconMenu) view).init(lists);
        view.setEmojiconMenuListener(this);
    }

    /**
     * Slides frameEmoji up by its own height over 800 ms and makes it VISIBLE when the slide ends.
     * clearAnimation drops the filled-after transform. getHeight is 0 before the frame has been
     * laid out, in which case nothing moves.
     */
    private void inEmoji() {
        TranslateAnimation animation = new TranslateAnimation(0
                , 0
                , 0
                , -frameEmoji.getHeight());
        animation.setDuration(800);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                frameEmoji.clearAnimation();
                frameEmoji.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        frameEmoji.startAnimation(animation);
    }

    /**
     * Reverse of inEmoji: starts offset upward by the frame height and returns to 0 over 800 ms,
     * then sets the frame GONE.
     */
    private void outEmoji() {
        TranslateAnimation animation = new TranslateAnimation(0
                , 0
                , -frameEmoji.getHeight()
                , 0);
        animation.setDuration(800);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                frameEmoji.clearAnimation();
                frameEmoji.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        frameEmoji.startAnimation(animation);
    }


    @Override
    public void onExpressionClicked(EaseEmojicon emojicon) {
        // The emoji code text is turned into an image span by EaseSmileUtils and appended at the
        // end of the text, not at the cursor.
        etInput.append(EaseSmileUtils.getSmiledText(context, emojicon.getEmojiText()));
    }

    @Override
    public void onDeleteImageClicked() {
        // Sends an ACTION_DOWN KEYCODE_DEL key event so the EditText deletes as if backspace were
        // pressed; skipped when the field is empty.
        if (!TextUtils.isEmpty(etInput.getText())) {
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
            etInput.dispatchKeyEvent(event);
        }
    }

    /**
     * 界面onDestory中调用,清除资源
     */
    public void onDestory() {
        // Forwards to the recording panel, which cancels the recorder and stops its animation.
        viewRecording.onDestory();
    }

    /**
     * 聊天input回调
     */
    public interface ChatInputListener {

        /**
         * 发送文本消息
         *
         * @param txt
         */
        void onText(String txt);

        /**
         * 发送图片消息
         */
        void onImage();

        /**
         * 发送语音消息
         *
         * @param time
         * @param localPath
         */
        void onAudio(long time, String localPath);

        /**
         * 电话聊天
         */
        void onPhoneChat();

        /**
         * 打开摄像头
         */
        void onCamera();

        /**
         * 打开视频聊天
         */
        void onVideoChat();
    }
}
