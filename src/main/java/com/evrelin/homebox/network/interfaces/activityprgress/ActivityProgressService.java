/*
 * Retrofit service that POSTs an ActivityProgressRequest and emits the ActivityProgressResponse
 * once subscribed.
 */
package com.evrelin.homebox.network.interfaces.activityprgress;

import com.evrelin.homebox.network.model.activityprogress.ActivityProgressRequest;
import com.evrelin.homebox.network.model.activityprogress.ActivityProgressResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取达成进度
 */

public interface ActivityProgressService {
    @POST("/api/activity/progress")
    Observable<ActivityProgressResponse> getActvivityProgress(@Body ActivityProgressRequest req);
}
