/*
 * Fetches a user's profile through the SDK and passes the outcome to a ConnectVideoCallCallback.
 * The constructor stores the context and the callback, and loadUserinfo sends one asynchronous
 * request whose answer goes to that callback.
 */
package com.evrelin.homebox.im.ui.videochat;

import android.content.Context;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.user.get.UserGetResponse;

public class VideoChatPresenterImpl implements VideoChatPresenter {

    private Context context;
    private ConnectVideoCallCallback callback;

    public VideoChatPresenterImpl(Context context, ConnectVideoCallCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void loadUserinfo(String userId) {
        BelvilorSdk.getInstance().userGet(userId, new ApiCallback<UserGetResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorcode, UserGetResponse response) {
                if (isSuccess) {
                    callback.loadUserinfo(response.getUserInfo());
                } else {
                    // On failure the callback receives null instead of a profile, so its
                    // loadUserinfo must handle null; the error code is not passed on.
                    callback.loadUserinfo(null);
                }
            }
        });
    }
}
