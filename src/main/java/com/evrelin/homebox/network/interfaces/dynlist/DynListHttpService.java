/*
 * Retrofit service that POSTs a DynListReqBean as the body and emits a MyDynListResponse once
 * subscribed.
 */
package com.evrelin.homebox.network.interfaces.dynlist;

import com.belvilor.ability.protocol.resource.dynlist.DynListReqBean;
import com.evrelin.homebox.network.model.dynlist.MyDynListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * desc: 获取动态信息
 */

public interface DynListHttpService {
    @POST("/api/dyn/list")
    Observable<MyDynListResponse> userDynList(@Body DynListReqBean request);
}
