/*
 * Builds the JSON body for the personal-space list call, adding loadSize, lastId and type from the
 * bean to the base request object. The bean must be set before toJson, which reads it without a
 * null check, and putOpt leaves out any null value.
 */
package com.belvilor.ability.protocol.resource.listtopersonalspace;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @packageName com.belvilor.ability.protocol.resource.listtopersonalspace
 */
public class ListToPersonalSpaceRequest extends BaseRequest {

    private ListToPersonalSpaceReqBean bean;

    public ListToPersonalSpaceRequest(String name) {

        super(name);
    }

    /**
     * <p> 内容转为JSON
     */
    @Override
    public JSONObject toJson() {

        JSONObject jsonObject = super.toJson();

        try {
            jsonObject.putOpt("loadSize", getBean().getLoadSize());
            jsonObject.putOpt("lastId", getBean().getLastId());
            jsonObject.putOpt("type", getBean().getType());
        }
        catch (JSONException e) {
            // A JSON error is only printed; the partly filled object is still returned.
            e.printStackTrace();
        }

        return jsonObject;
    }

    public ListToPersonalSpaceReqBean getBean() {

        return bean;
    }

    public void setBean(ListToPersonalSpaceReqBean bean) {

        this.bean = bean;
    }
}
