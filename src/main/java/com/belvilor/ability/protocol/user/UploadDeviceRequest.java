/*
 * Builds the request that uploads device details by copying four fields from an
 * UploadDeviceReqBean into the base request JSON.
 */
package com.belvilor.ability.protocol.user;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadDeviceRequest extends BaseRequest{
    private UploadDeviceReqBean bean;


    public UploadDeviceRequest(String action) {
        super(action);
    }


    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // setBean must be called before toJson, because each line dereferences getBean()
            // directly. A missing bean throws NullPointerException, which the catch does not
            // handle, since it only handles JSONException.
            json.put("id", getBean().getId());
            json.put("model", getBean().getModel());
            json.put("regId", getBean().getRegId());
            json.put("manufacturer", getBean().getManufacturer());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public UploadDeviceReqBean getBean() {
        return bean;
    }

    public void setBean(UploadDeviceReqBean bean) {
        this.bean = bean;
    }
}
