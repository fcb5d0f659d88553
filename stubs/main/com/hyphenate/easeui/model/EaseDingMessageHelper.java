// Stand-in for EaseUI's EaseDingMessageHelper: the acknowledgement list of group "ding" messages.
// Nothing in the app sends ding messages, so no acknowledgements are kept and deleting a message
// has none to forget.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    public void delete(EMMessage message) {
    }
}
