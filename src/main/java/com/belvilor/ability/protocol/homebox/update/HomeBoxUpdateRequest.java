/*
 * Builds the device update request by copying the ID, name, avatar and status of the attached
 * HomeBoxUpdateReqBean into top-level keys of the base request JSON.
 */
package com.belvilor.ability.protocol.homebox.update;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 更新设备信息请求消息
 */
public class HomeBoxUpdateRequest extends BaseRequest {

    private HomeBoxUpdateReqBean bean;

    public HomeBoxUpdateRequest(String ecId) {
        super(ecId);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // setBean must run first. With no bean, getBean() returns null and a
            // NullPointerException escapes, because the handler only catches JSONException. Null
            // bean fields are simply omitted by putOpt.
            json.putOpt("devId", getBean().getDevId());
            json.putOpt("devName", getBean().getDevName());
            json.putOpt("devAvatar", getBean().getDevAvatar());
            json.putOpt("status", getBean().getStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public HomeBoxUpdateReqBean getBean() {
        return bean;
    }

    public void setBean(HomeBoxUpdateReqBean bean) {
        this.bean = bean;
    }
}
