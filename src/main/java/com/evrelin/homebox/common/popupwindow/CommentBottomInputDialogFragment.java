/*
 * A bottom-anchored dialog lets the user enter a comment as typed text or as a voice recording,
 * and hands the result to an OnInputCommentListener: type 1 carries the text, type 2 carries the
 * recorded file path. open reuses or creates the fragment through getInstance. It sets the voice
 * flag and listener before the dialog is shown, then pushes the hint. onCreateView then wires the
 * views, window and click handlers. The recorder callbacks, playback refresh and buttons share
 * state through isRecording, voicePath, totalTime, audioRecorderUtils and commentText. Recording
 * is stopped again in onStop and dismiss.
 */
package com.evrelin.homebox.common.popupwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.ability.protocol.resource.dyngetinteraclist.CommonExlfBean;
import com.belvilor.app.utils.LogN;
import com.evrelin.homebox.R;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.AudioRecorderUtils;
import com.evrelin.homebox.common.util.LogUtil;
import com.evrelin.homebox.common.util.MediaVoiceManager;
import com.evrelin.homebox.common.view.voice.VoiceView;

import java.util.Locale;

public class CommentBottomInputDialogFragment extends DialogFragment {


    private static final String TAG = "CommentBottomInputDialogFragment";


    /**
     * Looks up an existing instance by the class-name tag so repeated calls reuse one dialog
     * instead of stacking new ones. Only a freshly created instance gets the no-title style and
     * cancelable flag here.
     */
    public static CommentBottomInputDialogFragment getInstance(Context context, FragmentManager fragmentManager) {
        //通过fragmentManager按tag查找已有的DialogFragment
        String tag = CommentBottomInputDialogFragment.class.getName();
        CommentBottomInputDialogFragment newFragment;

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // Fragment.instantiate builds the instance by reflection from the class name, which is
            // why the public no-argument constructor below is required.
            newFragment = (CommentBottomInputDialogFragment) Fragment.instantiate(context, tag);

            //设置没有标题样式
            newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommentBottomInputDialog);

