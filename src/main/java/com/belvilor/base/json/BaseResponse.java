/*
 * Common header of every server answer, which subclasses extend with their own fields. Filling it
 * from JSON is left to the ParseHandler that JsonService holds.
 */
package com.belvilor.base.json;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer of the API server: its code (0 on success) and message, then each response's own keys.
 */
public class BaseResponse extends JsonBean {

    /**
     * Stays 0, which means success, until a parser or HttpJsonHandler sets an error code.
     */
    private int ret;

    private String retMsg;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("ret", ret);
            // putOpt leaves retMsg out of the JSON when it is null.
            json.putOpt("retMsg", retMsg);
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
