/*
 * Extends the base resource structure with an order value, an extension string and a dynamic id,
 * all kept as strings. toJson and parseFrom each call the parent version first, so one JSON object
 * carries the eight base keys plus these three.
 */
package com.belvilor.ability.protocol.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源信息
 *
 */
public class ResourceInfoBean extends ResourceBaseInfoBean {

    // 资源顺序
    private String resSeq;

    // 资源扩展信息
    private String resExIf;

    // 动态Id
    private String dynId;

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            // putOpt omits null fields, so resSeq, resExIf and dynId appear only once they have
            // been set.
            jobj.putOpt("resSeq", getResSeq());
            jobj.putOpt("resExIf", getResExIf());
            jobj.putOpt("dynId", getDynId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        super.parseFrom(jobj);

        setResSeq(obtString(jobj, "resSeq"));
        setResExIf(obtString(jobj, "resExIf"));
        setDynId(obtString(jobj, "dynId"));
    }

    public String getResSeq() {
        return resSeq;
    }

    public void setResSeq(String resSeq) {
        this.resSeq = resSeq;
    }

    public String getResExIf() {
        return resExIf;
    }

    public void setResExIf(String resExIf) {
        this.resExIf = resExIf;
    }

    public String getDynId() {
        return dynId;
    }

    public void setDynId(String dynId) {
        this.dynId = dynId;
    }
}
