/*
 * Uploads one local file to OBS object storage, then registers it with the backend, reporting
 * start, progress and result to an ObsBackListener. startUpload checks the local path, skips beans
 * already marked done with backend ids, and otherwise gets the storage settings, asking the SDK
 * only when a cached one is empty. The transfer runs as a task on the shared single-thread pool.
 * After putObject returns, uploadFileBelvilor sends the metadata and stores the ids the backend
 * gives back. Every path ends in uploadFinish, which sets the bean status to 3 on success or 4 on
 * failure before calling onFinish.
 */
package com.belvilor.ability.qiniu.single;

import android.util.Log;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.MacUtils;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyBean;
import com.belvilor.ability.protocol.resource.notify.ResourceNotifyQueryResponse;
import com.belvilor.ability.protocol.user.obsget.ObsGetResponse;
import com.belvilor.ability.qiniu.batch.MyThreadPool;
import com.belvilor.app.context.ContextHolder;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.utils.StringUtil;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.model.ProgressListener;
import com.obs.services.model.ProgressStatus;
import com.obs.services.model.PutObjectRequest;

import java.io.File;

public class OBSSingleUploadUtil {

    /**
     * The four connection fields are filled together from the SDK response and reused for later
     * uploads by the same instance.
     */
    private String appkey;

    private String bucketName;

    private String endPoint;

    private String secretKey;

    /**
     * The client is built lazily by getObsClient and then kept, using the key, secret and endpoint
     * present when it was first created.
     */
    private ObsClient obsClient;

    public interface ObsBackListener {
        void onPrepare(ResourceBean bean);

        void onFinish(ResourceBean bean, boolean success);

        void onProgress(ResourceBean bean, int position, int percent);
    }

    private ObsBackListener listener;

    public void setListener(ObsBackListener listener) {
        this.listener = listener;
    }

    /**
     * 上传单个文件
     */
    public void startUpload(final ResourceBean uploadBean) {
        Log.i("--->", "startUpload:" + uploadBean.toJson().toString());

        // An empty path, or one that is not a regular file, fails straight away before onPrepare,
        // so the listener sees onFinish without a matching onPrepare.
        if (StringUtil.isEmpty(uploadBean.getUrl()) || !new File(uploadBean.getUrl()).isFile()) {
            uploadFinish(uploadBean, false);
            return;
        }

        if (listener != null) {
            listener.onPrepare(uploadBean);
        }

        // 已经有在全码的资源id资源url 直接上传完成
        if (uploadBean.getStatus() == 3 && !StringUtil.isEmpty(uploadBean.getBelvilorResId()) && !StringUtil.isEmpty(uploadBean.getBelvilorResUrl())) {
            // Status 3 together with a backend id and URL means an earlier run completed, so
            // onFinish(true) is sent without a new transfer.
            uploadFinish(uploadBean, true);
            return;
        }
        // Status 1 is set before the credential lookup and transfer begin; uploadFinish later
        // replaces it with 3 or 4.
        uploadBean.setStatus(1);

        // 如果未上传 获取OBS信息后开始上传
        getObsInfo(uploadBean);
    }

    private void getObsInfo(final ResourceBean uploadBean) {
        if (uploadBean == null) {
            return;
        }
        // If any one of the four values is empty, all four are fetched again. The response is used
        // only when all four are non-empty; otherwise the file fails.
        if (StringUtil.isEmpty(appkey) || StringUtil.isEmpty(bucketName) || StringUtil.isEmpty(endPoint) || StringUtil.isEmpty(secretKey)) {
            BelvilorSdk.getInstance().userObsGet(new ApiCallback<ObsGetResponse>() {
                @Override
                public void onResponse(boolean success, int ret, ObsGetResponse data) {
                    if (success) {
                        if(data != null && !StringUtil.isEmpty(data.getAppkey()) && !StringUtil.isEmpty(data.getBucketName()) && !StringUtil.isEmpty(data.getEndPoint()) && !StringUtil.isEmpty(data.getSecretKey())) {
                            appkey = data.getAppkey();
                            secretKey = data.getSecretKey();
                            endPoint = data.getEndPoint();
                            bucketName = data.getBucketName();
                            uploadFileObs(uploadBean, uploadBean.getKey(), uploadBean.getUrl());
                        } else {
                            uploadFinish(uploadBean, false);
                        }
                    } else {
                        uploadFinish(uploadBean, false);
                    }
                }
            });
        } else {
            uploadFileObs(uploadBean, uploadBean.getKey(), uploadBean.getUrl());
        }
    }


    private ObsConfiguration setObsConfiguration() {
        ObsConfiguration config = new ObsConfiguration();
        //设置终端节点
        config.setEndPoint(endPoint);
        return config;
    }

