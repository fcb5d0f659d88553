/*
 * Base activity that plays call tones and switches audio routing for voice call screens. onCreate
 * must run first, because it fetches the AudioManager that the other audio methods use. callSend
 * loops an outgoing tone through a one-stream SoundPool, and callRecv plays the default ringtone.
 * onDestroy releases both, puts the audio mode back to normal and unmutes the microphone. The mute
 * and handsfree flags are only stored here for subclasses to read and set.
 */
package com.evrelin.homebox.im.ui.voicechat;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;

public class CallBaseActivity extends BaseActivity {

    protected boolean isMute;
    protected boolean isHandsfree;
    /**
     * Stream id of the looping outgoing tone; -1 means it has not started yet or
     * playMakeCallSounds threw.
     */
    protected int streamID = -1;
    protected SoundPool soundPool;
    protected String msgid;
    //拨出音声
    protected int outgoing;
    protected Ringtone ringtone;
    protected AudioManager audioManager;
    /**
     * Main-looper handler used to delay the start of the outgoing tone; it adds no message
     * handling of its own.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
    }



    protected void callSend(){
        soundPool = new SoundPool(1,AudioManager.STREAM_RING,0);
        outgoing = soundPool.load(this,R.raw.em_outgoing,1);
        // SoundPool.load is asynchronous, so the 300 ms delay gives the sample time to load before
        // play, which returns stream id 0 if it fails.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                streamID = playMakeCallSounds();
            }
        },300);
    }

    protected void callRecv(){
        Uri uri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        // Ringtone mode and the speakerphone are set before playing, so the incoming ring sounds
        // out loud.
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        audioManager.setSpeakerphoneOn(true);
        ringtone = RingtoneManager.getRingtone(this,uri);
        ringtone.play();
    }

    protected void stopCallRecv(){
        if (ringtone!= null){
            ringtone.stop();
        }
    }

    @Override
    protected void onDestroy() {
        if (soundPool != null){
            soundPool.release();
        }
        // The ringtone is stopped only while it plays, then the mode and mic mute are reset, so
        // the device leaves call audio even if the screen closes mid-ring.
        if (ringtone != null && ringtone.isPlaying()){
            ringtone.stop();
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setMicrophoneMute(false);
        super.onDestroy();
    }

    protected int playMakeCallSounds() {
        try {
            // 改变为铃声模式
            audioManager.setMode(AudioManager.MODE_RINGTONE);
            // 打开扬声器
            audioManager.setSpeakerphoneOn(true);

            // the below three arguments are left volume, right volume, loop mode, 0 is no loop, -1 is loop forever
            int streamId = soundPool.play(outgoing, 0.3f, 0.3f, 1, -1, 1f);
            // Any exception gives -1, the same value streamID starts with.
            return streamId;
        } catch (Exception e) {
            return -1;
        }
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean isMute) {
        this.isMute = isMute;
    }

    public boolean getHandsfree() {
        return isHandsfree;
    }

    public void setHandsfree(boolean isHandsfree) {
        this.isHandsfree = isHandsfree;
    }

    /**
     * Turns the speaker on only if it is off, then switches to in-communication mode; exceptions
     * are printed and swallowed.
     */
    protected void openSpeakerOn(){
        try{
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Unlike openSpeakerOn, this checks audioManager for null, so it does nothing before onCreate;
     * the mode still ends as in-communication.
     */
    protected void closeSpeakerOn() {
        try {
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn())
                    audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
