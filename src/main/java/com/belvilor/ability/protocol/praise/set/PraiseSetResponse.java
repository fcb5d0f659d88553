package com.belvilor.ability.protocol.praise.set;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞 / 取消点赞 响应
 */
public class PraiseSetResponse extends BaseResponse {

    /** 点赞id */
    private String praiseId;

    /** 点赞数 */
    private String praiseCount;

    /** 积分 */
    private String score;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("praiseId", getPraiseId());
            json.putOpt("praiseCount", getPraiseCount());
            json.putOpt("score", getScore());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setPraiseId(obtString(json, "praiseId"));
        setPraiseCount(obtString(json, "praiseCount"));
        setScore(obtString(json, "score"));
    }

    public String getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(String praiseId) {
        this.praiseId = praiseId;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
