/*
 * Builds the JSON body for one page of a dynamic list: the BaseRequest fields plus loadSize,
 * lastId, type and queryType, copied from the DynListReqBean held in bean.
 */
package com.belvilor.ability.protocol.resource.dynlist;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态列表请求
 */
public class DynListRequest extends BaseRequest {

    private DynListReqBean bean;


    public DynListRequest(String cmd) {
        super(cmd);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {

            // setBean must be called first: a null bean throws NullPointerException here, which
            // the JSONException catch does not handle.
            json.put("loadSize", getBean().getLoadSize());
            json.put("lastId", getBean().getLastId());
            json.put("type", getBean().getType());
            json.put("queryType", getBean().getQueryType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }


    public DynListReqBean getBean() {
        return bean;
    }

    public void setBean(DynListReqBean bean) {
        this.bean = bean;
    }
}
