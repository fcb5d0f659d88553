/*
 * Serializes a resource-list query: toJson starts from the base request JSON built around cmdId
 * and adds nine query fields read from the ResourceListaxisReqBean passed to setBean. setBean must
 * run before toJson, because getBean() is dereferenced with no null check.
 */
package com.belvilor.ability.protocol.resource.listaxis;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取资源信息
 */
public class ResourceListaxisRequest extends BaseRequest {

    private ResourceListaxisReqBean bean;


    /**
     * 构造函数
     *
     */
    public ResourceListaxisRequest(String cmdId) {
        super(cmdId);
    }


    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {

            // putOpt skips null values, so an unset bean field produces no key rather than a JSON
            // null.
            json.putOpt("loadSize", getBean().getLoadSize());
            json.putOpt("lastId", getBean().getLastId());
            json.putOpt("type", getBean().getType());
            json.putOpt("visitType", getBean().getVisitType());
            json.putOpt("homeId", getBean().getHomeId());
            json.putOpt("userId", getBean().getUserId());
            json.putOpt("queryType", getBean().getQueryType());
            json.putOpt("albumType", getBean().getAlbumType());
            json.putOpt("sortType", getBean().getSortType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public ResourceListaxisReqBean getBean() {
        return bean;
    }

    public void setBean(ResourceListaxisReqBean bean) {
        this.bean = bean;
    }
}
