/*
 * Retrofit service that POSTs a MyUserGetRequest and emits a MyUserGetResponse once subscribed.
 */
package com.evrelin.homebox.network.interfaces.userget;

import com.evrelin.homebox.network.model.userget.MyUserGetRequest;
import com.evrelin.homebox.network.model.userget.MyUserGetResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserGetService {
    @POST("/api/user/get")
    Observable<MyUserGetResponse> getUser(@Body MyUserGetRequest request);

}
