/*
 * Holds the inputs for the see-more video call: load size, the last id already loaded, and the
 * home identifier, all as strings that ListByMoreVideoRequest copies into its JSON body.
 */
package com.belvilor.ability.protocol.resource.listbymorevideo;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 资源详情-查看更多请求Bean
 */
public class ListByMoreVideoReqBean extends JsonBean {

    // 条目
    private String loadSize;

    // lastId
    private String lastId;

    private String homeId;

    public String getLoadSize() {
        return loadSize;
    }

    public void setLoadSize(String loadSize) {
        this.loadSize = loadSize;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
