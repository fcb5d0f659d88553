/*
 * Retrofit service that POSTs a ShareTipRequest and emits a ShareTipResponse once subscribed.
 */
package com.evrelin.homebox.network.interfaces.sharetip;

import com.evrelin.homebox.network.model.sharetip.ShareTipRequest;
import com.evrelin.homebox.network.model.sharetip.ShareTipResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareTipService {
    @POST("/api/share/getShareTips")
    Observable<ShareTipResponse> getShareTip(@Body ShareTipRequest request);

}
