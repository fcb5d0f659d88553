/*
 * Converts the scanning response between a flat JSON object and grouped beans. toJson spreads the
 * device, home and user bean fields as top-level keys next to status, the two times,
 * isFamilyMember and a "userHomeList" array. parseFrom hands that same whole object to fresh
 * DevSnInfoBean, HomeAvatarInfoBean and UserInfoBean instances, and reads the plain strings and
 * the list itself. Every scalar is kept as a string, with no conversion or check.
 */
package com.belvilor.ability.protocol.homebox.scanning;

import com.belvilor.ability.protocol.base.DevSnInfoBean;
import com.belvilor.ability.protocol.base.HomeAvatarInfoBean;
import com.belvilor.ability.protocol.base.HomeBaseInfoBean;
import com.belvilor.ability.protocol.base.UserInfoBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 查询家庭下某个设备的注册列表响应消息
 */
public class HomeboxScanningResponse extends BaseResponse {

    /**
     * 设备基础信息
     */
    private DevSnInfoBean devInfo;

    /**
     * 家庭基础信息
     */
    private HomeAvatarInfoBean homeInfo;

    /**
     * 用户基础信息
     */
    private UserInfoBean userInfo;

    /**
     * 注册状态
     */
    private String status;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 是否是家庭成员
     */
    private String isFamilyMember;

    /**
     * 用户所属家庭列表
     */
    private List<HomeBaseInfoBean> userHomeList;

    public HomeboxScanningResponse() {
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // Each group is written only when its bean is set. After parseFrom all three are set,
            // because parseFrom always creates them, so their non-null fields then appear in the
            // output.
            if (getDevInfo() != null) {
                json.putOpt("devId", getDevInfo().getDevId());
                json.putOpt("devSn", getDevInfo().getDevSn());
                json.putOpt("devName", getDevInfo().getDevName());
                json.putOpt("devAvatar", getDevInfo().getDevAvatar());
            }

            if (getHomeInfo() != null) {
                json.putOpt("homeId", getHomeInfo().getHomeId());
                json.putOpt("homeName", getHomeInfo().getHomeName());
                json.putOpt("homeAvatar", getHomeInfo().getHomeAvatar());
            }

            if (getUserInfo() != null) {
                json.putOpt("userId", getUserInfo().getUserId());
                json.putOpt("userName", getUserInfo().getUserName());
                json.putOpt("userAvatar", getUserInfo().getUserAvatar());
            }

            // Through putOpt, a null status or time is left out of the output rather than written
            // as null.
            json.putOpt("status", getStatus());
            json.putOpt("createTime", getCreateTime());
            json.putOpt("updateTime", getUpdateTime());

            json.putOpt("isFamilyMember", getIsFamilyMember());

            // getUserHomeList never returns null, so this always passes a list, empty when none
            // was parsed or set.
            json.putOpt("userHomeList", JsonBean.getJSONArrayFrom(getUserHomeList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);

        // New beans replace any previous ones on every parse. Each bean receives the top-level
        // object rather than a nested one, matching the flat layout toJson writes.
        setDevInfo(new DevSnInfoBean());
        getDevInfo().parseFrom(json);

        setHomeInfo(new HomeAvatarInfoBean());
        getHomeInfo().parseFrom(json);

        setUserInfo(new UserInfoBean());
        getUserInfo().parseFrom(json);

        setStatus(obtString(json, "status"));
        setCreateTime(obtString(json, "createTime"));
        setUpdateTime(obtString(json, "updateTime"));

        setIsFamilyMember(obtString(json, "isFamilyMember"));

        // The list arrives as a string from obtString and is parsed only when non-empty; otherwise
        // the previously set list, if any, is kept.
        String userHomeListJson = obtString(json, "userHomeList");
        if (!StringUtil.isEmpty(userHomeListJson)) {
            setUserHomeList(JsonBean.parseJsonList(HomeBaseInfoBean.class, userHomeListJson));
        }
    }

    /**
     * May be null until parseFrom or setDevInfo runs, which is why toJson checks it.
     */
    public DevSnInfoBean getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(DevSnInfoBean devInfo) {
        this.devInfo = devInfo;
    }

    public HomeAvatarInfoBean getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(HomeAvatarInfoBean homeInfo) {
        this.homeInfo = homeInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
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

    public String getIsFamilyMember() {
        return isFamilyMember;
    }

    public void setIsFamilyMember(String isFamilyMember) {
        this.isFamilyMember = isFamilyMember;
    }

    public List<HomeBaseInfoBean> getUserHomeList() {
        // Returns a new empty list when unset, so changes to that returned list are not kept; use
        // setUserHomeList to store one.
        return userHomeList == null ? new ArrayList<HomeBaseInfoBean>() : userHomeList;
    }

    public void setUserHomeList(List<HomeBaseInfoBean> userHomeList) {
        this.userHomeList = userHomeList;
    }
}
