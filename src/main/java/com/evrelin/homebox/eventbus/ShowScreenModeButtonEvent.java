/*
 * Event carrying a show-button flag and a boxed video flag. Because isVideo returns a Boolean that
 * may be null, callers that unbox it must check for null first.
 */
package com.evrelin.homebox.eventbus;

public class ShowScreenModeButtonEvent
{
    boolean mShowScreenModeButton = false;
    private final Boolean mIsVideo;

    public ShowScreenModeButtonEvent(boolean showScreenModeButton, Boolean isVideo) {
        mShowScreenModeButton = showScreenModeButton;
        mIsVideo = isVideo;
    }

    public Boolean isVideo() {
        return mIsVideo;
    }

    public boolean isShowScreenModeButton() {
        return mShowScreenModeButton;
    }
}