    public ObsClient getObsClient() {
        // The client is created on first use from appkey, secretKey and the endpoint. Later calls
        // return the same client even if those fields change.
        if (obsClient == null) {
            obsClient = new ObsClient(appkey, secretKey, setObsConfiguration());
        }
        return obsClient;
    }

    private void uploadFileBelvilor(final ResourceBean uploadBean) {
        ResourceNotifyBean bean = new ResourceNotifyBean();
        bean.setResName(uploadBean.getName());
        bean.setResType(String.valueOf(uploadBean.getType()));
        // The backend receives the object key under which the file was stored, not the local path
        // held in getUrl.
        bean.setResUrl(uploadBean.getKey());
        bean.setSize(uploadBean.getSize());
        bean.setMimeType(uploadBean.getMimeType());
        bean.setHeight(uploadBean.getHeight());
        bean.setWidth(uploadBean.getWidth());
        bean.setDateTime(uploadBean.getDateTime());
        bean.setDuration(uploadBean.getDuration());
        bean.setFormat(uploadBean.getFormat());
        bean.setLongitude(uploadBean.getLongitude());
        bean.setLatitude(uploadBean.getLatitude());
        bean.setLocation(uploadBean.getLocation());
        bean.setResDesc(uploadBean.getDesc());
        bean.setBuildTime(uploadBean.getBuildTime());
        bean.setHomeIds(uploadBean.getHomeIds());
        bean.setPhotoSign(uploadBean.getMediaId());
        // mobileSign is taken from MacUtils.getMac using the application context.
        bean.setMobileSign(MacUtils.getMac(ContextHolder.INSTANCE.appContext()));
        BelvilorSdk.getInstance().userResourceNotify(bean, new com.belvilor.ability.callback.ApiCallback<ResourceNotifyQueryResponse>() {
            @Override
            public void onResponse(boolean success, int ret, ResourceNotifyQueryResponse data) {
                // On success the backend ids and URLs are written onto the same bean. This is what
                // lets startUpload skip the bean next time, and what callers read in onFinish.
                if (success) {
                    uploadBean.setBelvilorResId(data.getResId());
                    uploadBean.setBelvilorResType(data.getResType());
                    uploadBean.setBelvilorResUrl(data.getResUrl());
                    uploadBean.setBelvilorResPreviewUrl(data.getResPreviewUrl());
                    uploadBean.setBelvilorResBPreviewUrl(data.getResBPreviewUrl());
                    uploadFinish(uploadBean, true);
                } else {
                    uploadFinish(uploadBean, false);
                }
            }
        });
    }

    private void uploadFinish(ResourceBean uploadBean, boolean success) {
        if (uploadBean != null) {
            if (success) {
                uploadBean.setStatus(3);
            } else {
                uploadBean.setStatus(4);
            }
        }
        if (listener != null) {
            listener.onFinish(uploadBean, success);
        }
    }

    private void uploadFileObs(final ResourceBean uploadBean, final String uploadKey, final String uploadUrl) {
        // The transfer runs on the shared one-thread pool, so uploads from every uploader wait
        // behind each other, and the work below runs on the pool thread rather than the caller's.
        MyThreadPool.getInstance().addRunable(new Runnable() {
            @Override
            public void run() {
                try {
                    PutObjectRequest request = new PutObjectRequest(bucketName, uploadKey);
                    File file = new File(uploadUrl);
                    request.setFile(file);
                    // 设置上传进度监听
                    request.setProgressListener(new ProgressListener() {
                        @Override
                        public void progressChanged(ProgressStatus status) {
                            uploadBean.setProgress(status.getTransferPercentage());
                            // Multiplying before dividing keeps the fraction: a length of 250 at
                            // 33 percent gives 8250 / 100 = 82.
                            uploadBean.setUploadLength(uploadBean.getLength() * status.getTransferPercentage() / 100L);
                            if (listener != null) {
                                // The bean's id is passed as the position argument, which
                                // ObsBatchUploadUtil uses in its progress formula.
                                listener.onProgress(uploadBean, uploadBean.getId(), status.getTransferPercentage());
                            }
                        }
                    });
                    // 设置上传进度回调间隔为100KB
                    request.setProgressInterval(102400L);
                    // putObject returns only after the object has been sent, or throws. A throw
                    // skips registration and ends in the catch below.
                    getObsClient().putObject(request);
                    // Registration, and so onFinish, start only once the store has taken the object.
                    uploadFileBelvilor(uploadBean);
                } catch (Exception e) {
                    LogN.x(e);
                    // Any exception raised while building the request, transferring the file or
                    // starting registration is reported as a failure with status 4.
                    uploadFinish(uploadBean, false);
                }
            }
        });
    }


}
