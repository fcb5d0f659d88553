/*
 * Holds what a user enters to publish a moment: a description, a voice resource id, a resource
 * list and a topic id. MomentAddRequest reads these through the getters to build its JSON.
 */
package com.belvilor.ability.protocol.moment.add;

import com.belvilor.base.bean.json.JsonBean;

import java.util.ArrayList;
import java.util.List;

/** 发布圈子请求实体 */
public class MomentAddReqBean extends JsonBean {

    /** 圈子描述内容 */
    private String momentDesc;

    /** 语音id */
    private String voiceResId;

    /** 资源列表 */
    private List<MomentAddResInfoBean> resList;

    /** 话题ID */
    private String topicId;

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

    public  List<MomentAddResInfoBean> getResList() {
        // Returns a new empty list when none is set, so callers can iterate without a null check.
        // That list is not stored, so items added to it are lost unless they are passed to
        // setResList.
        if(resList == null) {
            return new ArrayList<>();
        }
        return resList;
    }

    public void setResList( List<MomentAddResInfoBean> resList) {
        this.resList = resList;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
