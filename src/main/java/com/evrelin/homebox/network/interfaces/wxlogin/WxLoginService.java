/*
 * Retrofit builds this interface. wxLogin sends the request as the body, and its Observable runs
 * the call only when subscribed, emitting one WxLoginResponse.
 */
package com.evrelin.homebox.network.interfaces.wxlogin;

import com.evrelin.homebox.network.model.wxlogin.WxLoginRequest;
import com.evrelin.homebox.network.model.wxlogin.WxLoginResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * WeChat login: trades the authorization code for the user, token and homes.
 */
public interface WxLoginService {
    @POST("/api/wechat/login")
    Observable<WxLoginResponse> wxLogin(@Body WxLoginRequest req);
}
