/*
 * Holds the platform address reply. parseFrom lets the base response read its fields, then parses
 * the nested serviceList text into a new ServiceList. toJson writes that ServiceList's ten URL
 * fields straight onto the top-level object rather than under a serviceList key, and does not
 * write its description.
 */
package com.belvilor.ability.protocol.plat;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 平台获取初始化地址信息<br/>
 */
public class PlatGetResponse extends BaseResponse {

    private ServiceList serviceList;

    @Override
    public JSONObject toJson() {
        JSONObject mainObject = super.toJson();
        try {
            // When nothing was parsed, getServiceList hands back a blank ServiceList, so every
            // getter here returns null and putOpt adds no URL keys.
            mainObject.putOpt("inviteUrl", getServiceList().getInviteUrl());
            mainObject.putOpt("inviteDownloadUrl", getServiceList().getInviteDownloadUrl());
            mainObject.putOpt("downLoadUrl", getServiceList().getDownLoadUrl());
            mainObject.putOpt("privacyProtocolUrl", getServiceList().getPrivacyProtocolUrl());
            mainObject.putOpt("serviceProtocolUrl", getServiceList().getServiceProtocolUrl());
            mainObject.putOpt("helpResponseUrl", getServiceList().getHelpResponseUrl());
            mainObject.putOpt("expectUrl", getServiceList().getExpectUrl());
            mainObject.putOpt("imageVideoShareUrl", getServiceList().getImageVideoShareUrl());
            mainObject.putOpt("devBuyUrl", getServiceList().getDevBuyUrl());
            mainObject.putOpt("activityUrl", getServiceList().getActivityUrl());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return mainObject;
    }

    @Override
    public void parseFrom(JSONObject object) {
        super.parseFrom(object);
        String serviceListStr = obtString(object, "serviceList");
        if(!StringUtil.isEmpty(serviceListStr)){
            // The ServiceList is stored before parsing so that getServiceList returns this same
            // instance; parsing into getServiceList's fallback object instead would lose the
            // values.
            setServiceList(new ServiceList());
            getServiceList().parseFrom(serviceListStr);
        }
    }

    public ServiceList getServiceList() {
        // The fallback ServiceList is new on each call and not stored, so setters called on it are
        // lost.
        return serviceList == null ? new ServiceList() : serviceList;
    }

    public void setServiceList(ServiceList serviceList) {
        this.serviceList = serviceList;
    }
}
