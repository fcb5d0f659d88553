/*
 * Builds the JSON body for the see-more video call by adding loadSize, lastId and homeId from the
 * attached bean to the base request JSON; setBean must be called before toJson.
 */
package com.belvilor.ability.protocol.resource.listbymorevideo;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源详情-查看更多接口
 */
public class ListByMoreVideoRequest extends BaseRequest {

    private ListByMoreVideoReqBean bean;

    public ListByMoreVideoRequest(String cmd) {
        super(cmd);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();

        try {
            // 条目
            jsonObject.putOpt("loadSize", getBean().getLoadSize());
            // putOpt leaves out any null value, so a bean with no lastId set produces a body with
            // only the keys that were set.
            jsonObject.putOpt("lastId", getBean().getLastId());
            jsonObject.putOpt("homeId", getBean().getHomeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public ListByMoreVideoReqBean getBean() {
        return bean;
    }

    public void setBean(ListByMoreVideoReqBean bean) {
        this.bean = bean;
    }
}
