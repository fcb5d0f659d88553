/*
 * Holds the inputs for the label detail see-more call: load size, last loaded id, home identifier
 * and the label being viewed, all strings that ListToDetailCategoryRequest copies into its JSON
 * body.
 */
package com.belvilor.ability.protocol.resource.listtodetailcategory;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 查看更多请求Bean
 */
public class ListToDetailCategoryReqBean extends JsonBean {

    private String lastId;

    private String loadSize;

    private String homeId;

    /**
     * Sent as labelId to name the label whose resources are requested.
     */
    private String labelId;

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

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }
}
