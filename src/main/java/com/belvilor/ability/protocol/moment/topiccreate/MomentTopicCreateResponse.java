/*
 * Holds the reply to topic creation: parseFrom lets the base response read its own fields first,
 * then stores the topicId string, and toJson writes it back under the same key.
 */
package com.belvilor.ability.protocol.moment.topiccreate;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 新建动态话题<br/>
 */
public class MomentTopicCreateResponse extends BaseResponse {

    private String topicId;

    @Override
    public JSONObject toJson() {
        JSONObject mainObject = super.toJson();
        try {
            // A null topicId is left out, since putOpt ignores null values; any JSONException goes
            // to LogN.x and the object is still returned.
            mainObject.putOpt("topicId", getTopicId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return mainObject;
    }

    @Override
    public void parseFrom(JSONObject object) {
        super.parseFrom(object);

        setTopicId(obtString(object, "topicId"));
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

}
