/*
 * Builds the platform request for initial address information: toJson starts from the base
 * request's JSON and copies seven values from the PlatGetReqBean set through setPlatGetReqBean,
 * each under a key of the same name, so the bean must be set before toJson runs.
 */
package com.belvilor.ability.protocol.plat;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 平台获取初始化地址信息<br/>
 */
public class PlatGetRequest extends BaseRequest {

    private PlatGetReqBean platGetReqBean;

    /**
     * 构造函数
     *
     * @param service 服务编码
     */
    public PlatGetRequest(String service) {
        super(service);
    }

    @Override
    public JSONObject toJson() {
        JSONObject mainObject = super.toJson();
        try {
            // A null bean throws NullPointerException here, which the JSONException catch does not
            // handle; null values inside the bean are simply left out by putOpt.
            mainObject.putOpt("name", getPlatGetReqBean().getName());
            mainObject.putOpt("userId", getPlatGetReqBean().getUserId());
            mainObject.putOpt("homeId", getPlatGetReqBean().getHomeId());
            mainObject.putOpt("type", getPlatGetReqBean().getType());
            mainObject.putOpt("mobile", getPlatGetReqBean().getMobile());
            mainObject.putOpt("sourceUrl", getPlatGetReqBean().getSourceUrl());
            mainObject.putOpt("snapUrl", getPlatGetReqBean().getSnapUrl());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return mainObject;
    }

    public PlatGetReqBean getPlatGetReqBean() {
        return platGetReqBean;
    }

    public void setPlatGetReqBean(PlatGetReqBean platGetReqBean) {
        this.platGetReqBean = platGetReqBean;
    }
}
