/*
 * Lets a caller ask whether video playback is currently permitted.
 */
package com.evrelin.homebox.homepagenew.view.interfaces;

/**
 * 能否播放视频
 */
public interface IAllowPlayVideoCallback {

    boolean isAllowPlayVideo();
}
