package com.belvilor.ability.protocol.resource.list;

import com.belvilor.base.bean.json.JsonBean;

/**
 * Request fields for ResourceListRequest. loadSize and type are ints, so unset values are 0 and
 * are still sent as 0.
 */
public class ResourceListReqBean extends JsonBean {

    /**
     * 加载条数
     */
    private int loadSize;

    /**
     * 加载起始id
     */
    private String lastId;

    /**
     * 文件类型
     */
    private int type;

    /**
     * 设备homeId
     */
    private String homeId;

    /**
     * 获取加载条数
     *
     * @return 加载条数
     */
    public int getLoadSize() {
        return loadSize;
    }

    /**
     * 设置加载条数
     *
     * @param loadSize 加载条数
     */
    public void setLoadSize(int loadSize) {
        this.loadSize = loadSize;
    }

    /**
     * 获取加载起始id
     *
     * @return 加载起始id
     */
    public String getLastId() {
        return lastId;
    }

    /**
     * 设置加载起始id
     *
     * @param lastId 加载起始id
     */
    public void setLastId(String lastId) {
        // A null lastId makes the request drop the key, since JSONObject.put with a null value
        // removes it.
        this.lastId = lastId;
    }

    /**
     * 获取文件类型
     *
     * @return 文件类型
     */
    public int getType() {
        return type;
    }

    /**
     * 设置文件类型
     *
     * @param type 文件类型
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取设备id
     *
     * @return 设备id
     */
    public String getHomeId() {
        return homeId;
    }

    /**
     * 设置设备id
     *
     * @param homeId 设备id
     */
    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
