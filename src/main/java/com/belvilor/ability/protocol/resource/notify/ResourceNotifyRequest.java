/*
 * Builds the JSON body of a request whose fields all come from one ResourceNotifyBean held by the
 * request. The caller sets the bean with setBean, and then toJson writes the BaseRequest fields
 * and adds the bean's values under fixed keys.
 */
package com.belvilor.ability.protocol.resource.notify;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源上传完成通知 请求
 */
public class ResourceNotifyRequest extends BaseRequest {

    /**
     * Must be set before toJson runs, because toJson reads it on every line and a null bean throws
     * a NullPointerException that the JSONException catch does not handle.
     */
    private ResourceNotifyBean bean;

    public ResourceNotifyRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips a null value, so bean fields that were never set are left out of the
            // body rather than sent as JSON null.
            json.putOpt("resName", getBean().getResName());
            json.putOpt("resType", getBean().getResType());
            json.putOpt("resUrl", getBean().getResUrl());
            json.putOpt("size", getBean().getSize());
            json.putOpt("mimeType", getBean().getMimeType());
            json.putOpt("height", getBean().getHeight());
            json.putOpt("width", getBean().getWidth());
            json.putOpt("dateTime", getBean().getDateTime());
            json.putOpt("duration", getBean().getDuration());
            json.putOpt("format", getBean().getFormat());
            json.putOpt("longitude", getBean().getLongitude());
            json.putOpt("latitude", getBean().getLatitude());
            json.putOpt("location", getBean().getLocation());
            json.putOpt("resDesc", getBean().getResDesc());
            json.putOpt("buildTime", getBean().getBuildTime());
            // Only a non-null homeIds is written, so a missing list leaves the key out while an
            // empty list is sent as [].
            if (null != getBean().getHomeIds()) {
                json.put("homeIds", new JSONArray(getBean().getHomeIds()));
            }
            json.putOpt("photoSign", getBean().getPhotoSign());
            json.putOpt("mobileSign", getBean().getMobileSign());
        } catch (JSONException e) {
            // The error is only logged, so the keys already put stay and the partly filled object
            // is still returned.
            LogN.x(e);
        }
        return json;
    }

    public ResourceNotifyBean getBean() {
        return bean;
    }

    public void setBean(ResourceNotifyBean bean) {
        this.bean = bean;
    }
}
