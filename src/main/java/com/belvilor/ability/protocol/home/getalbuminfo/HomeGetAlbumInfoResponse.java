/*
 * Carries the album-info answer: a list of visitor entries plus the home name, avatar, admin name,
 * capacity figures and friend and visitor counts, all kept as strings. parseFrom first reads the
 * BaseResponse part, then decodes the visitor list into VisitorInfoResBean items through JsonBean,
 * then the scalar fields. toJson writes the same keys back on top of the inherited JSON.
 */
package com.belvilor.ability.protocol.home.getalbuminfo;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取相册信息应答
 */
public class HomeGetAlbumInfoResponse extends BaseResponse {

    /**
     * Visitor entries; null until parseFrom sees a non-empty visList string or setVisList is
     * called.
     */
    private List<VisitorInfoResBean> visList;

    /**
     * 家庭名称
     */
    private String homeName;
    /**
     * 家庭封面
     */
    private String homeAvatar;

    /**
     * 家庭主管理员用户名
     */
    private String homeAdminName;

    /**
     * 上传空间容量
     */
    private String totalCapacity;

    /**
     * 空间已使用
     */
    private String usedCapacity;

    /**
     * 好友总数
     */
    private String friendCount;

    /**
     * 已访问好友数
     */
    private String visitorCount;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // getVisList substitutes an empty list for null, so getJSONArrayFrom is never handed
            // null here.
            json.putOpt("visList", JsonBean.getJSONArrayFrom(this.getVisList()));
            // Null string fields are omitted by putOpt, so keys missing when parsing are also
            // missing when serializing.
            json.putOpt("homeName", this.getHomeName());
            json.putOpt("homeAvatar", this.getHomeAvatar());
            json.putOpt("homeAdminName", this.getHomeAdminName());
            json.putOpt("totalCapacity", this.getTotalCapacity());
            json.putOpt("usedCapacity", this.getUsedCapacity());
            json.putOpt("friendCount", this.getFriendCount());
            json.putOpt("visitorCount", this.getVisitorCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);

        // The list is read as a string and decoded only when it is not empty; for an empty or
        // missing value the field keeps its previous value, which is null on a fresh response.
        String visLists = obtString(json, "visList");
        if (!StringUtil.isEmpty(visLists)) {
            setVisList(JsonBean.parseJsonList(VisitorInfoResBean.class, visLists));
        }

        // Each scalar is set unconditionally, so a key absent from this JSON overwrites any
        // earlier value with whatever obtString returns for it.
        setHomeName(obtString(json,"homeName"));
        setHomeAvatar(obtString(json,"homeAvatar"));
        setHomeAdminName(obtString(json,"homeAdminName"));
        setTotalCapacity(obtString(json,"totalCapacity"));
        setUsedCapacity(obtString(json,"usedCapacity"));
        setFriendCount(obtString(json,"friendCount"));
        setVisitorCount(obtString(json,"visitorCount"));
    }

    /**
     * Returns a fresh empty list while nothing was parsed or set; items added to that list are not
     * stored, so attach a list with setVisList.
     */
    public List<VisitorInfoResBean> getVisList() {
        return visList == null ? new ArrayList<VisitorInfoResBean>() : visList;
    }

    public void setVisList(List<VisitorInfoResBean> visList) {
        this.visList = visList;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeAvatar() {
        return homeAvatar;
    }

    public void setHomeAvatar(String homeAvatar) {
        this.homeAvatar = homeAvatar;
    }

    public String getHomeAdminName() {
        return homeAdminName;
    }

    public void setHomeAdminName(String homeAdminName) {
        this.homeAdminName = homeAdminName;
    }

    /**
     * Capacities pass through as the server's strings; no unit or number parsing happens in this
     * class.
     */
    public String getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public String getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(String usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    public String getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
    }

    public String getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(String visitorCount) {
        this.visitorCount = visitorCount;
    }
}
