/*
 * Builds a request that adds one removeUserId, the user taken out of the recommendations, to the
 * base request JSON.
 */
package com.belvilor.ability.protocol.contacts.newfriend.delrecommendfriends;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户删除推荐好友<br/>
 * 
 */
public class NewFriendDelRecommendFriendsRequest extends BaseRequest {
    
    /** 被移除推荐好友的用户ID */
    private String removeUserId;
    
    public NewFriendDelRecommendFriendsRequest(String reqCmd) {
        super(reqCmd);
    }
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnCntBody = super.toJson();
        
        try {
            // The key is written only when removeUserId is non-null, since putOpt ignores null
            // values, so set it before calling toJson. A JSONException is only printed.
            jsnCntBody.putOpt("removeUserId", getRemoveUserId());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsnCntBody;
    }
    
    public String getRemoveUserId() {
        return removeUserId;
    }
    
    public void setRemoveUserId(String removeUserId) {
        this.removeUserId = removeUserId;
    }
    
}
