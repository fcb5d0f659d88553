/*
 * Shares one MediaPlayer: setResource creates it on first use, otherwise resets it, then loads and
 * prepares a new path synchronously. Start and Stop toggle playback, and because Stop pauses, a
 * later Start resumes from the same position. destroy releases the player so the next setResource
 * builds a fresh one, and setFinishListener applies only once a player exists.
 */
package com.evrelin.homebox.im.model.base;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 多媒体播放工具类
 */
public class VoicePlay {
	private MediaPlayer player;

	private VoicePlay() {

	}

	/**
	 * 采用系统的内部静态类实现单例模式
	 * 内部静态只有在使用的时候表家在到虚拟机中，解决DoubleCheckLock中
	 * reOrder的问题，重新排序导致的带来的双重检查的失效问题
	 * 
	 */
	private static class SingleVoicePlay {
		private static final VoicePlay VOICE_PLAY = new VoicePlay();
	}

	/**
	 * 私有化对象，采用静态内部类实现单例
	 */
	public static VoicePlay getIntence() {
		return SingleVoicePlay.VOICE_PLAY;
	}

	/**
	 * 设置播放的音频资源
	 */
	public void setResource(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}

		if (player == null) {
			player = new MediaPlayer();
		} else {
			// A player that was already used must be reset before a new data source can be set.
			player.reset();
		}

		try {
			player.setDataSource(path);
			// prepare blocks until the source is ready; an IOException is only printed and the
			// player stays unprepared.
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void Start() {
		if (player != null && !player.isPlaying()) {
			player.start();
		}
	}

	public void Stop() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying() ? true : false;
	}

	public void setFinishListener(MediaPlayer.OnCompletionListener l) {
		if (player != null) {
			player.setOnCompletionListener(l);
		}
	}

	public void destroy() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
