/*
 * Screen for an outgoing voice call: it reads the callee id from the intent, shows their name and
 * avatar, and has a VoicePresenter dial with a timeout. onCreate runs initView, initData,
 * initListener and startCall in that order, because startCall writes to the views and uses the
 * presenter built in initData. The presenter reports back through VoiceCallback with the dial
 * result, status text, calling state and finish. The global calling flag is set on creation and
 * cleared in onDestroy.
 */
package com.evrelin.homebox.im.ui.voicechat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.util.ToastUtil;
import com.evrelin.homebox.common.view.RoundImageView;
import com.evrelin.homebox.im.model.base.ImEasemobManager;
import com.evrelin.homebox.im.presenter.VoicePresenter;
import com.evrelin.homebox.im.presenter.implement.VoicePresenterImpl;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.model.EaseCompat;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.EMServiceNotReadyException;

public class VoiceCallActivity extends BaseActivity implements VoiceCallback , View.OnClickListener {

    private ImageView ivHide; //收起或加好友
    private TextView tvName; //用户名
    private TextView tvDetail; //通话状态详情
    private TextView tvHandsfree; //免提
    private TextView tvMute; //话筒状态
    private RoundImageView rivAvatar; //头像
    private TextView tvStatus;
    private LinearLayout linStatus;
    private String userid;
    private String username;
    private String avatar;
    private VoicePresenter presenter;
    private boolean isMute;
    private boolean isHandsfree;
    private boolean isCalling; //仅主动方判断

    /**
     * Starts as CANCELLED; the presenter or onCallUser replaces it, and getCallingState exposes
     * it.
     */
    private VoicePresenter.CallingState callingState = VoicePresenter.CallingState.CANCELLED;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        initView();
        initData();
        initListener();
        startCall();
    }

    private void initData(){
        userid = getIntent().getStringExtra("userId");
        // Name and avatar come from EaseCompat, with a default name and an empty avatar as
        // fallbacks.
        username = EaseCompat.getUserName(this,userid, "未知用户");
        avatar = EaseCompat.getUserAtavar(this,userid,"");
        // 设置通话中的状态
        ImEasemobManager.getIntence().setCallingStatus(true);
        // The activity is passed as both context and VoiceCallback, so presenter events land on
        // the methods below.
        presenter = new VoicePresenterImpl(this,this,false);
        // Registered here in initData, before startCall places the call.
        presenter.addCallStateChangeListener();

    }

    private void startCall(){
        tvName.setText(username);
        tvDetail.setText(R.string.im_wait_to_accept);
        tvStatus.setText(R.string.cancel);
        ImEasemobManager.getIntence().loadAvatar(this,avatar,rivAvatar);
        // 设置超时
        presenter.setTimeOut();
        // 发出呼叫
        presenter.makeVoiceCall(userid);
    }

    @Override
    public void onCallUser(Boolean result, EMServiceNotReadyException e) {
        Log.i("--voice-->","onCallUser");
        if (result){
            isCalling = true;
        }else{
            // onCallError
            String string = e.getMessage();
            int code = e.getErrorCode();
            switch (code){
                case 201:
                    string =  getString(R.string.im_user_not_yet_connected_to_the_server);
                    break;
                case 101:
                    string =  getString(R.string.im_illegal_username);
                    break;
                case 2:
                    string =  getString(R.string.im_can_not_connect_chat_server_connection);
                    break;
                case 801:
                    string =  getString(R.string.im_user_is_on_the_phone);
                    break;
                case 802:
                    string =  getString(R.string.im_user_is_no_online);
                    // Only the 802 case changes callingState.
                    setCallingState(VoicePresenter.CallingState.OFFLINE);
                    break;
            }
            Log.i("--voice-->",string);
            ToastUtil.showByShortDuration(this,string);
            onCallFinish();
        }
    }

    @Override
    public void onCallStatusUpdate(final String message) {
        // Status text is set through runOnUiThread, so the presenter can call this from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvDetail.setText(message);
            }
        });
    }

    public VoicePresenter.CallingState getCallingState() {
        return callingState;
    }

    @Override
    public void setCallingState(VoicePresenter.CallingState callingState) {
        this.callingState = callingState;
    }


    private void initView(){
        ivHide = (ImageView)findViewById(R.id.activity_voice_call_iv_hide);
        linStatus = (LinearLayout)findViewById(R.id.activity_voice_call_lin_status);
        tvName = (TextView)findViewById(R.id.activity_voice_call_tv_name);
        tvDetail = (TextView)findViewById(R.id.activity_voice_call_tv_detail);
        rivAvatar = (RoundImageView) findViewById(R.id.activity_voice_call_riv_avatar);
        tvMute = (TextView)findViewById(R.id.activity_voice_call_tv_mute);
        tvStatus = (TextView) findViewById(R.id.activity_voice_call_tv_status);
        tvHandsfree = (TextView)findViewById(R.id.activity_voice_call_tv_handsfree);
    }

    private void initListener(){
        ivHide.setOnClickListener(this);
        linStatus.setOnClickListener(this);
        tvHandsfree.setOnClickListener(this);
        tvMute.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the status area, labelled cancel in startCall, asks the presenter to end the
            // call.
            case R.id.activity_voice_call_lin_status:
                presenter.endVoiceCall();
                break;
        }
    }

    @Override
    public void onCallFinish() {
        Log.i("--voice-->","onCallFinish");
        // endCall throws EMNoActiveCallException when no call is active, for example after a
        // failed dial; it is printed and the activity still finishes.
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onCallStart() {
    }

    @Override
    protected void onDestroy() {
        // Clears the calling flag raised in initData, then releases the presenter after the base
        // teardown.
        ImEasemobManager.getIntence().setCallingStatus(false);
        super.onDestroy();
        presenter.onDestory();
        Log.i("--voice-->","VoiceCallActivity:onDestory");
    }
}
