/*
 * Runs one queued moment post in two stages. execute uploads every resource in the list through
 * the shared ObsBatchUploadUtil instance, and only when that batch reports finished does
 * uploadMoment send the moment, with the uploaded resource ids, through BelvilorSdk. Progress,
 * per-file success and the final outcome go to the inherited queueTaskListener, which is
 * null-checked before each call. setResList numbers the resources by position, and those numbers
 * become the sequence sent to the server. toJson and parseFrom write and read the same keys.
 */
package com.belvilor.ability.protocol.issue;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.base.CommonUtil;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.issue.base.QueueTask;
import com.belvilor.ability.protocol.moment.add.MomentAddReqBean;
import com.belvilor.ability.protocol.moment.add.MomentAddResInfoBean;
import com.belvilor.ability.protocol.moment.add.MomentAddResponse;
import com.belvilor.ability.qiniu.batch.ObsBatchUploadUtil;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentTask extends QueueTask {
    private String momentDesc;
    private String voiceResId;
    private String topicId;
    private String tag;
    private String describe;
    private List<ResourceBean> resList;


    @Override
    public void execute() {
        // getResList never returns null, so an unset list and an empty one both end here with
        // status 4 and a failed onFinish, without contacting the uploader.
        if (getResList().size() <= 0) {
            this.setStatus(4);
            if (queueTaskListener != null) {
                queueTaskListener.onFinish(false, null, getSuccessCount());
            }
            return;
        }
        this.setStatus(1);
        this.setProgress(0);
        this.setSuccessCount(0);
        // Sorting comes after setResList assigned the ids. Upload order therefore follows the
        // comparator, while each bean's id still records its original position.
        Collections.sort(getResList(), CommonUtil.getUploadBeanComparator());

        // The listener is attached before startUpload so the batch callbacks reach this task. The
        // success count is copied from the uploader on each new file and at finish, not counted
        // here.
        ObsBatchUploadUtil.getInstance().setListener(new ObsBatchUploadUtil.OnObsBatchUploadListener() {
            @Override
            public void onPrepare() {
                if (null != queueTaskListener) {
                    queueTaskListener.onProgress(getProgress());
                }
            }

            @Override
            public void onNewFile(ResourceBean newResourceBean) {
                if (null != queueTaskListener) {
                    queueTaskListener.onProgress(getProgress());
                }
                setSuccessCount(ObsBatchUploadUtil.getInstance().getSuccessCount());
            }

            @Override
            public void onProgress(ResourceBean newResourceBean, int progress) {
                // Every progress tick sets status 2 on both the task and the file being uploaded,
                // then forwards the percentage.
                setStatus(2);
                newResourceBean.setStatus(2);
                setProgress(progress);
                if (null != queueTaskListener) {
                    queueTaskListener.onProgress(progress);
                }
            }

            @Override
            public void onFinish(boolean isFinished) {
                // The success count is refreshed before branching, so both outcomes report it.
                // Progress is forced to 100 even when the batch did not finish.
                setSuccessCount(ObsBatchUploadUtil.getInstance().getSuccessCount());
                if (null != queueTaskListener) {
                    queueTaskListener.onProgress(100);
                }
                if (isFinished) {
                    uploadMoment();
                } else {
                    setStatus(4);
                    if (queueTaskListener != null) {
                        queueTaskListener.onFinish(false, null, getSuccessCount());
                    }
                }
            }

            @Override
            public void onSingleResouceUploadSuccess(ResourceBean resourceBean) {
                if (null != queueTaskListener) {
                    queueTaskListener.onSingleResouceUploadSuccess(resourceBean);
                }
            }
        });

        // Passes null where ResourceTask passes its home id list.
        ObsBatchUploadUtil.getInstance().startUpload(getResList(), null);
    }

    private void uploadMoment() {
        MomentAddReqBean req = new MomentAddReqBean();
        req.setMomentDesc(getMomentDesc());
        req.setVoiceResId(getVoiceResId());
        req.setTopicId(getTopicId());
        // The sequence sent is the zero-based id. For example, the second bean given to setResList
        // is sent as "1". The resource id is the one filled in during the batch upload.
        req.setResList(new ArrayList<>());
        for (ResourceBean bean : getResList()) {
            MomentAddResInfoBean res = new MomentAddResInfoBean();
            res.setResId(bean.getBelvilorResId());
            res.setResSeq(String.valueOf(bean.getId()));
            req.getResList().add(res);
        }

        BelvilorSdk.getInstance().userMomentAdd(req, new ApiCallback<MomentAddResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, MomentAddResponse momentAddResponse) {
                // Success sets status 3 and hands the response on. Any failure, whatever the
                // errorCode, ends like an upload failure, with status 4 and a null response.
                if (isSuccess) {
                    setStatus(3);
                    if (queueTaskListener != null) {
                        queueTaskListener.onFinish(true, momentAddResponse, getSuccessCount());
                    }
                } else {
                    setStatus(4);
                    if (queueTaskListener != null) {
                        queueTaskListener.onFinish(false, null, getSuccessCount());
                    }
                }
            }
        });
    }

    @Override
    public JSONObject toJson() {
        JSONObject res = super.toJson();
        try {
            res.put("momentDesc", getMomentDesc());
            res.put("voiceResId", getVoiceResId());
            res.put("topicId", getTopicId());
            res.put("tag", getTag());
            res.put("describe", getDescribe());
            // resList is stored as a JSON array. parseFrom reads it with optString, which returns
            // the array's text for parseJsonList to read.
            res.put("resList", JsonBean.getJSONArrayFrom(getResList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setMomentDesc(json.optString("momentDesc"));
        setVoiceResId(json.optString("voiceResId"));
        setTopicId(json.optString("topicId"));
        setTag(json.optString("tag"));
        setDescribe(json.optString("describe"));

        String resListStr = json.optString("resList");
        // A missing or empty resList leaves the current list untouched rather than clearing it.
        if (!StringUtil.isEmpty(resListStr)) {
            setResList(JsonBean.parseJsonList(ResourceBean.class, resListStr));
        }
    }

    public String getMomentDesc() {
        return momentDesc;
    }

    public void setMomentDesc(String momentDesc) {
        this.momentDesc = momentDesc;
    }

    public String getVoiceResId() {
        return voiceResId;
    }

    public void setVoiceResId(String voiceResId) {
        this.voiceResId = voiceResId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<ResourceBean> getResList() {
        // When the field is unset, a fresh empty list is returned, so sorting or adding to the
        // result does not change the task.
        return resList == null ? new ArrayList<>() : resList;
    }

    public void setResList(List<ResourceBean> resList) {
        this.resList = resList;
        //处理id
        if (null != resList) {
            for (int i = 0; i < resList.size(); i++) {
                resList.get(i).setId(i);
            }
        }

    }
}
