/*
 * Presenter contract for the "more" album screens: label-type tab lists and video lists, each with
 * a first-page call and a call that loads more after a last id.
 */
package com.evrelin.homebox.album.presenter;

import com.evrelin.homebox.base.IPresenter;

public interface AlbumCategoryMorePresenter extends IPresenter{

    void getAlbumMoreTabCategory(String homeId, String labrlType);

    void getAlbumMoreTabCategoryLoadMore(String homeId, String labrlType, String lastId);

    void getAlbumMoreVideoCategory(String homeId);

    void getAlbumMoreVideoCategoryLoadMore(String homeId, String lastId);
}
