/*
 * Holds the topic list reply. parseFrom reads the topicList value as text and, when it is not
 * empty, turns it into MomentTopicQueryResBean items through JsonBean.parseJsonList; toJson turns
 * the list back into a JSON array under the same key.
 */
package com.belvilor.ability.protocol.moment.topicquery;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 动态话题列表<br/>
 */
public class MomentTopicQueryResponse extends BaseResponse {

    private List<MomentTopicQueryResBean> topicList;

    @Override
    public JSONObject toJson() {
        JSONObject mainObject = super.toJson();
        try {
            // The getter is used rather than the field, so JsonBean.getJSONArrayFrom receives an
            // empty list, not null, when nothing was parsed.
            mainObject.putOpt("topicList", JsonBean.getJSONArrayFrom(getTopicList()));
        } catch (JSONException e) {
            LogN.x(e);
        }
        return mainObject;
    }

    @Override
    public void parseFrom(JSONObject object) {
        super.parseFrom(object);
        String list = obtString(object, "topicList");
        // When StringUtil.isEmpty reports the text empty, setTopicList is not called, so any list
        // already held stays.
        if (!StringUtil.isEmpty(list)) {
            setTopicList(JsonBean.parseJsonList(MomentTopicQueryResBean.class, list));
        }
    }

    public List<MomentTopicQueryResBean> getTopicList() {
        // The empty list for an unset field is new on each call and not stored, so adding to it
        // does not change this response; setTopicList must be used instead.
        return topicList == null ? new ArrayList<MomentTopicQueryResBean>() : topicList;
    }

    public void setTopicList(List<MomentTopicQueryResBean> topicList) {
        this.topicList = topicList;
    }

}
