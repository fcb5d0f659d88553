/*
 * Builds a request that adds the inviteId of one friend application to the base request JSON.
 */
package com.belvilor.ability.protocol.contacts.newfriend.applicationdelete;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户删除一条好友申请<br/>
 * 
 */
public class NewFriendApplicationDeleteRequest extends BaseRequest {
    
    /** 好友申请ID */
    private String inviteId;
    
    public NewFriendApplicationDeleteRequest(String reqCmd) {
        super(reqCmd);
    }
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnCntBody = super.toJson();
        
        try {
            // A null inviteId is skipped by putOpt, so the key is simply missing. A JSONException
            // is printed, and the body is still returned.
            jsnCntBody.putOpt("inviteId", getInviteId());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsnCntBody;
    }
    
    public String getInviteId() {
        return inviteId;
    }
    
    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }
    
}
