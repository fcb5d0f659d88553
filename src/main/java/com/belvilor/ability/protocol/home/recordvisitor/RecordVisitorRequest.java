/*
 * Builds the request that records a visitor, sending a home id and an album type on top of the
 * base request's JSON.
 */
package com.belvilor.ability.protocol.home.recordvisitor;

import android.text.TextUtils;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录访客 request
 */
public class RecordVisitorRequest extends BaseRequest {

    /** 家庭Id */
    private String homeId;

    /** 图片相簿类型 */
    private String albumType;

    public RecordVisitorRequest(String cmdId) {
        super(cmdId);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Both getters turn null or empty into "", so these keys are always written. With
            // homeId unset, the output holds "homeId": "" rather than leaving the key out, unlike
            // the requests that pass raw fields.
            json.putOpt("homeId", getHomeId());
            json.putOpt("albumType", getAlbumType());
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return json;
    }

    public String getHomeId() {
        return TextUtils.isEmpty(homeId) ? "" : homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getAlbumType() {
        return TextUtils.isEmpty(albumType) ? "" : albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }
}
