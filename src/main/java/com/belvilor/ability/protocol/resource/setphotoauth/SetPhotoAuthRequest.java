/*
 * Builds the request that sets the directed viewing type for a set of dynamic items, taking
 * visitType and the list of dynamic ids from an attached bean. The bean must be set with setBean
 * before toJson is called, since every field is read through getBean.
 */
package com.belvilor.ability.protocol.resource.setphotoauth;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置定向查看类型
 */
public class SetPhotoAuthRequest extends BaseRequest {

    private SetPhotoAuthReqBean bean;

    public SetPhotoAuthRequest(String url) {
        super(url);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("visitType", getBean().getVisitType());
            // An empty list leaves the dynList key out entirely; otherwise ids ["a","b"] become
            // [{"dynId":"a"},{"dynId":"b"}].
            if (!getBean().getDynList().isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (String dynId : getBean().getDynList()) {
                    JSONObject object = new JSONObject();
                    object.putOpt("dynId", dynId);
                    jsonArray.put(object);
                }

                json.putOpt("dynList", jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public SetPhotoAuthReqBean getBean() {
        return bean;
    }

    public void setBean(SetPhotoAuthReqBean bean) {
        this.bean = bean;
    }
}
