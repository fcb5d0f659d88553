package com.belvilor.ability.protocol.resource.listtopersonalspace;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人空间资源列表 请求参数
 */
public class ListToPersonalSpaceReqBean extends JsonBean {

    /** 加载条数 */
    private String loadSize;

    /** 上一页最后一条id */
    private String lastId;

    /** 类型 */
    private String type;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("loadSize", getLoadSize());
            json.putOpt("lastId", getLastId());
            json.putOpt("type", getType());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setLoadSize(obtString(json, "loadSize"));
        setLastId(obtString(json, "lastId"));
        setType(obtString(json, "type"));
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
