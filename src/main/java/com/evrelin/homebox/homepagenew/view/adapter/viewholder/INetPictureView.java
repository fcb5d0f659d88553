package com.evrelin.homebox.homepagenew.view.adapter.viewholder;

/**
 * 网络图片视图
 */
public interface INetPictureView {
    
    /**
     * 默认加载网络图片
     */
    void loadNetworkPicture();
    
    /**
     * 加载高清图片
     *
     * @param hdResUrl
     */
    void loadNetworkPicture(String hdResUrl);
}
