/*
 * Holds the details of one friend invitation: who sent it, their home, a description, and a list
 * of mutual friends. parseFrom reads every scalar field as a string after the base fields. It then
 * turns the mutualFriends text into NewfriendGetApplicationDetailsMutualFriend items through
 * JsonBean.parseJsonList. toJson writes the same keys back on top of the base JSON. The mutual
 * friend getter never returns null, and toJson relies on that when it checks isEmpty.
 */
package com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationdetails;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewfriendGetApplicationDetailsResponse extends BaseResponse {
    
    /** 用户ID */
    private String userId;
    
    /** 用户名称 */
    private String userName;
    
    /** 用户头像 */
    private String avatar;
    
    /** 用户昵称 */
    private String alias;
    
    /** 好友家庭群组ID */
    private String homeId;
    
    /** 好友家庭群组名称 */
    private String homeName;
    
    /** 邀请描述信息 */
    private String inviteDesc;
    
    /** 共同好友 */
    private List<NewfriendGetApplicationDetailsMutualFriend> mutualFriends;
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnCntBody = super.toJson();
        
        try {
            // putOpt skips null values, so any string field left unset is absent from the output
            // rather than written as null.
            jsnCntBody.putOpt("userId", getUserId());
            jsnCntBody.putOpt("userName", getUserName());
            jsnCntBody.putOpt("avatar", getAvatar());
            jsnCntBody.putOpt("alias", getAlias());
            jsnCntBody.putOpt("homeId", getHomeId());
            jsnCntBody.putOpt("homeName", getHomeName());
            jsnCntBody.putOpt("inviteDesc", getInviteDesc());
            // An empty or unset mutual friend list writes no mutualFriends key at all. The list
            // responses in the other files always pass their list to getJSONArrayFrom.
            // getMutualFriends never returns null, so isEmpty cannot throw here.
            if (!getMutualFriends().isEmpty()) {
                jsnCntBody.putOpt("mutualFriends", JsonBean.getJSONArrayFrom(getMutualFriends()));
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsnCntBody;
    }
    
    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        
        // Each string field is overwritten with whatever obtString returns for its key, so a key
        // missing from the input still replaces an earlier value with that result.
        setUserId(obtString(json, "userId"));
        setUserName(obtString(json, "userName"));
        setAvatar(obtString(json, "avatar"));
        setAlias(obtString(json, "alias"));
        setHomeId(obtString(json, "homeId"));
        setHomeName(obtString(json, "homeName"));
        setInviteDesc(obtString(json, "inviteDesc"));
        
        // The array arrives as text and is parsed separately into beans.
        String strJsonArray = obtString(json, "mutualFriends");
        // Unlike the string fields, the list is replaced only when the text is non-empty.
        // Otherwise a list set earlier survives the parse.
        if (!StringUtil.isEmpty(strJsonArray)) {
            List<NewfriendGetApplicationDetailsMutualFriend> lstBean = JsonBean.parseJsonList(
                    NewfriendGetApplicationDetailsMutualFriend.class, strJsonArray);
            setMutualFriends(lstBean);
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
    
    public String getAlias() {
        return alias;
    }
    
    public void setAlias(String alias) {
        this.alias = alias;
    }
    
    public String getHomeId() {
        return homeId;
    }
    
    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
    
    public String getHomeName() {
        return homeName;
    }
    
    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }
    
    public String getInviteDesc() {
        return inviteDesc;
    }
    
    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }
    
    public List<NewfriendGetApplicationDetailsMutualFriend> getMutualFriends() {
        // A null field yields a new empty list on each call that is not stored, so adding to it
        // changes nothing. Use setMutualFriends to attach items.
        return null == mutualFriends ? new ArrayList<NewfriendGetApplicationDetailsMutualFriend>()
                : mutualFriends;
    }
    
    public void setMutualFriends(List<NewfriendGetApplicationDetailsMutualFriend> mutualFriends) {
        this.mutualFriends = mutualFriends;
    }
}
