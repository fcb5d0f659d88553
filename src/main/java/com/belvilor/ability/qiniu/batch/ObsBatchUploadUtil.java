/*
 * Uploads a list of resources one at a time through a single OBSSingleUploadUtil and reports batch
 * events to one listener. startUpload tags every bean with the home ids, resets the counters and
 * asks the SDK for an upload token. Once the token arrives, the file at index is started, and each
 * onFinish from the single uploader advances index and starts the next file until the list is used
 * up. Per-file progress is scaled into an overall percentage. When the batch ends, the listener,
 * uploader and list are cleared.
 */
package com.belvilor.ability.qiniu.batch;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.ability.protocol.token.UploadTokenResponse;
import com.belvilor.ability.qiniu.single.OBSSingleUploadUtil;

import java.util.List;

public class ObsBatchUploadUtil implements OBSSingleUploadUtil.ObsBackListener {


    public interface OnObsBatchUploadListener {
        void onPrepare();

        void onNewFile(final ResourceBean bean);

        void onProgress(final ResourceBean bean, final int percent);

        void onSingleResouceUploadSuccess(ResourceBean bean);

        void onFinish(boolean success);
    }

    private int index;

    private int errorCount;

    private int successCount;

    private String token;

    private float fileCount;

    private List<ResourceBean> listResource;

    private OnObsBatchUploadListener batchUploadListener;

    private OBSSingleUploadUtil obsSingleUploadUtil;

    /**
     * The holder class is loaded on the first getInstance call, so the class loader creates the
     * shared instance at that point.
     */
    private static class SingleQiniuBatchUploadHoulder {
        private static final ObsBatchUploadUtil BATCH_UPLOAD_UTIL = new ObsBatchUploadUtil();
    }

    public static ObsBatchUploadUtil getInstance() {
        return SingleQiniuBatchUploadHoulder.BATCH_UPLOAD_UTIL;
    }

    public void setListener(OnObsBatchUploadListener listener) {
        this.batchUploadListener = listener;
    }

    /**
     * 批量上传
     *
     * @param list 所有需要上传的文件
     */
    public void startUpload(List<ResourceBean> list, List<String> listHomeId) {
        // A new single uploader is made for each batch, and this object registers as its listener,
        // so its onPrepare, onProgress and onFinish drive the batch.
        obsSingleUploadUtil = new OBSSingleUploadUtil();
        obsSingleUploadUtil.setListener(this);
        if (list != null) {
            for (ResourceBean resourceBean : list) {
                resourceBean.setHomeIds(listHomeId);
            }
        }
        if (batchUploadListener != null) {
            batchUploadListener.onPrepare();
        }
        listResource = list;
        index = 0;
        errorCount = 0;
        successCount = 0;
        // fileCount is stored as a float so the divisions in onProgress are not integer divisions.
        fileCount = listResource.size();
        getToken();
    }

    private void getToken() {
        BelvilorSdk.getInstance().userUploadtoken("", new ApiCallback<UploadTokenResponse>() {

            @Override
            public void onResponse(boolean success, int ret, UploadTokenResponse data) {
                // With an empty list the batch ends at once as a success, because errorCount is
                // still 0.
                if (success) {
                    token = data.getUploadToken();
                    if (listResource.isEmpty()) {
                        uploadFinish();
                    } else {
                        uploadFile();
                    }
                } else {
                    // A failed token request ends the batch with onFinish(false) before any file
                    // is touched.
                    disposeFilesUploadFinish(false);
                }
            }
        });
    }

    /**
     * 上传特定位置的文件
     */
    private void uploadFile() {
        obsSingleUploadUtil.startUpload(listResource.get(index));
    }

    /**
     * 上传完成
     */
    private void uploadFinish() {
        disposeFilesUploadFinish(errorCount == 0);
    }

    @Override
    public void onPrepare(ResourceBean bean) {
        if (batchUploadListener != null) {
            batchUploadListener.onNewFile(bean);
        }
    }

    /**
     * Worked example for the progress value: with fileCount 4, position 2 and percent 50, the
     * result is 100/4*2 + 50/4 = 50 + 12.5, truncated to 62.
     */
    @Override
    public void onProgress(ResourceBean bean, int position, int percent) {

        // 首先拿出 上传第几个文件 第 “fileCount” 个文件占了总进度条的 1/fileCount;
        // 那么 position 个文件占了总进度条的 (1/fileCount)*position;
        // 进度条每上升 1% 代表该文件大小的 100 分之一;
        // 那么 percent 个文件占了总进度条的 (percent%)*(1/fileCount)
        int progress = (int) (100 / fileCount * position + percent / fileCount);

        if (batchUploadListener != null) {
            batchUploadListener.onProgress(bean, progress);
        }
    }

    @Override
    public void onFinish(ResourceBean bean, boolean success) {
        if (!success) {
            errorCount++;
        } else {
            successCount++;
        }
        // index moves on before the checks below, so the next uploadFile call picks the following
        // entry.
        index++;

        // listResource is null once the batch has been closed. A callback that arrives after that
        // only repeats the cleanup, and nothing is reported because the listener is already null.
        if (listResource == null) {
            uploadFinish();
            return;
        }

        // Called for failed files too, before the next file starts or the batch is closed.
        if (batchUploadListener != null) {
            batchUploadListener.onSingleResouceUploadSuccess(bean);
        }

        if (index < listResource.size()) {
            uploadFile();
        } else {
            // The batch counts as a success only when errorCount is 0. With 5 files and one
            // failure, onFinish(false) fires even though getSuccessCount returns 4.
            uploadFinish();
        }
    }

    /**
     * 返回上传结果
     */
    private void disposeFilesUploadFinish(boolean success) {
        if (batchUploadListener != null) {
            batchUploadListener.onFinish(success);
        }
        // Because the listener is cleared here, setListener must be called before each
        // startUpload, or the next batch runs without callbacks.
        batchUploadListener = null;
        obsSingleUploadUtil = null;
        listResource = null;
    }

    public int getSuccessCount() {
        return successCount;
    }
}
