/*
 * Holds the reply to a device lookup by serial number. The device details are kept in one nested
 * HomeBoxInfo, which is parsed from and written back to the "homeBoxInfo" key.
 */
package com.belvilor.ability.protocol.homebox.getbydevsn;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据设备序列号，获取设备信息
 */
public class HomeBoxGetByDevSnResponse extends BaseResponse {

    private HomeBoxInfo homeBoxInfo;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // This check only matters before parseFrom or after setHomeBoxInfo(null), because
            // parseFrom always stores a non-null object.
            if (null != getHomeBoxInfo()) {
                json.putOpt("homeBoxInfo", getHomeBoxInfo().toJson());
            }
        } catch (JSONException je) {
            LogN.x(je);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // An empty HomeBoxInfo is created even when the key is missing or empty. After parsing,
        // callers therefore get an object, never null.
        HomeBoxInfo info = new HomeBoxInfo();
        String infoJson = obtString(json, "homeBoxInfo");
        if (!StringUtil.isEmpty(infoJson)) {
            info.parseFrom(infoJson);
        }
        setHomeBoxInfo(info);
    }

    public HomeBoxInfo getHomeBoxInfo() {
        return homeBoxInfo;
    }

    public void setHomeBoxInfo(HomeBoxInfo homeBoxInfo) {
        this.homeBoxInfo = homeBoxInfo;
    }
}
