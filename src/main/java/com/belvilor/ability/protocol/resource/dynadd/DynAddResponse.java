package com.belvilor.ability.protocol.resource.dynadd;

import com.belvilor.ability.protocol.issue.ResourceBean;
import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;

/**
 * 发布动态 响应
 * 
 * uploadHomeIdList 与 resourceBeans 由发布任务在成功后填入。
 */
public class DynAddResponse extends BaseResponse {

    /** 积分 */
    private String score;

    /** 发布到的家庭id列表 */
    private List<String> uploadHomeIdList;

    /** 已上传的资源 */
    private List<ResourceBean> resourceBeans;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("score", getScore());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setScore(obtString(json, "score"));
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<String> getUploadHomeIdList() {
        return uploadHomeIdList;
    }

    public void setUploadHomeIdList(List<String> uploadHomeIdList) {
        this.uploadHomeIdList = uploadHomeIdList;
    }

    public List<ResourceBean> getResourceBeans() {
        return resourceBeans;
    }

    public void setResourceBeans(List<ResourceBean> resourceBeans) {
        this.resourceBeans = resourceBeans;
    }
}
