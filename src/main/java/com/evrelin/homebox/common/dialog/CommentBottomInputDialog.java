/*
 * Runs a small state machine around a text field and a voice panel. The text watcher swaps the
 * voice and send buttons, and startRecording creates a fresh AudioRecorderUtils whose callbacks
 * drive isRecording, totalTime and voicePath. The confirm, cancel and voice-view buttons act on
 * those fields. Playback of the finished clip goes through MediaVoiceManager, with a Handler
 * ticker counting down the seconds left. dismiss stops recording, the ticker and playback before
 * closing, so every exit path releases them.
 */
package com.evrelin.homebox.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.AudioRecorderUtils;
import com.evrelin.homebox.common.util.MediaVoiceManager;
import com.evrelin.homebox.common.view.voice.VoiceView;

import java.util.Locale;

/**
 * Bottom comment input as a plain Dialog: typed text, or a voice clip of up to 60 s. The result
 * goes to OnInputCommentListener with mode 1 (text) or 2 (voice file path and its seconds),
 * together with the comment being replied to (null for a new comment).
 */
public class CommentBottomInputDialog extends Dialog {

    private static final long MAX_RECORD_TIME = 60000;

    public interface OnInputCommentListener {
        void onInputComment(String content, int mode, int second, CommonExlfBean replyComment);

        /** Called just before each recording starts. */
        void onStartRecord();
    }

    private final CommonExlfBean mReplyComment;
    private final boolean mIsVoiceInput;
    private final OnInputCommentListener mListener;
    private final Handler mHandler = new Handler();

    private EditText editComment;
    private ImageView commentsVoice;
    private ImageView sendComment;
    private ImageView ivCancel;
    private ImageView ivConfirm;
    private View rlVoice;
    private TextView tvTime;
    private VoiceView mVoiceView;
    private TextView mStatusTv;

    private AudioRecorderUtils audioRecorderUtils;
    /**
     * Set by the recorder's first progress update, not by startRecording, and cleared on stop or
     * error.
     */
    private boolean isRecording;
    /**
     * Path of the finished clip; when empty or null there is nothing to play or send.
     */
    private String voicePath;
    /**
     * Whole seconds recorded, truncated from the recorder's milliseconds: 5900 ms gives 5.
     */
    private int totalTime;

