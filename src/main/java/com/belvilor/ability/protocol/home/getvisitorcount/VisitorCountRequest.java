/*
 * Builds the visitor-count request from the BaseRequest JSON plus a contentId entry, which putOpt
 * omits while the id is null.
 */
package com.belvilor.ability.protocol.home.getvisitorcount;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorCountRequest extends BaseRequest {


    private String contentId;


    public VisitorCountRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {

        JSONObject json = super.toJson();

        // A JSONException is printed and the object is returned anyway, so toJson never throws it.
        try {
            json.putOpt("contentId", this.getContentId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
