/*
 * Builds a request JSON that adds an "agentType" entry to the base request fields for the given
 * action.
 */
package com.belvilor.ability.protocol.user.platget;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatGetRequest extends BaseRequest
{
    private String agentType;

    public PlatGetRequest(String action)
    {
        super(action);
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject json = super.toJson();
        try
        {
            // putOpt skips a null agent type, so the key appears only after setAgentType has been
            // given a value. Errors are printed rather than thrown.
            json.putOpt("agentType", getAgentType());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return json;
    }

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }
}
