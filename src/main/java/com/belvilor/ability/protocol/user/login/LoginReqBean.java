/*
 * Plain holder for the login fields. LoginRequest.toJson reads each one through its getter and
 * sends it under the same name, so a field left null is left out of the request.
 */
package com.belvilor.ability.protocol.user.login;

import com.belvilor.base.bean.json.JsonBean;

/**
 * 用户Bean
 */
public class LoginReqBean extends JsonBean {

    /**
     * 登录名称
     */
    private String loginName;

    /**
     * Sent under the key cuType next to the login name; like the other fields, it is omitted from
     * the request when null.
     */
    private String cuType;

    /**
     * 验证密码
     */
    private String valiCode;

    private String cid;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginame) {
        this.loginName = loginame;
    }

    public String getValiCode() {
        return valiCode;
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCuType() {
        return cuType;
    }

    public void setCuType(String cuType) {
        this.cuType = cuType;
    }
}
