package com.evrelin.homebox.album.view;

import com.belvilor.ability.protocol.resource.listbymorevideo.ListByMoreVideoResponse;
import com.belvilor.ability.protocol.resource.listtomorecategory.ListToMoreCategoryResponse;
import com.evrelin.homebox.base.IView;

/**
 * 更多
 */
public interface MoreAlbumView extends IView {

    /**
     * 更新相册分类标签
     *
     * @param response 请求成功的响应
     */
    void updateAlbumTab(ListToMoreCategoryResponse response);

    /**
     * 加载更多相册分类标签
     *
     * @param response 请求成功的响应
     */
    void updateAlbumTabByLoadMore(ListToMoreCategoryResponse response);

    /**
     * 更新相册视频
     *
     * @param response 请求成功的响应
     */
    void updateAlbumVideo(ListByMoreVideoResponse response);

    /**
     * 加载更多相册视频
     *
     * @param response 请求成功的响应
     */
    void updateAlbumVideoByLoadMore(ListByMoreVideoResponse response);
}
