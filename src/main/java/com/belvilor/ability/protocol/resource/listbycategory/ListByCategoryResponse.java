/*
 * Carries the by-category result: person, place and other label lists plus a video list, written
 * to and read from JSON on top of the base response fields. parseFrom replaces a list only when
 * its key yields a non-empty string, so a missing key leaves that field as it was. Each getter
 * turns a null field into a fresh empty list on every call, so callers need no null check, but
 * items added to that returned list are not stored in the response.
 */
package com.belvilor.ability.protocol.resource.listbycategory;

import com.belvilor.ability.protocol.base.LabelInfoBean;
import com.belvilor.ability.protocol.base.ResourceInfoBean;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListByCategoryResponse extends BaseResponse {

    //人物标签列表
    private List<LabelInfoBean> personLabList;

    //地点标签列表
    private List<LabelInfoBean> placeLabList;

    //其他标签列表
    private List<LabelInfoBean> otherLabList;

    //视频列表
    private List<ResourceInfoBean> videoList;

    @Override
    public JSONObject toJson() {
        JSONObject root = super.toJson();
        try {
            // The getters hand getJSONArrayFrom an empty list rather than null when a list was
            // never set or parsed.
            root.putOpt("personLabList", JsonBean.getJSONArrayFrom(getPersonLabList()));
            root.putOpt("placeLabList", JsonBean.getJSONArrayFrom(getPlaceLabList()));
            root.putOpt("otherLabList", JsonBean.getJSONArrayFrom(getOtherLabList()));
            root.putOpt("videoList", JsonBean.getJSONArrayFrom(getVideoList()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void parseFrom(JSONObject root) {
        // Base response fields are parsed first, before any of the four lists.
        super.parseFrom(root);

        String personLabJsonStr = obtString(root, "personLabList");
        // If personLabList is absent or empty the field is not touched; a fresh response with no
        // such key still returns an empty list from the getter.
        if (!StringUtil.isEmpty(personLabJsonStr)) {
            setPersonLabList(JsonBean.parseJsonList(LabelInfoBean.class, personLabJsonStr));
        }

        String placeLabJsonStr = obtString(root, "placeLabList");
        if (!StringUtil.isEmpty(placeLabJsonStr)) {
            setPlaceLabList(JsonBean.parseJsonList(LabelInfoBean.class, placeLabJsonStr));
        }

        String otherLabJsonStr = obtString(root, "otherLabList");
        if (!StringUtil.isEmpty(otherLabJsonStr)) {
            setOtherLabList(JsonBean.parseJsonList(LabelInfoBean.class, otherLabJsonStr));
        }

        String videoJsonStr = obtString(root, "videoList");
        if (!StringUtil.isEmpty(videoJsonStr)) {
            // Video entries are parsed as ResourceInfoBean, while the three label lists above use
            // LabelInfoBean.
            setVideoList(JsonBean.parseJsonList(ResourceInfoBean.class, videoJsonStr));
        }
    }

    public List<LabelInfoBean> getPersonLabList() {
        return this.personLabList == null ? new ArrayList<LabelInfoBean>()
                                          : this.personLabList;
    }

    public void setPersonLabList(List<LabelInfoBean> personLabList) {
        this.personLabList = personLabList;
    }

    public List<LabelInfoBean> getPlaceLabList() {
        return this.placeLabList == null ? new ArrayList<LabelInfoBean>() : this.placeLabList;
    }

    public void setPlaceLabList(List<LabelInfoBean> placeLabList) {
        this.placeLabList = placeLabList;
    }

    public List<LabelInfoBean> getOtherLabList() {
        return this.otherLabList == null ? new ArrayList<LabelInfoBean>() : this.otherLabList;
    }

    public void setOtherLabList(List<LabelInfoBean> otherLabList) {
        this.otherLabList = otherLabList;
    }

    public List<ResourceInfoBean> getVideoList() {
        return this.videoList == null ? new ArrayList<ResourceInfoBean>() : this.videoList;
    }

    public void setVideoList(List<ResourceInfoBean> videoList) {
        this.videoList = videoList;
    }
}
