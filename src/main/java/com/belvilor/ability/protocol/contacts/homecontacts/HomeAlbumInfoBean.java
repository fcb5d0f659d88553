/*
 * Describes one album resource on a user homepage: its id, name, type, download URL and two
 * preview URLs. parseFrom and toJson map the six fields one to one onto JSON keys named like the
 * fields. A bean that is parsed and then serialized therefore yields the same keys wherever the
 * values are non-null. Album lists in the personal homepage dynamic and response use it as their
 * element type, built through JsonBean.parseJsonList and written back through
 * JsonBean.getJSONArrayFrom.
 */
package com.belvilor.ability.protocol.contacts.homecontacts;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName HomeAlbumInfoBean
 * @Description 用户主页中相册资源
 */
public class HomeAlbumInfoBean extends JsonBean {

    //资源id
    private String resId;
    //资源名称
    private String resName;
    //资源类型
    private String resType;
    //资源下载路径
    private String resUrl;
    //资源预览图下载路径
    private String resPreviewUrl;
    //资源大预览图下载路径
    private String resBPreviewUrl;

    /**
     * Starts from JsonBean's base object and adds each field with putOpt, which leaves out null
     * fields. A JSONException is printed, and the object built up to that point is still returned.
     */
    @Override
    public JSONObject toJson() {
        JSONObject body = super.toJson();
        try {
            body.putOpt("resId", getResId());
            body.putOpt("resName", getResName());
            body.putOpt("resType", getResType());
            body.putOpt("resUrl", getResUrl());
            body.putOpt("resPreviewUrl", getResPreviewUrl());
            body.putOpt("resBPreviewUrl", getResBPreviewUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public void parseFrom(JSONObject json) {
        // super.parseFrom runs first, so anything JsonBean itself reads is filled in before the
        // six album fields.
        super.parseFrom(json);

        // Each setter overwrites its field with whatever obtString yields for that key, so parsing
        // into a reused bean replaces all six values.
        setResId(obtString(json, "resId"));
        setResName(obtString(json, "resName"));
        setResType(obtString(json, "resType"));
        setResUrl(obtString(json, "resUrl"));
        setResPreviewUrl(obtString(json, "resPreviewUrl"));
        setResBPreviewUrl(obtString(json, "resBPreviewUrl"));
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public String getResPreviewUrl() {
        return resPreviewUrl;
    }

    public void setResPreviewUrl(String resPreviewUrl) {
        this.resPreviewUrl = resPreviewUrl;
    }

    public String getResBPreviewUrl() {
        return resBPreviewUrl;
    }

    public void setResBPreviewUrl(String resBPreviewUrl) {
        this.resBPreviewUrl = resBPreviewUrl;
    }
}
