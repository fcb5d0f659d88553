/*
 * Static in-memory map from a string key to an audio duration, capped at 1024 entries, with -1
 * returned for unknown keys.
 */
package com.evrelin.homebox.common.cache;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 语音信息缓存
 */
public class AudioInfoCache {

  private static final int MAX = 1024;

  private static final Map<String, AudioInfo> AUDIO_INFO_MAP = new HashMap<>(MAX);

  public static int getAudioDuration(String key){
    AudioInfo info = AUDIO_INFO_MAP.get(key);
    return info == null? -1: info.duration;
  }

  public static void cacheAudioDuration(String key, int duration){
    // Empty keys and negative durations are ignored, which keeps -1 free as the not-found marker.
    if(TextUtils.isEmpty(key) || duration < 0)
      return;

    AudioInfo info = AUDIO_INFO_MAP.get(key);
    if(info == null) {
      // A new key at the cap evicts one entry first; HashMap order is unspecified, so the removed
      // entry is an arbitrary one, not the oldest.
      if (AUDIO_INFO_MAP.size() >= MAX) {
        Set<String> keys = AUDIO_INFO_MAP.keySet();
        Iterator<String> it = keys.iterator();
        it.next();
        it.remove();
      }

      info = new AudioInfo();
      AUDIO_INFO_MAP.put(key, info);
    }

    info.duration = duration;
  }

  private static class AudioInfo{
    int duration;
  }
}
