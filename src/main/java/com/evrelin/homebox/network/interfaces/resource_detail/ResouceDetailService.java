/*
 * Retrofit service that POSTs a ResourceDetailRequest and emits a ResouceDetailResponse once
 * subscribed.
 */
package com.evrelin.homebox.network.interfaces.resource_detail;

import com.evrelin.homebox.network.model.resource_detail.ResouceDetailResponse;
import com.evrelin.homebox.network.model.resource_detail.ResourceDetailRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 展开详情
 */

public interface ResouceDetailService {
    @POST("/api/resource/detail")
    Observable<ResouceDetailResponse> getResoucesDetail(@Body ResourceDetailRequest request);

}
