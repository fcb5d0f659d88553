/*
 * Sends a publish-moment request: setBean must be called first, and toJson then copies the bean's
 * fields onto the base request JSON, with putOpt leaving out any field that is null.
 */
package com.belvilor.ability.protocol.moment.add;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 发布圈子请求 */
public class MomentAddRequest extends BaseRequest {

    /** 发布内容 */
    private MomentAddReqBean bean;

    /**
     * 发布圈子请求
     *
     * @param command command
     */
    public MomentAddRequest(String command) {
        super(command);
    }

    /**
     * 转换为json
     *
     * @return json
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();

        // Each getBean call dereferences the bean, so a missing bean throws NullPointerException,
        // which the JSONException handler does not catch. The list goes out under resourceList and
        // is never null here, because getResList falls back to an empty list.
        try {
            // 圈子描述内容
            jsonObject.putOpt("momentDesc", getBean().getMomentDesc());

            // 语音id
            jsonObject.putOpt("voiceResId", getBean().getVoiceResId());

            // 资源列表
            jsonObject.putOpt("resourceList", JsonBean.getJSONArrayFrom(getBean().getResList()));

            // 话题id
            jsonObject.putOpt("topicId", getBean().getTopicId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public MomentAddReqBean getBean() {
        return bean;
    }

    public void setBean(MomentAddReqBean bean) {
        this.bean = bean;
    }
}
