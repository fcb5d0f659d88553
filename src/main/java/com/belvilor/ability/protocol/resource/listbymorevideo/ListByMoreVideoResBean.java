/*
 * Extends the shared resource info bean with a dynId that is written to and read from the dynId
 * JSON key after the parent's own fields.
 */
package com.belvilor.ability.protocol.resource.listbymorevideo;

import com.belvilor.ability.protocol.base.ResourceInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ListByMoreVideoResBean extends ResourceInfoBean {

    // 资源ID
    private String dynId;

    @Override
    public JSONObject toJson() {
        JSONObject root = super.toJson();
        try {
            root.putOpt("dynId", getDynId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void parseFrom(JSONObject root) {
        super.parseFrom(root);
        setDynId(obtString(root, "dynId"));
    }

    /**
     * Overrides the parent's accessor pair so dynId is held in this class's own field, the one
     * parseFrom fills and toJson writes.
     */
    @Override
    public String getDynId() {
        return dynId;
    }

    @Override
    public void setDynId(String dynId) {
        this.dynId = dynId;
    }
}
