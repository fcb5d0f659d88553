/*
 * Binds one MyDynInfoBean into a view, together with the full list it came from and a count named
 * localAlbumInsertSize.
 */
package com.evrelin.homebox.homepagenew.view.interfaces;

import com.evrelin.homebox.homepage.comments.MyDynInfoBean;

import java.util.List;

/**
 * <p>
 *     显示动态的ViewHolder，继承这个接口，表示有必要显示MyDynInfoBean数据内容
 * </p>
 */
public interface IShowDynInfo {

    void bindView(MyDynInfoBean mWrapperDynInfo, List<MyDynInfoBean> allDynInfoList, int localAlbumInsertSize);
}
