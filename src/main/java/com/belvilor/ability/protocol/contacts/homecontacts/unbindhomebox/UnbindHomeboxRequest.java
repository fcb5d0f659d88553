/*
 * Builds a request that adds a single device ID, devId, to the base request JSON.
 */
package com.belvilor.ability.protocol.contacts.homecontacts.unbindhomebox;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解绑盒子<br/>
 * 
 */
public class UnbindHomeboxRequest extends BaseRequest {
    
    /** 设备ID */
    private String devId;
    
    public UnbindHomeboxRequest(String reqCmd) {
        super(reqCmd);
    }
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnCntBody = super.toJson();
        
        try {
            // putOpt leaves the key out when devId is null, so a request built without setDevId
            // carries no device ID at all.
            jsnCntBody.putOpt("devId", getDevId());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsnCntBody;
    }
    
    public String getDevId() {
        return devId;
    }
    
    public void setDevId(String devId) {
        this.devId = devId;
    }
    
}
