/*
 * Runs an active one-to-one video call on the Agora RtcEngine. Once microphone, camera and storage
 * permissions are granted, it binds the controls and reads the caller data from the intent. It
 * then creates the engine, renders the local camera, joins a channel named by the user id and asks
 * VideoCallPresenterImpl to place the call. Engine events arrive off the UI thread and are
 * re-posted with runOnUiThread; the first decoded remote frame stops the ringtone and the timeout
 * and switches the layout to remote video. The mute, camera and speaker buttons toggle their
 * selected state and pass it to the engine, and onDestroy leaves the channel and destroys the
 * engine.
 */
package com.evrelin.homebox.im.ui.videochat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilor.ability.base.ImageLoaderUtil;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.im.presenter.VideoCallPresenter;
import com.evrelin.homebox.im.presenter.implement.VideoCallPresenterImpl;
import com.liaoinstan.springview.utils.DensityUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class ReceiveVideoCallActivity extends BaseActivity implements VideoCallCallback,View.OnClickListener{
    /**
     * userid also serves as the channel name in joinChannel. username and avatar are set only on
     * the "userinfo" path and stay null on the "connect" path.
     */
    private String userid,username,avatar;
    private ImageView headPortrait,autioMute,switchCamera,amplification;
    private TextView nickName;
    /**
     * Created only on the "userinfo" path, so every use checks it for null.
     */
    private CountDownTimer timer;

    private RelativeLayout cancel;
    private VideoCallPresenter presenter ;
    private Ringtone ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the permission checks. Each failed check requests all three
        // permissions, and the && stops at the first missing one; setup then waits for
        // onRequestPermissionsResult, which repeats the same four steps in order.
        setContentView(R.layout.layout_in_video_call);

        // ask for runtime permission
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            // initialize view
            initView();
            // initialize data
            initData();
            // init AgoraEngine
            initAgoraEngineAndJoinChannel();
            // start Call
            startCall();
        }
    }

    /**
     * Click listeners are attached here together with the lookups, so the controls respond as soon
     * as setup finishes.
     */
    private void initView() {
        headPortrait = findViewById(R.id.head_portrait);
        nickName = findViewById(R.id.nick_name);
        autioMute = findViewById(R.id.audio_mute);
        switchCamera = findViewById(R.id.switch_camera);
        amplification = findViewById(R.id.amplification);
        cancel = findViewById(R.id.btn_cancel);

        autioMute.setOnClickListener(this);
        switchCamera.setOnClickListener(this);
        amplification.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        String status = intent.getStringExtra("status");
        // finish only schedules the close, so with status "0" the rest of initData and the setup
        // steps in the caller still run.
        if(StringUtil.equals("0",status)){
            if(ringtone != null){
                ringtone.stop();
            }
            finish();
        }
        // There are two intent shapes. "userinfo" carries "userId" plus name and avatar extras and
        // arms the timeout; "connect" carries lowercase "userid" and marks the call active. Any
        // other type leaves userid null.
        if(StringUtil.equals("userinfo",intent.getStringExtra("type"))){
            userid = intent.getStringExtra("userId");
            username = intent.getStringExtra("chat_me_bg.user.name");
            avatar = intent.getStringExtra("chat_me_bg.user.avatar");
            // 45秒内未接通则结束
            timer = new CountDownTimer(45*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Intent intent = getIntent();
                    // On this path the intent type is "userinfo", so the check passes and the
                    // unanswered call is closed and silenced.
                    if(!StringUtil.equals("connect",intent.getStringExtra("type"))){
                        finish();
                        if(ringtone != null){
                            ringtone.stop();
                        }
                    }
                }
            }.start();

        }else if(StringUtil.equals("connect",intent.getStringExtra("type"))){
            userid = intent.getStringExtra("userid");
            ImEasemobManager.getIntence().setCallingStatus(true);
        }

        // The ringtone plays on both paths. It stops at the first remote frame, on timeout or in
        // onDestroy.
        presenter = new VideoCallPresenterImpl(this);
        try {
            defaultCallMediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void defaultCallMediaPlayer() throws Exception {
        //直接使用系统默认的铃声
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(this, alert);
        ringtone.play();
    }

    /**
     * The engine must exist before the profile, local view and join steps use mRtcEngine. The
     * speaker starts off, which matches the amplification button's unselected state.
     */
    private void initAgoraEngineAndJoinChannel(){
        initializeAgoraEngine();
        setupVideoProfile();
        setupLocalVideo();
        joinChannel();

        mRtcEngine.setEnableSpeakerphone(false);
    }

    private void startCall(){
        nickName.setText(username);
        ImageLoaderUtil.show4Uri(headPortrait, avatar , ImageLoaderUtil.LoadOption.NO_DELAY);

        // The call request goes out after the channel join has been started, using the same
        // userid.
        presenter.onVideoCall(userid);
    }

    /**
     * Tags the permission request so onRequestPermissionsResult can recognise its answer.
     */
    private static final int PERMISSION_REQ_ID = 22;

    /**
     * Indices 0 to 2 match both the three checks in onCreate and the grantResults entries read in
     * onRequestPermissionsResult.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns true only if the permission is already granted; otherwise it requests the whole
     * array at once and returns false.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQ_ID) {
            // Setup runs only when all three permissions are granted; any denial shows a toast and
            // closes the screen.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                initView();
                initData();
                initAgoraEngineAndJoinChannel();
                startCall();
                return;
            }

            showLongToast("Need permissions " + Manifest.permission.RECORD_AUDIO +
                    "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE);
            finish();
        }
    }

    /**
     * Posts through runOnUiThread, so it can be called from any thread.
     */
    public final void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleanup order: timer and ringtone first, then leave the channel only if the engine was
        // created, then destroy the engine and clear the field.
        if (timer != null) {
            timer.cancel();
        }
        if (ringtone != null) {
            ringtone.stop();
        }
        if (mRtcEngine != null) {
            leaveChannel();
        }
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    private RtcEngine mRtcEngine;
    /**
     * The remote user's uid, 0 until the first remote frame arrives; onLocalAudioMuteClicked uses
     * it to mute that user's audio.
     */
    private int uId = 0;
    /**
     * Passed to RtcEngine.create. Each callback posts its work to the UI thread because it touches
     * views.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupRemoteVideo(uid);
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft();
                }
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserVideoMuted(uid, muted);
                }
            });
        }
    };

    @Override
    public void initializeAgoraEngine() {
        try {
            // A creation failure becomes a RuntimeException that carries the stack trace, so the
            // activity never continues with a null engine.
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.app_id), mRtcEventHandler);
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void setupVideoProfile() {
        mRtcEngine.enableVideo();

        // Sends 640x360 video at 15 fps, fixed to portrait.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        ));
    }

    @Override
    public void setupLocalVideo() {
        FrameLayout container = findViewById(R.id.local_video_view_container);
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        // Media-overlay z-order keeps the local preview drawn above the remote surface.
        surface.setZOrderMediaOverlay(true);
        container.addView(surface);
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, 2, 0));
    }

    @Override
    public void joinChannel() {
        // The channel is named by userid.
        mRtcEngine.joinChannel(null,userid, "Extra Optional Data", 0); // if you do not specify the uId, we will generate the uId for you
    }

    @Override
    public void setupRemoteVideo(int uid) {
        // The timer and ringtone are stopped on every call, but the child-count check keeps only
        // the first remote surface, so later calls only update uId.
        uId = uid;
        if(timer != null){
            Log.e("hhh","over");
            timer.cancel();
        }
        if(ringtone != null){
            ringtone.stop();
        }
        FrameLayout container = findViewById(R.id.remote_video_view_container);

        if (container.getChildCount() >= 1) {
            return;
        }

        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        container.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, 2, uid));
        // Tagging the surface with the uid lets onRemoteUserVideoMuted match mute events to this
        // view.
        surface.setTag(uid);

        //调整本地摄像头画面的大小
        FrameLayout localContainer = findViewById(R.id.local_video_view_container);
        // Once remote video appears, the local preview shrinks to 200 x 300 dp and the inviter
        // info is hidden. The cast requires the container's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) localContainer.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(200);
        layoutParams.height = DensityUtil.dp2px(300);
        localContainer.setLayoutParams(layoutParams);
        findViewById(R.id.inviter_info).setVisibility(View.GONE);
    }

    @Override
    public void leaveChannel() {
        mRtcEngine.leaveChannel();
    }

    @Override
    public void onRemoteUserLeft() {
        // The flag is cleared before finishing; onDestroy then leaves the channel and destroys the
        // engine.
        ImEasemobManager.getIntence().setCallingStatus(false);
        finish();
    }

    @Override
    public void onLocalVideoMuteClicked(View view) {
        // Selected means the local video is muted. The flag drives the tint, the engine mute and
        // the preview's visibility and overlay z-order together.
        ImageView iv = (ImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.clearColorFilter();
        } else {
            iv.setSelected(true);
            iv.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }

        mRtcEngine.muteLocalVideoStream(iv.isSelected());

        FrameLayout container = findViewById(R.id.local_video_view_container);
        // Relies on setupLocalVideo having added the preview as child 0.
        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        surface.setZOrderMediaOverlay(!iv.isSelected());
        surface.setVisibility(iv.isSelected() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRemoteUserVideoMuted(int uid, boolean muted) {
        FrameLayout container = findViewById(R.id.remote_video_view_container);

        SurfaceView surface = (SurfaceView) container.getChildAt(0);
        // The surface is null until the first remote frame has been decoded.
        if (surface == null) {
            return;
        }

        Object tag = surface.getTag();
        // Only a surface tagged with the same uid is shown or hidden.
        if (tag != null && (Integer) tag == uid) {
            surface.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.btn_cancel:
                // Channel and engine teardown for this exit happens in onDestroy.
                ImEasemobManager.getIntence().setCallingStatus(false);
                finish();
                break;
            case  R.id.audio_mute:
                onLocalAudioMuteClicked();
                break;
            case  R.id.switch_camera:
                onSwitchCameraClicked();
                break;
            case  R.id.amplification:
                onAmplificationClicked();
                break;

        }
    }

    public void onLocalAudioMuteClicked() {
        if (autioMute.isSelected()) {
            autioMute.setSelected(false);
            autioMute.clearColorFilter();
        } else {
            autioMute.setSelected(true);
            autioMute.setColorFilter(getResources().getColor(R.color.color_1E6ADB), PorterDuff.Mode.MULTIPLY);
        }

        // One toggle mutes both the local microphone and the remote user stored in uId.
        mRtcEngine.muteLocalAudioStream(autioMute.isSelected());
        mRtcEngine.muteRemoteAudioStream(uId, autioMute.isSelected());
    }


    public void onSwitchCameraClicked() {
        if (switchCamera.isSelected()) {
            switchCamera.setSelected(false);
            switchCamera.clearColorFilter();
        } else {
            switchCamera.setSelected(true);
            switchCamera.setColorFilter(getResources().getColor(R.color.color_1E6ADB), PorterDuff.Mode.MULTIPLY);
        }

        // The camera switches on every tap; the selected state only controls the tint.
        mRtcEngine.switchCamera();


    }

    private void onAmplificationClicked() {
        if (amplification.isSelected()) {
            amplification.setSelected(false);
            amplification.clearColorFilter();
        } else {
            amplification.setSelected(true);
            amplification.setColorFilter(getResources().getColor(R.color.color_1E6ADB), PorterDuff.Mode.MULTIPLY);
        }
        // Speaker output follows the button's state, which starts unselected because speakerphone
        // was turned off at setup.
        mRtcEngine.setEnableSpeakerphone(amplification.isSelected());
    }

}
