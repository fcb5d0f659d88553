/*
 * Declares only the callback interface for finish, prepare and progress events, which
 * QiniuBatchUploadUtil implements.
 */
package com.belvilor.ability.qiniu.single;

public class QiniuSingleUploadUtil {

    public interface QiniuBackListener {
        void onFinish(boolean success);

        void onPrepare();

        void onProgress(int index, int percent);
    }
}
