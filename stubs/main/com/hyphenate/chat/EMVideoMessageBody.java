// Stand-in for the Hyphenate IM SDK's EMVideoMessageBody: a video file with its thumbnail and length.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    final String localThumb;
    private final int length;

    EMVideoMessageBody(String localUrl, String localThumb, int length) {
        super(localUrl);
        this.localThumb = localThumb;
        this.length = length;
    }

    @Override
    EMFileMessageBody copyForReceiver() {
        EMVideoMessageBody copy = new EMVideoMessageBody(remoteUrl, localThumb, length);
        copy.remoteUrl = remoteUrl;
        return copy;
    }
}
