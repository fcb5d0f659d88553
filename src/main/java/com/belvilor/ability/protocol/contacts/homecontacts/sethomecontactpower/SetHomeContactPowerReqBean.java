/*
 * Holds the request parameters for switching a home contact permission for a user within a given
 * home: a user id, a home id and an int operation type. toJson appends them to the JsonBean base
 * output. parseFrom reads them back under the same keys once the base has parsed.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.sethomecontactpower;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置家庭联系人权限 请求参数
 */
public class SetHomeContactPowerReqBean extends JsonBean {

    /** 用户id */
    private String userId;

    /** 家庭id */
    private String homeId;

    /** 操作类型：1 开启，2 关闭 */
    private int operationType;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("userId", getUserId());
            // userId and homeId use putOpt and vanish when null, so a request without a home id
            // carries no homeId key at all.
            json.putOpt("homeId", getHomeId());
            // operationType always goes out, because put writes the primitive int; its default of
            // 0 matches neither documented value.
            json.put("operationType", getOperationType());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setUserId(obtString(json, "userId"));
        setHomeId(obtString(json, "homeId"));
        // A missing or non-numeric operationType parses as 0 through optInt, not as an error.
        setOperationType(json.optInt("operationType"));
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
