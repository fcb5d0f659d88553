/*
 * Models one entry of the personal-space list, extending ResourceInfoBean with space, publisher,
 * voice and media-count fields and overriding the shared resource accessors with its own storage.
 * parseFrom lets the base class read first, then reads every field here as a string, decoding
 * voiceInfo into VoiceBaseInfoBean objects; toJson follows the same order.
 * ListToPersonalSpaceResponse parses its perSpaceList into instances of this class.
 */
package com.belvilor.ability.protocol.resource.listtopersonalspace;

import com.belvilor.ability.protocol.base.ResourceInfoBean;
import com.belvilor.ability.protocol.base.VoiceBaseInfoBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @packageName com.belvilor.ability.protocol.resource.listtopersonalspace
 */
public class ListToPersonalSpaceResBean extends ResourceInfoBean{

    private String perSpaceId;
    private String pubId;
    /**
     * The accessors for this and the other shared resource fields are overridden to use the fields
     * here, so any base-class code that calls those accessors sees these values.
     */
    private String resDesc;
    /**
     * Stays null until parseFrom finds a non-empty voiceInfo entry or setVoiceInfo is called; the
     * getter hides the null.
     */
    private List<VoiceBaseInfoBean> voiceInfo;
    private String resSeq;
    private String resId;
    private String resName;
    private String resType;
    private String resExIf;
    private String resUrl;
    private String resPreviewUrl;
    private String resBPreviewUrl;
    private String createTime;
    /**
     * Both counts are kept as the raw strings from the JSON; nothing here checks that they are
     * numeric.
     */
    private String videoCount;
    private String photoCount;

    @Override
    public JSONObject toJson() {

        // The base fields are written first; where a key here has a non-null value it replaces
        // whatever the base wrote under the same name, while a null one is skipped by putOpt and
        // leaves the base value.
        JSONObject jsonObject = super.toJson();
        try {

            jsonObject.putOpt("perSpaceId", getPerSpaceId());
            jsonObject.putOpt("pubId", getPubId());
            jsonObject.putOpt("resDesc", getResDesc());
            // Unlike the other keys this uses put, fed by getVoiceInfo, which is never null, so an
            // unset list is passed on as an empty list instead of being skipped.
            jsonObject.put("voiceInfo", JsonBean.getJSONArrayFrom(getVoiceInfo()));
            jsonObject.putOpt("resSeq", getResSeq());
            jsonObject.putOpt("resId", getResId());
            jsonObject.putOpt("resName", getResName());
            jsonObject.putOpt("resType", getResType());
            jsonObject.putOpt("resExIf", getResExIf());
            jsonObject.putOpt("resUrl", getResUrl());
            jsonObject.putOpt("resPreviewUrl", getResPreviewUrl());
            jsonObject.putOpt("resBPreviewUrl", getResBPreviewUrl());
            jsonObject.putOpt("createTime", getCreateTime());
            jsonObject.putOpt("videoCount", getVideoCount());
            jsonObject.putOpt("photoCount", getPhotoCount());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject jsonObject) {

        // Base fields are read first; the setters below are the overridden ones, so values for
        // shared keys land in this class's fields.
        super.parseFrom(jsonObject);
        setPerSpaceId(obtString(jsonObject, "perSpaceId"));
        setPubId(obtString(jsonObject, "pubId"));
        setResDesc(obtString(jsonObject, "resDesc"));

        // voiceInfo is read in its string form and parsed only when non-empty, so an absent entry
        // leaves any earlier list in place.
        String strVoiceInfo = obtString(jsonObject, "voiceInfo");
        if (!StringUtil.isEmpty(strVoiceInfo)) {
            setVoiceInfo(JsonBean.parseJsonList(VoiceBaseInfoBean.class, strVoiceInfo));
        }
        setResSeq(obtString(jsonObject, "resSeq"));
        setResId(obtString(jsonObject, "resId"));
        setResName(obtString(jsonObject, "resName"));
        setResType(obtString(jsonObject, "resType"));
        setResExIf(obtString(jsonObject, "resExIf"));
        setResUrl(obtString(jsonObject, "resUrl"));
        setResPreviewUrl(obtString(jsonObject, "resPreviewUrl"));
        setResBPreviewUrl(obtString(jsonObject, "resBPreviewUrl"));
        setCreateTime(obtString(jsonObject, "createTime"));
        setVideoCount(obtString(jsonObject, "videoCount"));
        setPhotoCount(obtString(jsonObject, "photoCount"));
    }

    public String getPerSpaceId() {

        return perSpaceId;
    }

    public void setPerSpaceId(String perSpaceId) {

        this.perSpaceId = perSpaceId;
    }

    public String getPubId() {

        return pubId;
    }

    public void setPubId(String pubId) {

        this.pubId = pubId;
    }

    @Override
    public String getResDesc() {

        return resDesc;
    }

    @Override
    public void setResDesc(String resDesc) {

        this.resDesc = resDesc;
    }

    public List<VoiceBaseInfoBean> getVoiceInfo() {

        // Returns a new empty list that is not stored, so items added to it while the field is
        // null are lost; use setVoiceInfo to keep a list.
        if (voiceInfo == null) {
            return new ArrayList<>();
        }
        return voiceInfo;
    }

    public void setVoiceInfo(List<VoiceBaseInfoBean> voiceInfo) {

        this.voiceInfo = voiceInfo;
    }

    @Override
    public String getResSeq() {

        return resSeq;
    }

    @Override
    public void setResSeq(String resSeq) {

        this.resSeq = resSeq;
    }

    @Override
    public String getResId() {

        return resId;
    }

    @Override
    public void setResId(String resId) {

        this.resId = resId;
    }

    @Override
    public String getResName() {

        return resName;
    }

    @Override
    public void setResName(String resName) {

        this.resName = resName;
    }

    @Override
    public String getResType() {

        return resType;
    }

    @Override
    public void setResType(String resType) {

        this.resType = resType;
    }

    @Override
    public String getResExIf() {

        return resExIf;
    }

    @Override
    public void setResExIf(String resExIf) {

        this.resExIf = resExIf;
    }

    @Override
    public String getResUrl() {

        return resUrl;
    }

    @Override
    public void setResUrl(String resUrl) {

        this.resUrl = resUrl;
    }

    @Override
    public String getResPreviewUrl() {

        return resPreviewUrl;
    }

    @Override
    public void setResPreviewUrl(String resPreviewUrl) {

        this.resPreviewUrl = resPreviewUrl;
    }

    @Override
    public String getResBPreviewUrl() {

        return resBPreviewUrl;
    }

    @Override
    public void setResBPreviewUrl(String resBPreviewUrl) {

        this.resBPreviewUrl = resBPreviewUrl;
    }

    @Override
    public String getCreateTime() {

        return createTime;
    }

    @Override
    public void setCreateTime(String createTime) {

        this.createTime = createTime;
    }

    public String getVideoCount() {

        return videoCount;
    }

    public void setVideoCount(String videoCount) {

        this.videoCount = videoCount;
    }

    public String getPhotoCount() {

        return photoCount;
    }

    public void setPhotoCount(String photoCount) {

        this.photoCount = photoCount;
    }
}
