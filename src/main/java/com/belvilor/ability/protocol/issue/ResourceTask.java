/*
 * Runs one queued dynamic post. execute uploads every resource through the shared
 * ObsBatchUploadUtil instance, passing the home id list along. When the batch finishes, uploadDyn
 * sends a DynAddBean, built from each resource's uploaded id and metadata, through BelvilorSdk.
 * Status, progress, per-file success and the final result go to the inherited queueTaskListener
 * when one is set. setListResource numbers resources by position, and those numbers form the
 * 1-based sequence sent. setOnStatusChangeListener hands one listener to each resource currently
 * in the list.
 */
package com.belvilor.ability.protocol.issue;

import com.belvilor.ability.BelvilorSdk;
import com.belvilor.ability.base.CommonUtil;
import com.belvilor.ability.callback.ApiCallback;
import com.belvilor.ability.protocol.issue.base.QueueTask;
import com.belvilor.ability.protocol.resource.dynadd.DynAddBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResourceBean;
import com.belvilor.ability.protocol.resource.dynadd.DynAddResponse;
import com.belvilor.ability.qiniu.batch.ObsBatchUploadUtil;
import com.belvilor.base.bean.json.JsonBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceTask extends QueueTask {
    private String voiceResId;
    private String tag;
    private String dynDesc;
    private String describe;
    private String personalSpace;
    private List<ResourceBean> listResource;
    private List<String> listHomeId;

    /**
     * Kept so the getter can return it. It reaches the resources only through
     * setOnStatusChangeListener.
     */
    private ResourceBean.OnStatusChangeListener mOnStatusChangeListener;

    @Override
    public void execute() {
        // getListResource never returns null, so an unset list and an empty one both end here with
        // status 4 and a failed onFinish, without contacting the uploader.
        if (getListResource().size() <= 0) {
            this.setStatus(4);
            if (null != queueTaskListener) {
                queueTaskListener.onFinish(false, null, getSuccessCount());
            }
            return;
        }
        this.setStatus(1);
        this.setProgress(0);
        this.setSuccessCount(0);
        // Sorted after setListResource assigned the ids, so upload order follows the comparator
        // while the ids still record the original positions, and those positions drive the
        // sequence sent later.
        Collections.sort(getListResource(), CommonUtil.getUploadBeanComparator());

        // Attached to the shared uploader before startUpload so its callbacks reach this task. The
        // success count is read from the uploader on each new file and again at finish.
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
                // Every progress tick sets status 2 on both the task and the current file, then
                // forwards the percentage unchanged.
                setStatus(2);
                newResourceBean.setStatus(2);
                setProgress(progress);
                if (null != queueTaskListener) {
                    queueTaskListener.onProgress(progress);
                }
            }

            @Override
            public void onFinish(boolean isFinished) {
                // The final success count is taken before branching, so both outcomes report it.
                // Progress is forced to 100 even when the batch did not finish.
                setSuccessCount(ObsBatchUploadUtil.getInstance().getSuccessCount());
                if (null != queueTaskListener) {
                    queueTaskListener.onProgress(100);
                }
                // Only a finished batch leads to the server request. Otherwise the task ends with
                // status 4 and a null response.
                if (isFinished) {
                    uploadDyn();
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

        // The home ids go both to the uploader here and to the server request in uploadDyn.
        ObsBatchUploadUtil.getInstance().startUpload(getListResource(), getListHomeId());
    }

    private void uploadDyn() {
        DynAddBean dynAddBean = new DynAddBean();
        dynAddBean.setDynDesc(getDynDesc());
        dynAddBean.setVoiceResId(getVoiceResId());
        dynAddBean.setPersonalSpace(getPersonalSpace());

        List<DynAddResourceBean> list = new ArrayList<>();

        // The list fetched here is the task's own list when set. The callback captures it and
        // attaches it to the response, so the caller gets the same beans carrying their uploaded
        // ids.
        List<ResourceBean> listResource = getListResource();
        for (ResourceBean bean : listResource) {
            DynAddResourceBean bean1 = new DynAddResourceBean();
            bean1.setResId(bean.getBelvilorResId());
            // The sequence here is 1-based. For example, the bean at index 0 in setListResource is
            // sent as "1", whereas MomentTask sends the raw id.
            int seq = bean.getId() + 1;
            bean1.setResSeq(String.valueOf(seq));
            bean1.setVisitType(String.valueOf(bean.getVisitType()));
            bean1.setLocation(bean.getLocation());
            bean1.setLatitude(bean.getLatitude());
            bean1.setLongitude(bean.getLongitude());
            bean1.setBuildTime(bean.getBuildTime());
            bean1.setFileSize(bean.getFileSize());
            bean1.setIsFace(bean.isFace());
            bean1.setIsPhoto(bean.isPhoto());
            list.add(bean1);
        }
        dynAddBean.setList(list);
        dynAddBean.setListHomeId(getListHomeId());

        BelvilorSdk.getInstance().userDynAdd(dynAddBean, new ApiCallback<DynAddResponse>() {
            @Override
            public void onResponse(boolean isSuccess, int errorCode, DynAddResponse dynAddResponse) {
                if (isSuccess) {
                    setStatus(3);
                    // On success the response gets the home ids and resource beans before it is
                    // passed on. A failure, whatever the errorCode, reports null with status 4.
                    dynAddResponse.setUploadHomeIdList(getListHomeId());
                    dynAddResponse.setResourceBeans(listResource);
                    if (null != queueTaskListener) {
                        queueTaskListener.onFinish(true, dynAddResponse, getSuccessCount());
                    }
                } else {
                    setStatus(4);
                    if (null != queueTaskListener) {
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
            // putOpt skips null values, so unset fields are left out rather than written.
            res.putOpt("voiceResId", getVoiceResId());
            res.putOpt("tag", getTag());
            res.putOpt("dynDesc", getDynDesc());
            res.putOpt("describe", getDescribe());
            res.putOpt("personalSpace", getPersonalSpace());
            // Resources are stored as one JSON string rather than an array, which is why parseFrom
            // rebuilds them with new JSONArray from optString.
            res.putOpt("listResource", JsonBean.getJSONStringFrom(getListResource()));
            // Home ids are written as a real array under the key homeList. getListHomeId gives an
            // empty list when unset, so an empty array is written in that case.
            JSONArray homeIdJsonArray = new JSONArray();
            for (String o : getListHomeId()) {
                homeIdJsonArray.put(o);
            }
            res.putOpt("homeList", homeIdJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setVoiceResId(json.optString("voiceResId"));
        setTag(json.optString("tag"));
        setDynDesc(json.optString("dynDesc"));
        setDescribe(json.optString("describe"));
        setPersonalSpace(json.optString("personalSpace"));
        try {
            // A missing listResource gives optString an empty string, which JSONArray rejects. The
            // catch then also skips the home ids, leaving both lists as they were.
            JSONArray resourceJsonArray = new JSONArray(json.optString("listResource"));
            List<ResourceBean> listResourceBean = new ArrayList<>();
            for (int i = 0; i < resourceJsonArray.length(); i++) {
                JSONObject resJson = resourceJsonArray.getJSONObject(i);
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.parseFrom(resJson);
                listResourceBean.add(resourceBean);
            }
            // Resources are set before the home ids are parsed, so a bad homeList keeps the new
            // resources alongside the old home ids. setListResource also renumbers ids, so any
            // stored ids are replaced by positions.
            setListResource(listResourceBean);
            JSONArray homeIdJsonArray = new JSONArray(json.optString("homeList"));
            List<String> homeIdList = new ArrayList<>();
            for (int i = 0; i < homeIdJsonArray.length(); i++) {
                homeIdList.add(homeIdJsonArray.optString(i));
            }
            setListHomeId(homeIdList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getVoiceResId() {
        return voiceResId;
    }

    public void setVoiceResId(String voiceResId) {
        this.voiceResId = voiceResId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDynDesc() {
        return dynDesc;
    }

    public void setDynDesc(String dynDesc) {
        this.dynDesc = dynDesc;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPersonalSpace() {
        return personalSpace;
    }

    public void setPersonalSpace(String personalSpace) {
        this.personalSpace = personalSpace;
    }

    public List<ResourceBean> getListResource() {
        // The empty fallback is a new list on each call, so callers that change it do not affect
        // the task.
        return listResource == null ? new ArrayList<>() : listResource;
    }

    public void setListResource(List<ResourceBean> listResource) {
        this.listResource = listResource;
        // Ids become 0..n-1 by list position, overwriting parsed or earlier ids. uploadDyn turns
        // them into sequence numbers.
        if (null != listResource) {
            for (int i = 0; i < listResource.size(); i++) {
                listResource.get(i).setId(i);
            }
        }

    }

    public List<String> getListHomeId() {
        // The empty fallback lets execute, toJson and uploadDyn use the home id list without null
        // checks.
        return listHomeId == null ? new ArrayList<>() : listHomeId;
    }

    public void setListHomeId(List<String> listHomeId) {
        this.listHomeId = listHomeId;
    }

    public ResourceBean.OnStatusChangeListener getOnStatusChangeListener() {
        return mOnStatusChangeListener;
    }

    public void setOnStatusChangeListener(ResourceBean.OnStatusChangeListener mOnStatusChangeListener) {
        this.mOnStatusChangeListener = mOnStatusChangeListener;
        // Only resources present now get the listener. A list set later through setListResource
        // does not receive it, so this should be called after the resources are set.
        List<ResourceBean> listResourceBean = getListResource();
        if (listResourceBean != null) {
            for (ResourceBean resourceBean : listResourceBean) {
                resourceBean.setOnStatusChangeListener(mOnStatusChangeListener);
            }
        }
    }
}
