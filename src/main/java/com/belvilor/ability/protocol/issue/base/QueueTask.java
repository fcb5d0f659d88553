/*
 * Abstract base for queued jobs that carry an id, a creation time, progress, status and a success
 * count. It serializes the first four through JsonBean and reports progress, completion and
 * per-resource upload success through a listener. Subclasses implement execute and fire the
 * callbacks through the public queueTaskListener field. This class itself never invokes them.
 */
package com.belvilor.ability.protocol.issue.base;

import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：队列任务基类
 *
 */
public abstract class QueueTask extends JsonBean {
    /**
     * 任务id
     */
    private int id;

    /**
     * 任务创建时间
     */
    private long createTime = System.currentTimeMillis();

    /**
     * 进度条
     */
    private int progress;

    /**
     * 任务状态
     */
    private int status = 1;

    /**
     * 任务成功量
     */
    private int successCount;

    /**
     * 任务回调事件
     */
    public OnQueueTaskListener queueTaskListener;

    /**
     * Callbacks that a subclass fires while it executes; nothing in this class calls them.
     */
    public interface OnQueueTaskListener {

        void onProgress(int progress);

        void onFinish(boolean isSuccess, BaseResponse response, int itemId);

        /**
         * 某一个资源上传成功时回调
         *
         * @param resourceBean 资源
         */
        void onSingleResouceUploadSuccess(ResourceBean resourceBean);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.put("id", getId());
            jsonObject.put("createTime", getCreateTime());
            jsonObject.put("progress", getProgress());
            jsonObject.put("status", getStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject jsonObject) {
        super.parseFrom(jsonObject);
        // Superclass fields are read first, and each key here falls back to 0 when absent. For
        // example, {"id":5} yields id 5 with createTime, progress and status all 0.
        setId(jsonObject.optInt("id", 0));
        this.createTime = jsonObject.optLong("createTime", 0);
        setProgress(jsonObject.optInt("progress", 0));
        setStatus(jsonObject.optInt("status", 0));
    }


    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setQueueTaskListener(OnQueueTaskListener queueTaskListener) {
        this.queueTaskListener = queueTaskListener;
    }


    /**
     * The whole execution contract belongs to subclasses; the base class holds no run logic.
     */
    public abstract void execute();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }
}
