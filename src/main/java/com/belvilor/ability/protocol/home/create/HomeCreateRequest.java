/*
 * Request to create a home; toJson copies the name and avatar from the attached HomeCreateReqBean
 * onto the BaseRequest body, and JSON errors are logged through LogN.
 */
package com.belvilor.ability.protocol.home.create;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：创建家庭
 */
public class HomeCreateRequest extends BaseRequest {
    /**
     * 创建家庭所需字段
     */
    private HomeCreateReqBean bean;

    public HomeCreateRequest(String module) {
        super(module);
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();
        try {
            // getBean is used without a null check, so setBean must be called first; a null name
            // or avatar is simply omitted by putOpt.
            obj.putOpt("homeName", getBean().getHomeName());
            obj.putOpt("homeAvatar", getBean().getHomeAvatar());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return obj;
    }

    public HomeCreateReqBean getBean() {
        return bean;
    }

    public void setBean(HomeCreateReqBean bean) {
        this.bean = bean;
    }
}
