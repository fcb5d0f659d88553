/*
 * Holds the four values sent with a category-list request, all as strings.
 * ListToMoreCategoryRequest.toJson reads them through the getters, so a field left null is simply
 * absent from the sent JSON.
 */
package com.belvilor.ability.protocol.resource.listtomorecategory;

import com.belvilor.base.bean.json.JsonBean;

/**
 * @packageName com.belvilor.ability.protocol.resource.listtomorecategory
 */
public class ListToMoreCategoryReqBean extends JsonBean{

    /**
     * Kept as a string even though it reads as a count; nothing here parses it or checks its
     * range.
     */
    private String loadSize;
    private String lastId;
    private String homeId;
    private String labelType;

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

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }
}
