/*
 * Shows the incoming-call screen for a video call. It reads the caller id from the intent, asks
 * VideoChatPresenterImpl for the caller's profile, plays the default system ringtone and gives the
 * user 45 seconds to answer. The shared ImEasemobManager calling flag is set true while waiting
 * and reset to false on refuse or timeout. Accepting leaves the flag set and passes the caller id
 * on to ReceiveVideoCallActivity.
 */
package com.evrelin.homebox.im.ui.videochat;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvilor.ability.base.ImageLoaderUtil;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.im.model.base.ImEasemobManager;

/**
 * 视频请求时，接受界面
 */
public class ConnectVideoCallActivity extends BaseActivity implements ConnectVideoCallCallback , View.OnClickListener{
    /**
     * Taken from the "userid" extra; it is passed on unchanged, including when it is null.
     */
    private String userid;
    private TextView nickName;
    private RoundImageView rivAvatar;
    private RelativeLayout refuseVideoCall, acceptVideoCall;
    private CountDownTimer timer;
    private VideoChatPresenter presenter;
    private Ringtone ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);

        // initView must come before initData because the presenter's loadUserinfo callback writes
        // into nickName and rivAvatar.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        nickName = findViewById(R.id.nick_name);
        rivAvatar = findViewById(R.id.head_portrait);
        refuseVideoCall = findViewById(R.id.btn_refuse_video_call);
        acceptVideoCall = findViewById(R.id.btn_accept_video_call);
    }

    private void initData() {
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        presenter = new VideoChatPresenterImpl(this,this);
        presenter.loadUserinfo(userid);
    }

    private void initListener() {
        refuseVideoCall.setOnClickListener(this);
        acceptVideoCall.setOnClickListener(this);
        // The flag is set before the timer starts so the call counts as in progress for the whole
        // ringing period.
        ImEasemobManager.getIntence().setCallingStatus(true);
        // 45 * 1000 = 45000 ms in total, ticking every 1000 ms. The ticks do nothing; only
        // onFinish acts.
        timer = new CountDownTimer(45*1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(!acceptVideoCall.isSelected()){
                    ImEasemobManager.getIntence().setCallingStatus(false);
                    finish();
                    if(ringtone != null){
                        ringtone.stop();
                    }
                }
            }
        }.start();
        // Ringtone failures are only printed, so the screen still works without sound.
        try {
            defaultCallMediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void defaultCallMediaPlayer() throws Exception {
        //直接使用系统默认的铃声
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // getRingtone can return null; play would then throw, and the caller's catch absorbs it.
        ringtone = RingtoneManager.getRingtone(this, alert);
        ringtone.play();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_refuse_video_call:
                //取消视频
                ImEasemobManager.getIntence().setCallingStatus(false);
                if(ringtone != null){
                    ringtone.stop();
                }
                finish();
                break;
            case R.id.btn_accept_video_call:
                // Cancelling the timer first keeps onFinish from firing later and resetting the
                // calling flag after the call has been accepted.
                if(timer != null){
                    timer.cancel();
                }
                if(ringtone != null){
                    ringtone.stop();
                }
                //接受视频
                Intent intent = new Intent(this, ReceiveVideoCallActivity.class);
                // Type "connect" makes ReceiveVideoCallActivity read the lowercase "userid" extra
                // and mark the call active, skipping its own timeout branch.
                intent.putExtra("type","connect");
                intent.putExtra("userid",userid);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the ringtone here also covers closes that bypass the button and timer handlers,
        // such as the back key.
        super.onDestroy();
        if(ringtone != null){
            ringtone.stop();
        }
    }

    @Override
    public void loadUserinfo(UserInfo userinfo) {
        // A null profile falls back to the app name and the default header image.
        if(userinfo != null){
            nickName.setText(userinfo.getUserName());
            ImageLoaderUtil.show4Uri(rivAvatar, userinfo.getAvatar());
        }else{
            nickName.setText(R.string.app_name);
            rivAvatar.setImageResource(R.mipmap.header);
        }
    }
}
