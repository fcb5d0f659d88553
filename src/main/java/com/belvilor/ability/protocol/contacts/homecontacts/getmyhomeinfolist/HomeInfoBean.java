/*
 * Extends the base home record with an avatar and an IM group ID. toJson writes them after the
 * base fields, and parseFrom reads them after the base fields.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.getmyhomeinfolist;

import com.belvilor.ability.protocol.base.HomeBaseInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭信息数据
 *
 */
public class HomeInfoBean extends HomeBaseInfoBean {
    
    /** 家庭头像 */
    private String homeAvatar;
    
    /** IM群组ID编号 */
    private String imGroupId;
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnCntBody = super.toJson();
        
        try {
            // putOpt skips null values, so a field never set leaves its key out of the JSON rather
            // than writing null.
            jsnCntBody.putOpt("homeAvatar", getHomeAvatar());
            jsnCntBody.putOpt("imGroupId", getImGroupId());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return jsnCntBody;
    }
    
    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        // Both values are read as strings from the same object that super.parseFrom has just read.
        setHomeAvatar(obtString(json, "homeAvatar"));
        setImGroupId(obtString(json, "imGroupId"));
    }
    
    public String getHomeAvatar() {
        return homeAvatar;
    }
    
    public void setHomeAvatar(String homeAvatar) {
        this.homeAvatar = homeAvatar;
    }
    
    public String getImGroupId() {
        return imGroupId;
    }
    
    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }
    
}
