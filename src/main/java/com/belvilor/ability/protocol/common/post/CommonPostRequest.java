/*
 * Serializes a community post request. The caller sets a CommonPostReqBean, and toJson copies its
 * nine fields onto the JSON that BaseRequest builds for the given method. Some wire keys differ
 * from the getter names; for example, getpId is written as "pid".
 */
package com.belvilor.ability.protocol.common.post;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName CommonPostRequest
 * @Description 通用社区发布请求bean
 */
public class CommonPostRequest extends BaseRequest {

    /**
     * Holds the post data. It must be set through setBean before toJson runs, because toJson reads
     * every field through getBean() without a null check.
     */
    private CommonPostReqBean bean;

    public CommonPostRequest(String method) {
        super(method);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // putOpt leaves out any key whose value is null, so unset bean fields are simply absent.
        // If a JSONException is thrown partway through, the keys added before it stay, the
        // exception is passed to LogN.x, and the partly filled object is still returned.
        try {
            json.putOpt("functionId", getBean().getFunctionId());
            json.putOpt("contentId", getBean().getContentId());
            json.putOpt("content", getBean().getContent());
            json.putOpt("resId", getBean().getResId());
            json.putOpt("pid", getBean().getpId());
            json.putOpt("puserId", getBean().getpUserId());
            json.putOpt("puserName", getBean().getpUserName());
            json.putOpt("pcontent", getBean().getpContent());
            json.putOpt("presId", getBean().getpResId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public CommonPostReqBean getBean() {
        return bean;
    }

    public void setBean(CommonPostReqBean bean) {
        this.bean = bean;
    }
}
