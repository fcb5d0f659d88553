/*
 * Single call asking for a home's album data by page, order and load type.
 */
package com.evrelin.homebox.album.view;

/**
 * 加载相册数据
 *
 */
public interface ILoadAlbumData {
    public void loadAlbumData(final String homeId, int curPager, String orderBy, int loadType);
}
