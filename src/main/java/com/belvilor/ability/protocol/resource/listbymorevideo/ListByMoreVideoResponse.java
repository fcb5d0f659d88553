/*
 * Carries the see-more video result as a list of ResourceListaxisResBean entries, which both
 * toJson and parseFrom map to the videoList JSON key even though the field is named dynDtoList.
 * parseFrom replaces the list only when that key yields a non-empty string, so a missing key
 * leaves the field as it was.
 */
package com.belvilor.ability.protocol.resource.listbymorevideo;

import com.belvilor.ability.protocol.resource.listaxis.ResourceListaxisResBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListByMoreVideoResponse extends BaseResponse {

    // 视频列表
    private List<ResourceListaxisResBean> dynDtoList;

    @Override
    public JSONObject toJson() {
        JSONObject root = super.toJson();
        try {
            root.putOpt("videoList", JsonBean.getJSONArrayFrom(getDynDtoList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void parseFrom(JSONObject root) {
        super.parseFrom(root);

        String videoJsonStr = obtString(root, "videoList");
        if (!StringUtil.isEmpty(videoJsonStr)) {
            setDynDtoList(JsonBean.parseJsonList(ResourceListaxisResBean.class, videoJsonStr));
        }
    }

    public List<ResourceListaxisResBean> getDynDtoList() {
        // Returns a new empty list on each call while the field is null, so items added to it are
        // not kept; use setDynDtoList to store a list.
        return dynDtoList == null ? new ArrayList<ResourceListaxisResBean>() : dynDtoList;
    }

    public void setDynDtoList(List<ResourceListaxisResBean> dynDtoList) {
        this.dynDtoList = dynDtoList;
    }
}
