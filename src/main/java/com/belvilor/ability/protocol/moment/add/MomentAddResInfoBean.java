/*
 * Describes one resource attached to a published moment, an id plus a sequence string. It is the
 * element type of the list that MomentAddRequest sends as resourceList.
 */
package com.belvilor.ability.protocol.moment.add;

import com.belvilor.base.bean.json.JsonBean;

import org.json.JSONException;
import org.json.JSONObject;

/** 圈子内容发布资源实体 */
public class MomentAddResInfoBean extends JsonBean {

    /** 资源id */
    private String resId;

    /** 序号 */
    private String resSeq;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips null values, so an unset resId or resSeq is omitted rather than written
            // as null.
            json.putOpt(
                    "resId",
                    getResId());
            json.putOpt(
                    "resSeq",
                    getResSeq());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResSeq() {
        return resSeq;
    }

    public void setResSeq(String resSeq) {
        this.resSeq = resSeq;
    }
}
