/*
 * Carries the id of a newly published moment: parseFrom reads momentId after the base response
 * fields, and toJson writes it back, leaving it out when it is null.
 */
package com.belvilor.ability.protocol.moment.add;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** 发布圈子回应 */
public class MomentAddResponse extends BaseResponse {

    /** 圈子id */
    private String momentId;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();

        try {
            jsonObject.putOpt("momentId", getMomentId());
        } catch (JSONException e) {
            // On a JSONException, the exception is passed to LogN.x and the JSON built so far is
            // returned.
            LogN.x(e);
        }

        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject jsonObject) {
        super.parseFrom(jsonObject);

        setMomentId(obtString(jsonObject, "momentId"));
    }

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }
}
