/*
 * Holds the load size and home identifier that ListByCategoryRequest reads when it builds its JSON
 * body; both are kept as strings and passed through unchanged.
 */
package com.belvilor.ability.protocol.resource.listbycategory;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 资源列表请求Bean
 */
public class ListByCategoryReqBean extends JsonBean {

    // 条目
    private String loadSize;

    private String homeId;

    public String getLoadSize() {
        return loadSize;
    }

    public void setLoadSize(String loadSize) {
        this.loadSize = loadSize;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
