/*
 * Hands out chat row providers. Each call to getCustomChatRowProvider builds a fresh
 * CustomChatRowProvider, so no provider is shared between calls.
 */
package com.evrelin.homebox.im.presenter.implement;

import android.content.Context;

import com.evrelin.homebox.im.presenter.ChatFragmentPresenter;
import com.evrelin.homebox.im.ui.chat.ChatFragmentCallBack;
import com.evrelin.homebox.im.ui.chat.chatrow.CustomChatRowProvider;

public class ChatFragmentPresenterImpl implements ChatFragmentPresenter {

    private Context context;
    private ChatFragmentCallBack callBack;

    /**
     * Stores the given context and callback without checking them for null.
     */
    public ChatFragmentPresenterImpl(Context context, ChatFragmentCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public CustomChatRowProvider getCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

}
