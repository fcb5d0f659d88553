/*
 * Retrofit service that POSTs a MyPlatGetRequest and emits a MyPlatGetResponse once subscribed.
 */
package com.evrelin.homebox.network.interfaces.platget;

import com.evrelin.homebox.network.model.platget.MyPlatGetRequest;
import com.evrelin.homebox.network.model.platget.MyPlatGetResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PlatGetHttpService {
    @POST("/api/plat/get")
    Observable<MyPlatGetResponse> getPlatGet(@Body MyPlatGetRequest request);

}
