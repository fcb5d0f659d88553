/*
 * Retrofit service that POSTs a UserIdRequest and emits the PopListResponse.
 */
package com.evrelin.homebox.network.interfaces.poplist;

import com.evrelin.homebox.network.model.poplist.PopListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PopListService {
    @POST("/api/h5/activity/getPopList")
    Observable<PopListResponse> getPopList(@Body UserIdRequest req);

}
