/*
 * Builds the request that deletes one moment: toJson adds the momentId set through setMomentId to
 * the base request JSON built from the command.
 */
package com.belvilor.ability.protocol.moment.delete;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 圈子删除请求 */
public class MomentDelResquest extends BaseRequest {

    /** 圈子id */
    private String momentId;

    /**
     * 圈子删除请求
     *
     * @param command command
     */
    public MomentDelResquest(String command) {
        super(command);
    }

    /**
     * 转换为json
     *
     * @return json
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();

        try {
            // putOpt leaves momentId out when it was never set, so the request then carries only
            // the base fields.
            jsonObject.putOpt("momentId", getMomentId());
        } catch (JSONException e) {
            LogN.x(e);
        }

        return jsonObject;
    }

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }
}
