/*
 * Holds the query parameters for a moment list: type, loadSize and lastId, all strings.
 * MomentQueryRequest reads them through the getters and writes them to its JSON, and the class
 * adds no serialization of its own.
 */
package com.belvilor.ability.protocol.moment.query;

import com.belvilor.base.bean.json.JsonBean;

/** moment query request bean */
public class MomentQueryReqBean extends JsonBean {

    /** 查询类型 */
    private String type;

    /** 加载条数 */
    private String loadSize;

    /** 最后id */
    private String lastId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
}
