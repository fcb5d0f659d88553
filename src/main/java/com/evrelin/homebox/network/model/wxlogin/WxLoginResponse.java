/*
 * Login answer as Gson fills it: the token, the user and the user's homes. The getters return the
 * held objects, so a caller that changes the home list changes it here.
 */
package com.evrelin.homebox.network.model.wxlogin;

import com.belvilor.ability.protocol.user.login.UserInfo;
import com.belvilor.ability.protocol.wechat.HomeInfo;
import com.evrelin.homebox.network.base.ApiResponse;

import java.util.List;

public class WxLoginResponse extends ApiResponse {

    private String token;

    private UserInfo userInfo;

    private List<HomeInfo> homeList;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<HomeInfo> getHomeList() {
        return homeList;
    }
}
