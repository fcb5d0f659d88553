/*
 * Holds one homepage dynamic: its id, voice and text descriptions, creation time and a list of
 * album resources. parseFrom reads the scalar fields directly and reads the resource list as JSON
 * text, which it passes to JsonBean.parseJsonList with HomeAlbumInfoBean as the element type.
 * toJson writes the list back through JsonBean.getJSONArrayFrom. GetPersonalHomepageResponse
 * creates one of these and fills it from its "dynamicBaseInfo" key.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.getPersonalHomePage;

import com.belvilor.ability.protocol.contacts.homecontacts.HomeAlbumInfoBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName GetPersonalHomepageDynamicBaseInfo
 * @Description 首页动态信息
 */
public class GetPersonalHomepageDynamicBaseInfo extends JsonBean {

    // 动态标识
    private String pubId;
    // 语音描述
    private String voiceDesc;
    // 文字描述
    private String dynDesc;
    // 发表动态时间
    private String createTime;
    //相册资源列表
    private List<HomeAlbumInfoBean> resList;

    @Override
    public JSONObject toJson() {
        JSONObject body = super.toJson();
        try {
            body.putOpt("pubId", getPubId());
            body.putOpt("voiceDesc", getVoiceDesc());
            body.putOpt("dynDesc", getDynDesc());
            body.putOpt("createTime", getCreateTime());
            // getResList never returns null, so getJSONArrayFrom always receives a list, which is
            // empty when nothing was parsed or set.
            body.putOpt("resList", JsonBean.getJSONArrayFrom(getResList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);

        setPubId(obtString(json, "pubId"));
        setVoiceDesc(obtString(json, "voiceDesc"));
        setDynDesc(obtString(json, "dynDesc"));
        setCreateTime(obtString(json, "createTime"));
        // The list is read as a string and parsed only when it is non-empty. Otherwise setResList
        // is not called, and any list from an earlier parse or setter call stays in place.
        String resListJson = obtString(json, "resList");
        if(!StringUtil.isEmpty(resListJson)) {
            setResList(JsonBean.parseJsonList(HomeAlbumInfoBean.class, resListJson));
        }
    }

    public String getPubId() {
        return pubId;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }

    public String getVoiceDesc() {
        return voiceDesc;
    }

    public void setVoiceDesc(String voiceDesc) {
        this.voiceDesc = voiceDesc;
    }

    public String getDynDesc() {
        return dynDesc;
    }

    public void setDynDesc(String dynDesc) {
        this.dynDesc = dynDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<HomeAlbumInfoBean> getResList() {
        // When no list has been set, this returns a new empty list on every call, so items added
        // to the returned list are not stored. Use setResList to attach a list.
        return resList == null ? new ArrayList<>() : resList;
    }

    public void setResList(List<HomeAlbumInfoBean> resList) {
        this.resList = resList;
    }
}
