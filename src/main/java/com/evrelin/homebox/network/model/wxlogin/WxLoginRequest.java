/*
 * Request body built once; both values are sent as given, by field name.
 */
package com.evrelin.homebox.network.model.wxlogin;

/**
 * Exchanges a WeChat authorization code for a login; cid is the push client id.
 */
public class WxLoginRequest {

    private String code;

    private String cid;

    public WxLoginRequest(String code, String cid) {
        this.code = code;
        this.cid = cid;
    }
}
