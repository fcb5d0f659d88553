/*
 * Lets an implementer expose and replace a shared LruCache from String keys to Float values.
 */
package com.evrelin.homebox.homepagenew.view.interfaces;

import android.util.LruCache;

/**
 * 保存对应的imageView宽高比
 */
public interface IDynId2ScaleLru {

    LruCache<String, Float> getDynId2ScaleLruCache();

    void setDynId2ScaleLruCache(LruCache<String, Float> dynId2ScaleLru);
}
