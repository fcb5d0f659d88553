// Stand-in for the Hyphenate IM SDK's EMVoiceMessageBody: a recorded voice file and its length in
// seconds.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    EMVoiceMessageBody(String localUrl, int length) {
        super(localUrl);
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    @Override
    EMFileMessageBody copyForReceiver() {
        EMVoiceMessageBody copy = new EMVoiceMessageBody(remoteUrl, length);
        copy.remoteUrl = remoteUrl;
        return copy;
    }
}
