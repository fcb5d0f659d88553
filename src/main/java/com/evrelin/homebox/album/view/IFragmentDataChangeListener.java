package com.evrelin.homebox.album.view;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;

import java.util.ArrayList;

/**
 * 相册导航标签页数据刷新监听
 *
 */
public interface IFragmentDataChangeListener {
    // 时间线标签数据更新
    public void onTimeLineAlbumListener(ArrayList<ResourceListaxisResBean> dataLists);

    // 分类标签数据更新
    public void onCategoryAlbumListener();

    // 基准相册标签数据更新
    public void onStandardAlbumListener(ArrayList<ResourceListaxisResBean> dataLists);
}
