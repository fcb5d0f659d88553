/*
 * Builds a request that adds the inviteId of one invitation to the base request JSON.
 */
package com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationdetails;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户获取邀请详情<br/>
 * 
 */
public class NewfriendGetApplicationDetailsRequest extends BaseRequest {
    
    /** 邀请ID */
    private String inviteId;
    
    /**
     * reqCmd is passed unchanged to the BaseRequest constructor.
     */
    public NewfriendGetApplicationDetailsRequest(String reqCmd) {
        super(reqCmd);
    }
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnCntBody = super.toJson();
        
        try {
            // putOpt omits the key when inviteId is null. A JSONException is printed, and the body
            // built so far is returned.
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
