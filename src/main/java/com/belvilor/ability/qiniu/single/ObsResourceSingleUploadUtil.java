/*
 * Uploads one resource and answers through an ApiCallback with a ResourceNotifyQueryResponse.
 * userUploadFile stores the bean and callback and requests an upload token. On success it hands
 * the bean to a new OBSSingleUploadUtil, whose onFinish copies the backend ids and URLs from the
 * stored bean into the response and calls the callback with ret 0 or 520. The state lives in
 * instance fields, so each instance serves one upload at a time. A second call before the first
 * ends replaces the bean and callback that the first upload's callbacks read.
 */
package com.belvilor.ability.qiniu.single;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyQueryResponse;
import com.belvilor.ability.protocol.token.UploadTokenResponse;

public class ObsResourceSingleUploadUtil {

    private ResourceBean bean;

    private OBSSingleUploadUtil singleUploadUtil;

    private com.belvilor.ability.callback.ApiCallback<ResourceNotifyQueryResponse> callback;

    private ResourceNotifyQueryResponse resourceNotifyQueryResponse;

    public void userUploadFile(final ResourceBean data, com.belvilor.ability.callback.ApiCallback<ResourceNotifyQueryResponse> apiCallback) {
        // Both arguments are checked up front, so no request starts for a call that cannot be
        // answered.
        if(apiCallback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        if(data == null) {
            throw new IllegalArgumentException("request data cannot be null");
        }

        this.callback = apiCallback;
        this.bean = data;
        // A fresh response is made for each call, so the ret, message and ids from an earlier
        // upload are not carried over.
        resourceNotifyQueryResponse = new ResourceNotifyQueryResponse();
        getToken();
    }

    private void getToken() {
        BelvilorSdk.getInstance().userUploadtoken("",new ApiCallback<UploadTokenResponse>() {

            @Override
            public void onResponse(boolean success, int ret, UploadTokenResponse data) {
                if(success) {
                    uploadFile(data.getUploadToken());
                } else {
                    // On token failure the server's ret and message are passed on unchanged, and
                    // no upload is attempted.
                    resourceNotifyQueryResponse.setRet(data.getRet());
                    resourceNotifyQueryResponse.setRetMsg(data.getRetMsg());
                    callback.onResponse(false, resourceNotifyQueryResponse.getRet(), resourceNotifyQueryResponse);
                }
            }
        });
    }

    private void uploadFile(String token) {
        singleUploadUtil = new OBSSingleUploadUtil();
        singleUploadUtil.setListener(new OBSSingleUploadUtil.ObsBackListener() {
            @Override
            public void onPrepare(ResourceBean bean) {

            }

            @Override
            public void onFinish(ResourceBean bean, boolean success) {
                // These fields are read from the stored bean because the single uploader writes
                // the backend results onto that same object. On failure they hold whatever the
                // bean already had.
                resourceNotifyQueryResponse.setResId(ObsResourceSingleUploadUtil.this.bean.getBelvilorResId());
                resourceNotifyQueryResponse.setResType(ObsResourceSingleUploadUtil.this.bean.getBelvilorResType());
                resourceNotifyQueryResponse.setResUrl(ObsResourceSingleUploadUtil.this.bean.getBelvilorResUrl());
                resourceNotifyQueryResponse.setResPreviewUrl(ObsResourceSingleUploadUtil.this.bean.getBelvilorResPreviewUrl());
                resourceNotifyQueryResponse.setResBPreviewUrl(ObsResourceSingleUploadUtil.this.bean.getBelvilorResBPreviewUrl());

                if(success) {
                    resourceNotifyQueryResponse.setRet(0);
                    callback.onResponse(true, resourceNotifyQueryResponse.getRet(), resourceNotifyQueryResponse);
                } else {
                    // 520 is the ret used for any failure in the transfer or registration step,
                    // while token failures keep the server's own code.
                    resourceNotifyQueryResponse.setRet(520);
                    callback.onResponse(false, resourceNotifyQueryResponse.getRet(), resourceNotifyQueryResponse);
                }
            }

            // Progress is ignored, so only the final result reaches the callback.
            @Override
            public void onProgress(ResourceBean bean, int fileId, int percen) {
            }
        });

        singleUploadUtil.startUpload(bean);
    }

}
