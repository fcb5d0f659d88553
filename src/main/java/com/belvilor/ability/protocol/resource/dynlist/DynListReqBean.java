package com.belvilor.ability.protocol.resource.dynlist;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态列表 请求参数
 */
public class DynListReqBean extends JsonBean {

    /** 加载条数 */
    private int loadSize;

    /** 上一页最后一条动态id */
    private String lastId;

    /** 类型 */
    private int type;

    /** 查询类型 */
    private String queryType;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("loadSize", getLoadSize());
            json.putOpt("lastId", getLastId());
            json.put("type", getType());
            json.putOpt("queryType", getQueryType());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setLoadSize(json.optInt("loadSize"));
        setLastId(obtString(json, "lastId"));
        setType(json.optInt("type"));
        setQueryType(obtString(json, "queryType"));
    }

    public int getLoadSize() {
        return loadSize;
    }

    public void setLoadSize(int loadSize) {
        this.loadSize = loadSize;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