    private final Runnable mPlayingPosRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts down the seconds left: with totalTime 12 and position 4500 ms it shows 12 - 4
            // = 8s. It refreshes every 200 ms until playEnded or dismiss removes it.
            int curPos = MediaVoiceManager.getCurrentPostion() / 1000;
            tvTime.setText(String.format(Locale.getDefault(), "%ds", totalTime - curPos));
            mHandler.postDelayed(this, 200);
        }
    };

    public CommentBottomInputDialog(Context context, CommonExlfBean replyComment, boolean isVoiceInput,
                                    OnInputCommentListener listener) {
        super(context, R.style.CommentBottomInputDialog);
        mReplyComment = replyComment;
        mIsVoiceInput = isVoiceInput;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_comment);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // A full-width window pinned to the bottom of the screen.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        initViews();
        initEvents();
        if (mReplyComment != null) {
            // A reply shows the replied-to user's name in the hint.
            editComment.setHint(getContext().getString(R.string.txt_reply) + mReplyComment.getUserName());
        }
        if (mIsVoiceInput) {
            showVoiceLayout();
            // Voice mode starts recording at once and never shows the keyboard.
            startRecording();
        } else {
            // The keyboard request is posted with a 100 ms delay, so it runs after onCreate has
            // returned.
            editComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showKeyboard(editComment);
                }
            }, 100);
        }
    }

    private void initViews() {
        editComment = findViewById(R.id.comments_content);
        commentsVoice = findViewById(R.id.comments_voice);
        sendComment = findViewById(R.id.comments_send);
        ivCancel = findViewById(R.id.iv_cancel);
        ivConfirm = findViewById(R.id.iv_confirm);
        rlVoice = findViewById(R.id.rl_voice);
        tvTime = findViewById(R.id.tv_time);
        mVoiceView = findViewById(R.id.view_voice);
        mStatusTv = findViewById(R.id.tv_status);
    }

    private void initEvents() {
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the voice button and any text shows send instead, so only one
                // of them is visible.
                boolean hasText = !TextUtils.isEmpty(s.toString());
                commentsVoice.setVisibility(hasText ? View.GONE : View.VISIBLE);
                sendComment.setVisibility(hasText ? View.VISIBLE : View.GONE);
            }
        });
        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editComment.getText().toString();
                // Mode 1 marks text, with 0 seconds; the dialog closes even when nothing was sent.
                if (mListener != null && !TextUtils.isEmpty(text)) {
                    mListener.onInputComment(text, 1, 0, mReplyComment);
                    editComment.setText("");
                }
                dismiss();
            }
        });
        commentsVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a recording runs; showVoiceLayout also keeps this button
                // unclickable until text input is chosen again.
                if (isRecording) {
                    return;
                }
                showVoiceLayout();
                startRecording();
            }
        });
        editComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to text input: the recording stops and the voice panel hides.
                AppUtils.showKeyboard(editComment);
                // Switching to text mode re-enables the voice button and hides the clip controls.
                commentsVoice.setClickable(true);
                ivCancel.setVisibility(View.GONE);
                ivConfirm.setVisibility(View.GONE);
                mVoiceView.stopRecord();
                stopRecording();
                // With the recorder gone, the voice view's tap and dismiss skip their stopRecord
                // calls; the next voice tap builds a new recorder in startRecording.
                audioRecorderUtils = null;
                rlVoice.setVisibility(View.GONE);
            }
        });
        mVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While recording a tap ends it; afterwards it plays or stops the clip.
                if (isRecording && audioRecorderUtils != null) {
                    // Stopping leads to onStop, which stores the path and shows the cancel and
                    // confirm buttons.
                    audioRecorderUtils.stopRecord();
                } else if (!TextUtils.isEmpty(voicePath)) {
                    if (!MediaVoiceManager.isPlaying()) {
                        playVoice();
                    } else {
                        pauseVoice();
                    }
                }
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel discards the clip path and records again straight away.
                voicePath = "";
                startRecording();
            }
        });
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !TextUtils.isEmpty(voicePath)) {
                    // Mode 2 sends the file path as the content and totalTime as the seconds.
                    mListener.onInputComment(voicePath, 2, totalTime, mReplyComment);
                }
                dismiss();
            }
        });
    }

    private void showVoiceLayout() {
        commentsVoice.setClickable(false);
        AppUtils.hintKeyboard(editComment);
        rlVoice.setVisibility(View.VISIBLE);
    }

    private void startRecording() {
        audioRecorderUtils = new AudioRecorderUtils();
        audioRecorderUtils.setOnAudioStatusUpdateListener(new AudioRecorderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(int db, long time) {
                isRecording = true;
                totalTime = (int) (time / 1000);
                mVoiceView.setProgress(totalTime);
                tvTime.setText(String.format(Locale.getDefault(), "%ds", totalTime));
                // Stops itself once 60000 ms is reached; the stop then arrives in onStop just like
                // a manual one.
                if (time >= MAX_RECORD_TIME) {
                    audioRecorderUtils.stopRecord();
                }
            }

            @Override
            public void onStop(long time, String name, String path, String postfix) {
                isRecording = false;
                voicePath = path;
                ivCancel.setVisibility(View.VISIBLE);
                ivConfirm.setVisibility(View.VISIBLE);
                mVoiceView.stopRecord();
                mStatusTv.setText(R.string.common_voice_tap_to_play);
                // A clip shorter than one second still shows 1s.
                tvTime.setText(String.format(Locale.getDefault(), "%ds", totalTime >= 1 ? totalTime : 1));
            }

            @Override
            public void onError() {
                isRecording = false;
                // On error no path is stored, so cancel and confirm stay hidden and no clip can be
                // sent.
                mVoiceView.stopRecord();
            }
        });
        mVoiceView.startRecord();
        mStatusTv.setText(R.string.common_voice_recording);
        ivCancel.setVisibility(View.GONE);
        ivConfirm.setVisibility(View.GONE);
        // Playback of an earlier clip is stopped, and the listener hears onStartRecord, before the
        // recorder starts.
        MediaVoiceManager.stopPlay();
        if (mListener != null) {
            mListener.onStartRecord();
        }
        audioRecorderUtils.startRecord(getContext());
    }

    private void stopRecording() {
        if (audioRecorderUtils != null) {
            audioRecorderUtils.stopRecord();
        }
        MediaVoiceManager.stopPlay();
    }

    private void playVoice() {
        mVoiceView.playRecord(true);
        mStatusTv.setText(R.string.common_voice_playing);
        MediaVoiceManager.playSound(voicePath, new MediaVoiceManager.OnPlayListener() {
            @Override
            public void onCompletion() {
                // Completion and error both restore the idle view.
                playEnded();
            }

            @Override
            public void onError() {
                playEnded();
            }
        });
        // Removing the ticker first keeps only one running when playback restarts.
        mHandler.removeCallbacks(mPlayingPosRunnable);
        mHandler.post(mPlayingPosRunnable);
    }

    private void playEnded() {
        mHandler.removeCallbacks(mPlayingPosRunnable);
        if (mVoiceView != null) {
            mVoiceView.playRecord(false);
            mStatusTv.setText(R.string.common_voice_tap_to_play);
            tvTime.setText(String.format(Locale.getDefault(), "%ds", totalTime >= 1 ? totalTime : 1));
        }
    }

    /** Stops playback of the recorded clip. */
    public void pauseVoice() {
        MediaVoiceManager.stopPlay();
        playEnded();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden, recording and playback are stopped and the ticker is removed
        // before the window closes, whether a button or an outside tap caused it.
        if (editComment != null) {
            AppUtils.hintKeyboard(editComment);
        }
        if (audioRecorderUtils != null) {
            audioRecorderUtils.stopRecord();
        }
        mHandler.removeCallbacks(mPlayingPosRunnable);
        MediaVoiceManager.stopPlay();
        super.dismiss();
    }
}
