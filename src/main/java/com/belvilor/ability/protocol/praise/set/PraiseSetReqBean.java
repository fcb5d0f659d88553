package com.belvilor.ability.protocol.praise.set;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞 / 取消点赞 请求参数
 */
public class PraiseSetReqBean extends JsonBean {

    /** 功能编码 */
    private String functionId;

    /** 内容id */
    private String contentId;

    /** 内容所属用户id */
    private String pUserId;

    /** 类型：0 点赞，1 取消点赞 */
    private String type;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("functionId", getFunctionId());
            json.putOpt("contentId", getContentId());
            json.putOpt("pUserId", getpUserId());
            json.putOpt("type", getType());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setFunctionId(obtString(json, "functionId"));
        setContentId(obtString(json, "contentId"));
        setpUserId(obtString(json, "pUserId"));
        setType(obtString(json, "type"));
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

    public String getpUserId() {
        return pUserId;
    }

    public void setpUserId(String pUserId) {
        this.pUserId = pUserId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
