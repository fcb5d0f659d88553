/*
 * Holds the three album-paging parameters as strings. HomeGetAlbumInfoRequest reads them one by
 * one to build its JSON body, and this bean adds no serialization of its own.
 */
package com.belvilor.ability.protocol.home.getalbuminfo;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 获取相册信息请求实体类
 */
public class HomeGetAlbumInfoReqBean extends JsonBean {

    /**
     * 文件存储位置内容id
     */
    private String contentId;

    /**
     * 返回最后一项信息的id
     */
    private String lastId;

    /**
     * 每次请求加载的数量
     */
    private String loadSize;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getLoadSize() {
        return loadSize;
    }

    /**
     * The page size is kept as a string, so no number check happens here.
     */
    public void setLoadSize(String loadSize) {
        this.loadSize = loadSize;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
