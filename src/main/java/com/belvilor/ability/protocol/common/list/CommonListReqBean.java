/*
 * Holds the parameters for fetching a page of comments: a function code, a content id, a page size
 * and the id of the last item already loaded, all as strings. toJson appends them to the JsonBean
 * base output. parseFrom reads them back under the same four keys after the base has parsed.
 */
package com.belvilor.ability.protocol.common.list;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表请求参数
 */
public class CommonListReqBean extends JsonBean {

    /** 功能编码 */
    private String functionId;

    /** 内容id */
    private String contentId;

    /** 加载条数 */
    private String loadSize;

    /** 上一页最后一条id */
    private String lastId;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // A null field, for example a lastId that was never set, is omitted by putOpt rather
            // than sent as a JSON null.
            json.putOpt("functionId", getFunctionId());
            json.putOpt("contentId", getContentId());
            // loadSize is held as a String, so a value such as "20" is written as a quoted string,
            // not a JSON number.
            json.putOpt("loadSize", getLoadSize());
            json.putOpt("lastId", getLastId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Base fields are parsed before the four paging fields, and each setter runs even when its
        // key is missing.
        super.parseFrom(json);
        setFunctionId(obtString(json, "functionId"));
        setContentId(obtString(json, "contentId"));
        setLoadSize(obtString(json, "loadSize"));
        setLastId(obtString(json, "lastId"));
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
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
