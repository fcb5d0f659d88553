/*
 * Presenter contract for one label's album detail list. One call loads the first page for a label,
 * and the other continues from a given id.
 */
package com.evrelin.homebox.album.presenter;

import com.evrelin.homebox.base.IPresenter;

public interface AlbumCategoryDetailPresenter extends IPresenter{

    /**
     * 获取相册分类数据
     * @param labelId                   标签Id
     */
    void getAlbumListDetailCategory(String labelId);

    /**
     * 用于获取相册分类更多数据的加载
     * @param labelId                   标签Id
     */
    void getAlbumListDetailCategoryLoadMore(String labelId,String id);
}
