/*
 * Holds one device's details as three beans plus a status and two timestamps. The reply is flat.
 * parseFrom hands the same top-level JSON to a HomeAvatarInfoBean, a UserInfoBean and a
 * DevSnInfoBean, and each picks out its own keys; then it reads the status and the two times.
 * toJson reverses this: it takes ten values out of the beans and writes them back as flat keys
 * beside the status and the times, so nothing is nested on output either.
 */
package com.belvilor.ability.protocol.homebox.getinfo;

import com.belvilor.ability.protocol.base.DevSnInfoBean;
import com.belvilor.ability.protocol.base.HomeAvatarInfoBean;
import com.belvilor.ability.protocol.base.UserInfoBean;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取单个设备明细
 */
public class HomeBoxGetInfoResponse extends BaseResponse {

    private HomeAvatarInfoBean homeAvatarInfoBean;

    private UserInfoBean userInfoBean;

    private DevSnInfoBean devSnInfoBean;

    private String status;

    private String createTime;

    private String updateTime;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // All three beans must be non-null here. Otherwise the first getter call on a null
            // bean throws NullPointerException, which the JSONException catch does not handle.
            // parseFrom sets all three, so serializing after parsing meets this rule.
            json.putOpt("homeId", getHomeAvatarInfoBean().getHomeId());
            json.putOpt("homeName", getHomeAvatarInfoBean().getHomeName());
            json.putOpt("homeAvatar", getHomeAvatarInfoBean().getHomeAvatar());
            json.putOpt("userId", getUserInfoBean().getUserId());
            json.putOpt("userName", getUserInfoBean().getUserName());
            json.putOpt("userAvatar", getUserInfoBean().getUserAvatar());
            json.putOpt("devId", getDevSnInfoBean().getDevId());
            json.putOpt("devSn", getDevSnInfoBean().getDevSn());
            json.putOpt("devName", getDevSnInfoBean().getDevName());
            json.putOpt("devAvatar", getDevSnInfoBean().getDevAvatar());
            json.putOpt("status", getStatus());
            json.putOpt("createTime", getCreateTime());
            json.putOpt("updateTime", getUpdateTime());
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Each bean is replaced by a fresh instance before parsing, so a second parseFrom does not
        // carry values over from the first through the beans.
        setHomeAvatarInfoBean(new HomeAvatarInfoBean());
        getHomeAvatarInfoBean().parseFrom(json);
        setUserInfoBean(new UserInfoBean());
        getUserInfoBean().parseFrom(json);
        setDevSnInfoBean(new DevSnInfoBean());
        getDevSnInfoBean().parseFrom(json);
        setStatus(obtString(json, "status"));
        setCreateTime(obtString(json, "createTime"));
        setUpdateTime(obtString(json, "updateTime"));
    }

    public HomeAvatarInfoBean getHomeAvatarInfoBean() {
        return homeAvatarInfoBean;
    }

    public void setHomeAvatarInfoBean(HomeAvatarInfoBean homeAvatarInfoBean) {
        this.homeAvatarInfoBean = homeAvatarInfoBean;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public DevSnInfoBean getDevSnInfoBean() {
        return devSnInfoBean;
    }

    public void setDevSnInfoBean(DevSnInfoBean devSnInfoBean) {
        this.devSnInfoBean = devSnInfoBean;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
