/*
 * Implements the single-upload callback interface with empty methods, so every finish, prepare and
 * progress event it receives is ignored.
 */
package com.belvilor.ability.qiniu.batch;

import com.belvilor.ability.qiniu.single.QiniuSingleUploadUtil;

public class QiniuBatchUploadUtil implements QiniuSingleUploadUtil.QiniuBackListener {

    @Override
    public void onFinish(boolean success) {

    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onProgress(int index, int percent) {

    }
}
