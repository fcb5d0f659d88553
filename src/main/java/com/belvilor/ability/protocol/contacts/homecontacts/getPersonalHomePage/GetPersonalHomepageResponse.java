/*
 * Holds the personal homepage reply for one user: profile fields (id, name, avatar URLs, alias,
 * sex, mobile and relationship), a jump target home id, one nested dynamic, and two lists of
 * avatar and album resources. parseFrom lets BaseResponse read the shared fields first, then
 * copies the scalars, then builds each nested part from its JSON text with its own bean class.
 * toJson mirrors this layout under the same keys. It relies on dynamicBaseInfo having been set by
 * parseFrom or by the setter.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.getPersonalHomePage;

import com.belvilor.ability.protocol.base.HomeAvatarInfoBean;
import com.belvilor.ability.protocol.contacts.homecontacts.HomeAlbumInfoBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName GetPersonalHomepageResponse
 */
public class GetPersonalHomepageResponse extends BaseResponse {
    // 用户id
    private String userId;
    // 用户昵称
    private String userName;
    // 头像
    private String avatar;
    // 头像预览图下载路径
    private String avatarPreviewUrl;
    // 头像大预览图下载路径
    private String avatarBPreviewUrl;
    // 备注
    private String alias;
    // 性别
    private String sex;
    // 手机号
    private String mobile;
    // 关系
    private String relationship;
    // 跳转首页id
    private String jumpHomeId;
    //动态信息
    private GetPersonalHomepageDynamicBaseInfo dynamicBaseInfo;
    // 资源列表
    private List<HomeAvatarInfoBean> homeBaseInfoList;
    // 相册列表
    private List<HomeAlbumInfoBean> homeAlbumInfoList;

    @Override
    public JSONObject toJson() {
        JSONObject body = super.toJson();
        try {
            // putOpt skips scalar fields left null, so the output carries only the keys that have
            // values.
            body.putOpt("userId", getUserId());
            body.putOpt("userName", getUserName());
            body.putOpt("avatar", getAvatar());
            body.putOpt("avatarPreviewUrl", getAvatarPreviewUrl());
            body.putOpt("avatarBPreviewUrl", getAvatarBPreviewUrl());
            body.putOpt("alias", getAlias());
            body.putOpt("sex", getSex());
            body.putOpt("mobile", getMobile());
            body.putOpt("relationship", getRelationship());
            body.putOpt("jumpHomeId", getJumpHomeId());
            // dynamicBaseInfo has no null guard, unlike the two lists. Calling toJson on a
            // response that was neither parsed nor given a dynamic through setDynamicBaseInfo
            // throws a NullPointerException, which the JSONException catch does not handle.
            body.putOpt("dynamicBaseInfo", getDynamicBaseInfo().toJson());
            // The list getters replace null with an empty list, so getJSONArrayFrom always
            // receives a list, which is empty when the server sent none.
            body.putOpt("homeBaseInfoList", JsonBean.getJSONArrayFrom(getHomeBaseInfoList()));
            body.putOpt("homeAlbumInfoList", JsonBean.getJSONArrayFrom(getHomeAlbumInfoList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Each scalar setter overwrites its field with what obtString returns for its key, so a
        // reused response holds only the latest parse's values for these ten fields.
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setAvatar(obtString(json, "avatar"));
        setAvatarPreviewUrl(obtString(json, "avatarPreviewUrl"));
        setAvatarBPreviewUrl(obtString(json, "avatarBPreviewUrl"));
        setAlias(obtString(json, "alias"));
        setSex(obtString(json, "sex"));
        setMobile(obtString(json, "mobile"));
        setRelationship(obtString(json, "relationship"));
        setJumpHomeId(obtString(json, "jumpHomeId"));
        // The dynamic is replaced with a fresh instance on every parse, before the code checks
        // whether the key has content. Any earlier dynamic is discarded, and getDynamicBaseInfo is
        // non-null after parseFrom even when "dynamicBaseInfo" is missing or empty. In that case
        // the new instance's own fields stay unset.
        String dynamicJson = obtString(json, "dynamicBaseInfo");
        setDynamicBaseInfo(new GetPersonalHomepageDynamicBaseInfo());
        if(!StringUtil.isEmpty(dynamicJson)) {
            getDynamicBaseInfo().parseFrom(dynamicJson);
        }
        // Unlike the dynamic, the two lists are replaced only when their JSON text is non-empty.
        // Reparsing a reused response that lacks these keys keeps the lists from the previous
        // parse.
        String homeBaseInfoJson = obtString(json, "homeBaseInfoList");
        if (!StringUtil.isEmpty(homeBaseInfoJson)) {
            setHomeBaseInfoList(JsonBean.parseJsonList(HomeAvatarInfoBean.class, homeBaseInfoJson));
        }
        String homeAlbumJson = obtString(json, "homeAlbumInfoList");
        if(!StringUtil.isEmpty(homeAlbumJson)) {
            setHomeAlbumInfoList(JsonBean.parseJsonList(HomeAlbumInfoBean.class, homeAlbumJson));
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarPreviewUrl() {
        return avatarPreviewUrl;
    }

    public void setAvatarPreviewUrl(String avatarPreviewUrl) {
        this.avatarPreviewUrl = avatarPreviewUrl;
    }

    public String getAvatarBPreviewUrl() {
        return avatarBPreviewUrl;
    }

    public void setAvatarBPreviewUrl(String avatarBPreviewUrl) {
        this.avatarBPreviewUrl = avatarBPreviewUrl;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getJumpHomeId() {
        return jumpHomeId;
    }

    public void setJumpHomeId(String jumpHomeId) {
        this.jumpHomeId = jumpHomeId;
    }

    public GetPersonalHomepageDynamicBaseInfo getDynamicBaseInfo() {
        return dynamicBaseInfo;
    }

    public void setDynamicBaseInfo(GetPersonalHomepageDynamicBaseInfo dynamicBaseInfo) {
        this.dynamicBaseInfo = dynamicBaseInfo;
    }

    public List<HomeAvatarInfoBean> getHomeBaseInfoList() {
        // Returning a fresh empty list when the field is unset spares callers and toJson a null
        // check. Anything added to that temporary list is lost, so assign lists with the setter.
        return homeBaseInfoList == null ? new ArrayList<>() : homeBaseInfoList;
    }

    public void setHomeBaseInfoList(List<HomeAvatarInfoBean> homeBaseInfoList) {
        this.homeBaseInfoList = homeBaseInfoList;
    }

    public List<HomeAlbumInfoBean> getHomeAlbumInfoList() {
        return homeAlbumInfoList == null ? new ArrayList<>() : homeAlbumInfoList;
    }

    public void setHomeAlbumInfoList(List<HomeAlbumInfoBean> homeAlbumInfoList) {
        this.homeAlbumInfoList = homeAlbumInfoList;
    }
}
