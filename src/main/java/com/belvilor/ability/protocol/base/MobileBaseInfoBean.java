/*
 * Holds a phone's number and name and maps them to and from the JSON keys mobile and mobileName,
 * on top of what JsonBean writes and reads.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 手机基础信息
 * </pre>
 */
public class MobileBaseInfoBean extends JsonBean {

    private String mobile;
    private String mobileName;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt leaves out a null number or name, so an unset field produces no key.
            json.putOpt("mobile", getMobile());
            json.putOpt("mobileName", getMobileName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // Base fields are read first.
        super.parseFrom(json);
        setMobile(obtString(json, "mobile"));
        setMobileName(obtString(json, "mobileName"));
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileName() {
        return mobileName;
    }

    public void setMobileName(String mobileName) {
        this.mobileName = mobileName;
    }
}
