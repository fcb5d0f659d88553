/*
 * Declares one method that supplies a CustomChatRowProvider to its caller.
 */
package com.evrelin.homebox.im.presenter;

import com.evrelin.homebox.im.ui.chat.chatrow.CustomChatRowProvider;

public interface ChatFragmentPresenter {

    CustomChatRowProvider getCustomChatRowProvider();
}
