/*
 * Reads two counters from the visitor-count answer after the BaseResponse part and writes them
 * back under the same keys in toJson. Both stay strings, so callers must parse them before doing
 * arithmetic.
 */
package com.belvilor.ability.protocol.home.getvisitorcount;

import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorCountResponse extends BaseResponse {

    /**
     * 上次查看数
     */
    private String lastVisitCount;

    /**
     * 未查看数
     */
    private String updateCount;
    @Override
    public JSONObject toJson() {

        JSONObject json = super.toJson();

        try {
            json.putOpt("lastVisitCount", this.getLastVisitCount());
            json.putOpt("updateCount", this.getUpdateCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // A missing key still calls its setter, overwriting any earlier value with what obtString
        // returns.
        setLastVisitCount(obtString(json,"lastVisitCount"));
        setUpdateCount(obtString(json,"updateCount"));
    }

    public String getLastVisitCount() {
        return lastVisitCount;
    }

    public void setLastVisitCount(String lastVisitCount) {
        this.lastVisitCount = lastVisitCount;
    }

    public String getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(String updateCount) {
        this.updateCount = updateCount;
    }
}
