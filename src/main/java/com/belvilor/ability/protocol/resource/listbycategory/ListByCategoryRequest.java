/*
 * Builds the JSON body for the by-category resource list call: the base request's JSON is made
 * first, then loadSize and homeId are copied in from the attached bean, and org.json's putOpt
 * leaves out any null value.
 */
package com.belvilor.ability.protocol.resource.listbycategory;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源列表请求
 */
public class ListByCategoryRequest extends BaseRequest {

    private ListByCategoryReqBean bean;

    public ListByCategoryRequest(String cmd) {
        super(cmd);
    }

    /**
     * setBean must be called before this, since both fields are read through getBean().
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();

        try {
            // 条目
            jsonObject.putOpt("loadSize", getBean().getLoadSize());
            jsonObject.putOpt("homeId", getBean().getHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public ListByCategoryReqBean getBean() {
        return bean;
    }

    public void setBean(ListByCategoryReqBean bean) {
        this.bean = bean;
    }
}
