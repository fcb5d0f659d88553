// Stand-in for the Hyphenate IM SDK's EMImageMessageBody: an image file; the stored copy serves as
// its thumbnail.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    private final boolean sendOriginalImage;
    String thumbnailUrl;

    EMImageMessageBody(String localUrl, boolean sendOriginalImage) {
        super(localUrl);
        this.sendOriginalImage = sendOriginalImage;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    EMFileMessageBody copyForReceiver() {
        EMImageMessageBody copy = new EMImageMessageBody(remoteUrl, sendOriginalImage);
        copy.remoteUrl = remoteUrl;
        copy.thumbnailUrl = thumbnailUrl;
        return copy;
    }
}
