/*
 * Serializes a home-modification request. The caller fills a HomeModReqBean through setBean, then
 * toJson copies the bean's id, name, avatar and background onto the JSON that the base request
 * builds.
 */
package com.belvilor.ability.protocol.home.mod;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭修改
 */
public class HomeModRequest extends BaseRequest {

    private HomeModReqBean bean;

    public HomeModRequest(String cmdId) {
        super(cmdId);
    }

    @Override
    public JSONObject toJson() {
        // The bean must be set before this is called. If it is null, each getBean() call below
        // throws NullPointerException, and the JSONException catch does not stop that.
        JSONObject json = super.toJson();
        try {
            json.putOpt("homeId", getBean().getHomeId());
            json.putOpt("homeName", getBean().getHomeName());
            json.putOpt("homeAvatar", getBean().getHomeAvatar());
            json.putOpt("background", getBean().getBackground());
        } catch (JSONException je) {
            LogN.x(je);
        }
        return json;
    }

    public HomeModReqBean getBean() {
        return bean;
    }

    public void setBean(HomeModReqBean bean) {
        this.bean = bean;
    }
}
