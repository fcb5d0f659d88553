// Stand-in for the Hyphenate IM SDK's EMFileMessageBody: a body with a local file and, once the
// chat service stored it, its remote copy.
package com.hyphenate.chat;

public abstract class EMFileMessageBody extends EMMessageBody {
    String localUrl;
    String remoteUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** A copy for the other side of the chat, which reads the file from its remote copy. */
    abstract EMFileMessageBody copyForReceiver();
}
