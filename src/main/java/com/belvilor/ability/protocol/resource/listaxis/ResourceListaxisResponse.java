/*
 * Carries the response to the resource-list query: after the base response fields, a list of
 * ResourceListaxisResBean entries travels under "dynamicList", converted with JsonBean's list
 * helpers in both directions.
 */
package com.belvilor.ability.protocol.resource.listaxis;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取动态信息响应
 */
public class ResourceListaxisResponse extends BaseResponse {

    private List<ResourceListaxisResBean> backBeanList;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("dynamicList", JsonBean.getJSONArrayFrom(getBackBeanList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);

        // The array is read as a string; when it is empty the list field keeps its previous value
        // instead of being cleared.
        String backBean = obtString(json, "dynamicList");
        if (!StringUtil.isEmpty(backBean)) {
            setBackBeanList(JsonBean.parseJsonList(ResourceListaxisResBean.class, backBean));
        }
    }

    public void setBackBeanList(List<ResourceListaxisResBean> backBeanList) {
        this.backBeanList = backBeanList;
    }

    public List<ResourceListaxisResBean> getBackBeanList() {
        // A null field yields a new empty list that is not stored, so adding to it does not change
        // this response.
        if (backBeanList == null) {
            return new ArrayList<>();
        }
        return backBeanList;
    }
}
