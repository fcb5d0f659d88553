/*
 * Screen for an incoming voice call: it shows the caller's profile, lets the user answer or
 * refuse, and becomes a hang-up screen once the call starts. initData creates a VoiceChatPresenter
 * that loads the caller's profile and arms a timeout, and results come back through
 * VoiceChatCallback. isCalling, set in onVoiceStart, decides whether the end button hangs up or
 * rejects. The global calling flag is raised in initData and cleared in onDestroy.
 */
package com.evrelin.homebox.im.ui.voicechat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.ability.base.ImageLoaderUtil;
import com.belvilor.ability.protocol.user.login.UserInfo;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.im.presenter.VoiceChatPresenter;
import com.evrelin.homebox.im.presenter.implement.VoiceChatPresenterImpl;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;

public class VoiceChatActivity extends BaseActivity implements VoiceChatCallback , View.OnClickListener {

    private ImageView ivHide; //收起或加好友
    private TextView tvName; //用户名
    private TextView tvDetail; //通话状态详情
    private TextView tvHandsfree; //免提
    private TextView tvMute; //话筒状态
    private RoundImageView rivAvatar; //头像
    private TextView tvEndcall; //挂断文言
    private LinearLayout linAnscall; //接听
    private LinearLayout linEndcall; //挂断
    private String userid; //userId

    /**
     * False until onVoiceStart's UI runnable runs; onClick uses it to choose between onEndCall and
     * onRejectCall.
     */
    private boolean isCalling;
    private boolean isMute;
    private boolean isHandsfree;
    private VoiceChatPresenter presenter;

    /**
     * Null until the presenter first calls setCallingState.
     */
    private VoiceChatPresenter.CallingState callingState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_chat);
        initView();
        initData();
        initListener();
    }

    private void initData(){
        isCalling = false;
        userid = getIntent().getStringExtra("userId");
        // 设置通话中的状态
        ImEasemobManager.getIntence().setCallingStatus(true);
        presenter = new VoiceChatPresenterImpl(this,this);
        // The profile request is asynchronous; its result arrives later in loadUserinfo.
        presenter.loadUserinfo(userid);
        // 设置超时
        presenter.setTimeOut();
    }
    @Override
    public void loadUserinfo(UserInfo userInfo) {
        Log.i("--voicechat-->","loadUserinfo");
        // A null profile falls back to the app name and the default header image.
        if (userInfo != null){
            tvName.setText(userInfo.getUserName());
            ImageLoaderUtil.show4Uri(rivAvatar,userInfo.getAvatar());
        }else {
            tvName.setText(R.string.app_name);
            rivAvatar.setImageResource(R.mipmap.header);
        }

    }
    @Override
    public void onStatusChange(final String status) {
        Log.i("--voicechat-->",status);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDetail.setText(status);
            }
        });
    }
    @Override
    public void onVoiceStart() {
        Log.i("--voicechat-->","onVoiceStart");
        // The UI changes run on the main thread: they show mute and handsfree, hide answer and
        // relabel the end button as hang up. isCalling is set in the same step, so the next end
        // tap hangs up instead of refusing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMute.setVisibility(View.VISIBLE);
                tvHandsfree.setVisibility(View.VISIBLE);
                linAnscall.setVisibility(View.GONE);
                tvEndcall.setText(R.string.im_hang_up);
                isCalling = true;
            }
        });
    }
    @Override
    public void onVoiceEnd() {
        Log.i("--voicechat-->","onVoiceEnd");
        // endCall throws EMNoActiveCallException when no call is active; it is printed and the
        // screen still finishes.
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
        }
        finish();
    }
    @Override
    public void setCallingState(VoiceChatPresenter.CallingState callingState) {
        Log.i("--voicechat-->","callingState:"+ callingState);
        this.callingState = callingState;
    }

    public VoiceChatPresenter.CallingState getCallingState() {
        return callingState;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_voice_chat_lin_anscall: // 接听
                presenter.onAnsCall();
                break;
            case R.id.activity_voice_chat_lin_endcall:
                // Before onVoiceStart this refuses the incoming call, and after it, it ends the
                // active call.
                if(isCalling){
                    presenter.onEndCall();
                } else {
                    presenter.onRejectCall();
                }
                break;
        }
    }

    private void initView(){
        ivHide = (ImageView)findViewById(R.id.activity_voice_chat_iv_hide);
        tvName = (TextView)findViewById(R.id.activity_voice_chat_tv_name);
        tvDetail = (TextView)findViewById(R.id.activity_voice_chat_tv_detail);
        tvMute = (TextView)findViewById(R.id.activity_voice_chat_tv_mute);
        tvHandsfree = (TextView)findViewById(R.id.activity_voice_chat_tv_handsfree);
        tvEndcall = (TextView)findViewById(R.id.activity_voice_chat_tv_endcall);
        rivAvatar = (RoundImageView) findViewById(R.id.activity_voice_chat_riv_avatar);
        linAnscall = (LinearLayout)findViewById(R.id.activity_voice_chat_lin_anscall);
        linEndcall = (LinearLayout)findViewById(R.id.activity_voice_chat_lin_endcall);
        // Initial ringing layout: mute and handsfree hidden, answer shown, end labelled refuse;
        // onVoiceStart reverses it.
        tvMute.setVisibility(View.GONE);
        tvHandsfree.setVisibility(View.GONE);
        linAnscall.setVisibility(View.VISIBLE);
        tvEndcall.setText(R.string.im_refuse);
    }

    private void initListener(){
        linAnscall.setOnClickListener(this);
        linEndcall.setOnClickListener(this);
        tvHandsfree.setOnClickListener(this);
        tvMute.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the calling flag raised in initData, then releases the presenter after the base
        // teardown.
        ImEasemobManager.getIntence().setCallingStatus(false);
        super.onDestroy();
        presenter.onDestory();
        Log.i("--voicechat-->","VoiceChatActivity:onDestroy");
    }
}
