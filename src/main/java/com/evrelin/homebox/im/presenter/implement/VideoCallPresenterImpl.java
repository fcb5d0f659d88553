package com.evrelin.homebox.im.presenter.implement;

import android.content.Context;

import com.evrelin.homebox.im.presenter.VideoCallPresenter;

/**
 * Video-call counterpart of the voice presenters, built from a Context.
 */
public class VideoCallPresenterImpl implements VideoCallPresenter {
    private Context context;

    public VideoCallPresenterImpl(Context context){
    }

    @Override
    public void onVideoCall(String to) {

    }
}