            //设置DialogFragment可取消
            newFragment.setCancelable(true);
        } else {
            newFragment = (CommentBottomInputDialogFragment) fragment;
        }
        return newFragment;
    }

    /**
     * hint内容
     */
    private String mCommentHintText;

    /**
     * The flag and listener are applied to the instance before show, so they are in place when
     * onCreateView reads them. The hint is set afterwards and may be stored until the view exists.
     */
    public static void open(FragmentActivity activity, CommonExlfBean commentBean, boolean isShowVoiceLayout, OnInputCommentListener listener){
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        CommentBottomInputDialogFragment dialogFragment = CommentBottomInputDialogFragment.getInstance(activity, fragmentManager);
        dialogFragment.setShowVoiceLayoutFlag(isShowVoiceLayout);
        dialogFragment.setOnInputCommentListener(listener);
        // Showing a fragment that is already added is skipped. A reused instance therefore only
        // has its flag, listener and hint refreshed.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(fragmentManager, CommentBottomInputDialogFragment.class.getName());
        }
        if (commentBean != null) {
            // The hint is the reply string followed by the commented user's name. A null bean
            // resets the hint to an empty string.
            dialogFragment.setEditTextHintContent(activity.getString(R.string.txt_reply) + commentBean.getUserName());
        } else {
            dialogFragment.setEditTextHintContent("");
        }
    }

    /**
     * Repeats the style and cancelable setup so it also applies to an instance recreated by the
     * framework rather than built by getInstance.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置DialogFragment可取消
        setCancelable(true);

        //设置没有标题样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommentBottomInputDialog);
    }



    Context mContext;

    private View mLayout;
    private EditText editComment;
    private ImageView commentsVoice;
    private ImageView sendComment;

    private boolean isShowVoiceLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        mLayout = inflater.inflate(R.layout.dialog_input_comment, container);
        // initViews must run first because the two following calls dereference the view fields it
        // fills.
        initViews(mLayout);
        initDialogProperty();
        initBindEvent();

        return mLayout;
    }

    private ImageView ivCancel;
    private ImageView ivConfirm;
    private RelativeLayout rlVoice;
    private TextView tvTime;
    private VoiceView mVoiceView;
    private TextView mStatusTv;
    private View mRootLayout;

    private void initViews(View view) {
        mRootLayout = view.findViewById(R.id.rl_comment_layout);
        editComment = view.findViewById(R.id.comments_content);
        commentsVoice = view.findViewById(R.id.comments_voice);
        sendComment = view.findViewById(R.id.comments_send);
        ivCancel = view.findViewById(R.id.iv_cancel);
        ivConfirm = view.findViewById(R.id.iv_confirm);
        rlVoice = view.findViewById(R.id.rl_voice);
        tvTime = view.findViewById(R.id.tv_time);
        mVoiceView = view.findViewById(R.id.view_voice);
        mStatusTv = view.findViewById(R.id.tv_status);
    }

    /**
     * Stops any recording, playback and progress refresh when the fragment leaves the foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopRecording();
    }

    /**
     * Relies on getDialog() already existing, which holds once onCreateView runs for a
     * DialogFragment.
     */
    private void initDialogProperty() {
        Window window = getDialog().getWindow();
        //设置window属性，主要是设置Dialog的位置属性
        window.setGravity(Gravity.BOTTOM);

        //设置点击外部空白区域关闭Dialog
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // When opened in voice mode, the panel appears and recording starts immediately. The
        // delayed focus below then skips the keyboard.
        if (isShowVoiceLayout) {
            showVoiceLayout();
            startRecording();
        }

        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //获取window的属性
                WindowManager.LayoutParams params = window.getAttributes();
                // The full width is applied in onShow, once the window is actually displayed.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                //设置window属性
                window.setAttributes(params);

                //获取焦点并弹起键盘
                editComment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is checked when the runnable fires, 100 ms after show, not when
                        // it is posted.
                        if (!isShowVoiceLayout) {
                            editComment.requestFocus();
                            AppUtils.showKeyboard(editComment);
                        }
                    }
                }, 100);
            }
        });

    }


    private void initBindEvent() {

        //设置hint内容
        if(!TextUtils.isEmpty(mCommentHintText)){
            editComment.setHint(mCommentHintText);
        }

        //设置文本监听
        editComment.addTextChangedListener(mTextWatcher);

        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only when a listener exists and the text is non-empty, and clears the
                // field afterwards. The dialog is dismissed either way.
                if (mOnInputCommentListener != null && !TextUtils.isEmpty(commentText)) {
                    mOnInputCommentListener.onInputComment(commentText, 1);
                    editComment.setText("");
                }
                dismiss();
            }
        });

        commentsVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a recording is in progress. isRecording only turns true on
                // the recorder's first progress update.
                if (isRecording) {
                    return;
                }

                showVoiceLayout();
                startRecording();
            }
        });

        // Tapping the text field switches back to text mode. It shows the keyboard, re-enables the
        // voice button, stops and discards the recorder, and hides the voice panel.
        editComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showKeyboard(editComment);
                commentsVoice.setClickable(true);

                // 停止录音
                ivCancel.setVisibility(View.GONE);
                ivConfirm.setVisibility(View.GONE);
                mVoiceView.stopRecord();
                mStatusTv.setText("点击播放");

                if(audioRecorderUtils != null) {
                    audioRecorderUtils.stopRecord();
                    // Clearing the reference means dismiss and onStop do not stop this recorder
                    // again. The next startRecording builds a fresh one.
                    audioRecorderUtils = null;
                }

                rlVoice.setVisibility(View.GONE);
            }
        });

        mVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While recording, tapping the voice view ends the recording. Once a path exists,
                // the same tap toggles playback of that file.
                if(isRecording && audioRecorderUtils != null) {
                    audioRecorderUtils.stopRecord();
                } else if(!TextUtils.isEmpty(voicePath)){
                    if (!MediaVoiceManager.isPlaying()) {
                        playVoice(voicePath);
                        mVoiceView.playRecord(true);
                        mStatusTv.setText("播放中");
                    } else {
                        MediaVoiceManager.stopPlay();
                        mVoiceView.playRecord(false);
                        mStatusTv.setText("点击播放");
                    }
                }
            }
        });


        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the finished recording and immediately starts a new one with a new
                // recorder.
                voicePath = "";
                startRecording();
            }
        });

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(voicePath)) {
                    // Delivers the recorded file path with type 2, then closes the dialog whether
                    // or not a path exists.
                    mOnInputCommentListener.onInputComment(voicePath, 2);
                }

                dismiss();

            }
        });

        //点击空白处隐藏弹窗
        mRootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogUtil.v("rootRelativeLayout on click");
                dismiss();
                return false;
            }
        });

    }

    /**
     * Disables the voice button so it cannot restart recording. It hides the keyboard and reveals
     * the voice panel 100 ms later.
     */
    private void showVoiceLayout(){
        if (commentsVoice != null) {
            commentsVoice.setClickable(false);
        }

        if (editComment != null) {
            AppUtils.hintKeyboard(editComment);
        }

        if (rlVoice !=null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlVoice.setVisibility(View.VISIBLE);
                }
            }, 100);

        }
    }

    private final int MIN_COMMENT_VOICE_LENGET = 2;

    /**
     * Both completion and error route to playCompletionOrError. The countdown refresh is started
     * right after playback begins.
     */
    private void playVoice(String voicePath) {
        MediaVoiceManager.playSound(voicePath, new MediaVoiceManager.OnPlayListener() {
            @Override
            public void onCompletion() {
                playCompletionOrError();
            }

            @Override
            public void onError() {
                LogN.e(TAG, "playSound error.");
                playCompletionOrError();
            }
        });
        startPosRefresh();
    }

    private void playCompletionOrError(){
        stopPosRefresh();
        mVoiceView.playRecord(false);
        mStatusTv.setText("点击播放");
        // Restores the recorded length with a floor of one second. For example, a totalTime of 0
        // shows "1s".
        tvTime.setText(String.format(Locale.getDefault(), "%ds", totalTime >=1 ? totalTime : 1));
    }


    private Handler mHandler = new Handler();
    /**
     * Shows the remaining seconds every 200 ms and reposts itself until removed. For example,
     * totalTime 12 with a position of 4500 ms gives curPos 4 and displays "8s".
     */
    private Runnable mPlayingPosRunnable = new Runnable() {
        @Override
        public void run() {
            int curPos = MediaVoiceManager.getCurrentPostion() / 1000;
            LogN.d(TAG, String.format(Locale.getDefault(), "current position = %d, totalTime = %d",curPos, totalTime));
            tvTime.setText(String.format(Locale.getDefault(), "%ds",totalTime-curPos));
            mHandler.postDelayed(mPlayingPosRunnable, 200);
        }
    };

    /** 开始刷新播放进度 */
    private void startPosRefresh() {
        // Removing before posting keeps only one refresh chain running when playback restarts.
        mHandler.removeCallbacks(mPlayingPosRunnable);
        mHandler.post(mPlayingPosRunnable);
    }

    /** 停止刷新播放进度 */
    private void stopPosRefresh() {
        mHandler.removeCallbacks(mPlayingPosRunnable);
    }

    /** 开始录音 */
    private void startRecording() {
        //录音开始时初始化
        audioRecorderUtils = new AudioRecorderUtils();

        //设置音量更新监听
        audioRecorderUtils.setOnAudioStatusUpdateListener(new AudioRecorderUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(int db, long time) {
                updateRecording(db, time);
            }

            @Override
            public void onStop(long time, String name, String path, String type) {
                // When the recorder stops, the path is kept for playback or sending. The cancel
                // and confirm buttons appear, and the final duration is shown.
                isRecording = false;
                voicePath = path;

                // 停止录音
                ivCancel.setVisibility(View.VISIBLE);
                ivConfirm.setVisibility(View.VISIBLE);
                mVoiceView.stopRecord();
                mStatusTv.setText("点击播放");
                tvTime.setText(String.format(Locale.getDefault(), "%ds", totalTime >=1 ? totalTime : 1));
            }

            @Override
            public void onError() {
                // An error clears the recording flag and stops the recorder through the same
                // reference.
                isRecording = false;
                audioRecorderUtils.stopRecord();
            }
        });

        // 开始录音
        mVoiceView.startRecord();
        mStatusTv.setText("录音中");

        ivCancel.setVisibility(View.GONE);
        ivConfirm.setVisibility(View.GONE);

        MediaVoiceManager.stopPlay();
        stopPosRefresh();

        if (mOnInputCommentListener != null) {
            mOnInputCommentListener.onStartRecord();
        }

        audioRecorderUtils.startRecord(mContext);
    }

    /** 停止录音 */
    private void stopRecording() {
        // The recorder reference is kept, so a later dismiss may call stopRecord on it again.
        if(audioRecorderUtils != null) {
            audioRecorderUtils.stopRecord();
        }
        MediaVoiceManager.stopPlay();
        stopPosRefresh();
    }

    private String voicePath;
    private AudioRecorderUtils audioRecorderUtils;
    private int totalTime;

    /** 更新录音时长，满60秒停止录音 */
    private void updateRecording(int db, long time) {
        // The elapsed milliseconds are truncated to whole seconds, so 59999 ms shows "59s".
        // Reaching 60000 ms stops the recorder.
        totalTime = (int) (time/1000);
        mVoiceView.setProgress(totalTime);
        tvTime.setText(String.format(Locale.getDefault(), "%ds", totalTime));


        if(time >= 60000){
            audioRecorderUtils.stopRecord();
        }


        // This is the only place that sets isRecording to true, so it becomes true once the first
        // update arrives.
        isRecording = true;

    }



    private boolean isRecording;

    /**
     * Treats any gap between the root view height and the bottom of the visible frame as an open
     * keyboard. For example, a height of 2000 with a visible bottom of 1200 gives a gap of 800 and
     * returns true.
     */
    private boolean isSoftKeyboardShow() {
        Rect r = new Rect();
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getDialog().getWindow().getDecorView().getRootView().getHeight();
        int heightDifference = screenHeight - r.bottom;

        return heightDifference != 0;
    }

    private boolean isDialogShow(){
        return this.getDialog() != null &&  this.getDialog().isShowing();
    }

    public CommentBottomInputDialogFragment() {
        //必须要一个空的public的构造器，不写编译器会自动生成
        //private的构造器动态加载的时候不识别
    }


    private String commentText;

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Keeps the latest text in commentText, which the send button reads instead of
            // querying the field.
            commentText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text swaps the voice button for the send button, and clearing the text
            // swaps them back.
            if (!TextUtils.isEmpty(s.toString())) {
                commentsVoice.setVisibility(View.GONE);
                sendComment.setVisibility(View.VISIBLE);
            } else {
                commentsVoice.setVisibility(View.VISIBLE);
                sendComment.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 设置hint内容
     * @param hintContent
     */
    public void setEditTextHintContent(String hintContent){
        // The hint is stored so initBindEvent can apply it if the view does not exist yet. It is
        // applied immediately when it does.
        mCommentHintText = hintContent;
        if(editComment != null) {
            editComment.setHint(mCommentHintText);
        }
    }

    /**
     * Read by initDialogProperty and the delayed focus runnable, so it must be set before the view
     * is created to open in voice mode.
     */
    public void setShowVoiceLayoutFlag(boolean flag){
        isShowVoiceLayout = flag;
    }

    /**
     * Hides the keyboard and stops any recorder before the base dismissal, since every close path
     * here goes through dismiss.
     */
    @Override
    public void dismiss() {
        AppUtils.hintKeyboard(editComment);

        if (audioRecorderUtils != null) {
            audioRecorderUtils.stopRecord();
        }
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // Clears focus before logging whether the keyboard and the dialog are still visible, and
        // then cancels normally.
        editComment.clearFocus();
        boolean isKeyboardShow = this.isSoftKeyboardShow();
        boolean isDialogShow = this.isDialogShow();
        LogUtil.i("isKeyboardShow: " + isKeyboardShow + ", isDialogShow: " + isDialogShow);
        super.onCancel(dialog);
    }

    private OnInputCommentListener mOnInputCommentListener;

    public void setOnInputCommentListener(OnInputCommentListener onInputCommentListener){
        mOnInputCommentListener = onInputCommentListener;
    }


    /**
     * onInputComment receives either typed text with type 1 or a voice file path with type 2.
     * onStartRecord is called just before each recording begins.
     */
    public interface OnInputCommentListener{

        void onInputComment(String comments, int type);

        void onStartRecord();
    }

}
