/*
 * Builds the add-device request: setBean supplies a HomeBoxAddReqBean, and toJson copies its home
 * id, serial number, name and avatar onto the base request's JSON.
 */
package com.belvilor.ability.protocol.homebox.add;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增设备
 */
public class HomeBoxAddRequest extends BaseRequest {

    private HomeBoxAddReqBean bean;

    public HomeBoxAddRequest(String cmdId) {
        super(cmdId);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // The bean must be set before toJson. A null bean throws NullPointerException, which
            // is not a JSONException and so escapes the catch.
            json.putOpt("homeId", getBean().getHomeId());
            json.putOpt("devSn", getBean().getDevSn());
            json.putOpt("devName", getBean().getDevName());
            json.putOpt("devAvatar", getBean().getDevAvatar());
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return json;
    }

    public HomeBoxAddReqBean getBean() {
        return bean;
    }

    public void setBean(HomeBoxAddReqBean bean) {
        this.bean = bean;
    }
}
