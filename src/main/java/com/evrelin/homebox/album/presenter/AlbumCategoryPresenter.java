package com.evrelin.homebox.album.presenter;

import com.evrelin.homebox.base.IPresenter;

/**
 * Presenter for the album's category overview. loadSize is passed through as a string, not a
 * number.
 */
public interface AlbumCategoryPresenter extends IPresenter{

    /**
     * 获取相册分类数据
     *
     * @param homeId            家庭ID
     * @param loadSize          单次加载量
     */
    void getAlbumListByCategory(String homeId,String loadSize);

    /**
     * 用于获取相册的更多的加载数据
     *
     * @param homeId            家庭ID
     * @param loadSize          单次加载量
     * @param lastId            上次加载的ID
     */
    void getAlbumListByCategoryLoLoadMore(String homeId,String loadSize,String lastId);
}
