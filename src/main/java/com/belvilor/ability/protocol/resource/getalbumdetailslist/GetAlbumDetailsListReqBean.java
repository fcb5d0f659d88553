package com.belvilor.ability.protocol.resource.getalbumdetailslist;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 获取相册明细列表请求bean对象
 */
public class GetAlbumDetailsListReqBean extends JsonBean {


    /**
     * 加载条数
     */
    private String loadSize;

    /**
     * 最后一条id
     */
    private String lastId;

    /**
     * 设备id
     */
    private String homeId;


    /**
     * 获取加载条数
     * @return 加载条数
     */
    public String getLoadSize() {
        // Held as a string, unlike the int loadSize in ResourceListReqBean. A null value is left
        // out of the request JSON.
        return loadSize;
    }

    /**
     * 设置加载条数
     * @param loadSize 加载条数
     */
    public void setLoadSize(String loadSize) {
        this.loadSize = loadSize;
    }

    /**
     * 获取最后一条id
     * @return lastId
     */
    public String getLastId() {
        return lastId;
    }

    /**
     * 设置最后一条id
     * @param lastId 最后一条id
     */
    public void setLastId(String lastId) {
        // Null is allowed, and the request then sends no lastId key.
        this.lastId = lastId;
    }

    /**
     * 设备id
     * @return 设备id
     */
    public String getHomeId() {
        return homeId;
    }

    /**
     * 设置设备id
     * @param homeId 设备id
     */
    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
