/*
 * Builds a request that adds a single homeId to the base request JSON.
 */
package com.belvilor.ability.protocol.contacts.homelist;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeContactsListRequest extends BaseRequest {
    
    private String homeId;
    
    public HomeContactsListRequest(String reqCmd) {
        super(reqCmd);
    }
    
    @Override
    public JSONObject toJson() {
        JSONObject jsnBody = super.toJson();
        
        try {
            // putOpt drops a null value, so without setHomeId the key is absent. A JSONException
            // is only printed, and the partly built body is still returned.
            jsnBody.putOpt("homeId", getHomeId());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        
        return jsnBody;
    }
    
    public String getHomeId() {
        return homeId;
    }
    
    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
    
}
