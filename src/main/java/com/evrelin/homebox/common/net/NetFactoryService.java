/*
 * Retrofit declaration of the account login call: both methods POST the given LoginInfo as the
 * request body to the same relative path and emit a LoginInfo built from the response.
 */
package com.evrelin.homebox.common.net;

import com.evrelin.homebox.login.phone.model.LoginInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface NetFactoryService {
    @POST("account/v1/login")
    Observable<LoginInfo> login(@Body LoginInfo mRequest);

    @POST("account/v1/login")
    Observable<LoginInfo> loginByPassword(@Body LoginInfo mRequest);


}
