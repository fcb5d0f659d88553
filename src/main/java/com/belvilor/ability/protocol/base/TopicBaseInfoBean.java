/*
 * Carries a topic's id, label, owner type and initiator id and maps them to and from org.json
 * objects under the keys topicId, lable, ownerType and userId. toJson extends the parent
 * JsonBean's object, and parseFrom lets the parent read before setting these four fields.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础话题信息
 *
 */
public class TopicBaseInfoBean extends JsonBean {

    // 话题id
    private String topicId;

    // 话题名称
    private String lable;

    // 话题类型
    private String ownerType;

    // 发起人Id
    private String userId;

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            jobj.putOpt("topicId", getTopicId());
            // The key is spelled lable both here and in parseFrom; changing one without the other
            // breaks reading back what was written.
            jobj.putOpt("lable", getLable());
            jobj.putOpt("ownerType", getOwnerType());
            jobj.putOpt("userId", getUserId());
        } catch (JSONException e) {
            // The exception goes to LogN.x and is not rethrown, so callers still receive the
            // object with the keys put before the failure.
            LogN.x(e);
        }

        return jobj;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        super.parseFrom(jobj);

        setTopicId(obtString(jobj, "topicId"));
        setLable(obtString(jobj, "lable"));
        setOwnerType(obtString(jobj, "ownerType"));
        setUserId(obtString(jobj, "userId"));
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
