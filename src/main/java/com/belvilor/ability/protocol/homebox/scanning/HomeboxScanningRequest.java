/*
 * Builds the scanning request body by adding the device serial number under "devSn" to the base
 * request JSON; putOpt leaves the key out while devSn is null.
 */
package com.belvilor.ability.protocol.homebox.scanning;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 查询家庭下某个设备的注册列表请求消息
 */
public class HomeboxScanningRequest extends BaseRequest {

    /**
     * 设备序列号
     */
    private String devSn;

    public HomeboxScanningRequest(String ecId) {
        super(ecId);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            json.putOpt("devSn", getDevSn());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public String getDevSn() {
        return devSn;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }
}
