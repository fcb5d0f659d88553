/*
 * Device description carried as four text keys. toJson and parseFrom use the same key names so
 * that the bean can be written and read back, and each first handles the JsonBean base fields.
 */
package com.belvilor.ability.protocol.user;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传设备信息 请求参数
 */
public class UploadDeviceReqBean extends JsonBean {

    /** 设备id */
    private String id;

    /** 型号 */
    private String model;

    /** 推送注册id */
    private String regId;

    /** 厂商 */
    private String manufacturer;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Each putOpt skips nulls, so an unset field is simply absent from the body.
            json.putOpt("id", getId());
            json.putOpt("model", getModel());
            json.putOpt("regId", getRegId());
            json.putOpt("manufacturer", getManufacturer());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // super.parseFrom runs first so that the base fields are filled before the four setters.
        // Each setter then overwrites this bean's value whether or not its key exists.
        super.parseFrom(json);
        setId(obtString(json, "id"));
        setModel(obtString(json, "model"));
        setRegId(obtString(json, "regId"));
        setManufacturer(obtString(json, "manufacturer"));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }
}
