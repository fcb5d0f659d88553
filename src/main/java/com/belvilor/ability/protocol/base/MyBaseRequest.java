/*
 * Request base that adds an API version to the JSON built by BaseRequest. The version defaults to
 * MyUtils.getApiVersion() and can be changed per request through setVersion.
 */
package com.belvilor.ability.protocol.base;

import com.belvilor.ability.MyUtils;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * customized request
 * </pre>
 */
public class MyBaseRequest extends BaseRequest {

    /**
     * Evaluated for each instance after the BaseRequest constructor returns.
     */
    protected String version = MyUtils.getApiVersion();


    public MyBaseRequest(int msgMark) {
        super(msgMark);
    }

    public MyBaseRequest(String msgMark) {
        super(msgMark);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            // put with a null version removes the key instead of writing null.
            json.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
