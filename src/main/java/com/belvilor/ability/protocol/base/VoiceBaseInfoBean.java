/*
 * Maps a voice resource's id and playback address to and from org.json objects under the resId and
 * resUrl keys, after the parent JsonBean has written or read its own part.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础语音信息
 *
 */
public class VoiceBaseInfoBean extends JsonBean {

    // 资源id
    private String resId;

    // 播放地址
    private String resUrl;

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            jobj.putOpt("resId", getResId());
            jobj.putOpt("resUrl", getResUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj;
    }

    @Override
    public void parseFrom(JSONObject jobj) {
        super.parseFrom(jobj);

        // Both keys are read on every call, so parsing an object without them overwrites earlier
        // values with what obtString returns.
        setResId(obtString(jobj, "resId"));
        setResUrl(obtString(jobj, "resUrl"));
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }
}
