package com.belvilor.ability.protocol.resource.dynadd;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.utils.StringUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态所需字段
 */
public class DynAddBean extends JsonBean {

    /** 动态描述 */
    private String dynDesc;

    /** 语音描述资源id */
    private String voiceResId;

    /** 是否发布到个人空间 */
    private String personalSpace;

    /** 资源列表 */
    private List<DynAddResourceBean> list;

    /** 发布到的家庭id列表 */
    private List<String> listHomeId;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("dynDesc", getDynDesc());
            json.putOpt("voiceResId", getVoiceResId());
            json.putOpt("personalSpace", getPersonalSpace());
            json.putOpt("list", JsonBean.getJSONArrayFrom(getList()));
            if (null != getListHomeId()) {
                json.put("listHomeId", new JSONArray(getListHomeId()));
            }
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setDynDesc(obtString(json, "dynDesc"));
        setVoiceResId(obtString(json, "voiceResId"));
        setPersonalSpace(obtString(json, "personalSpace"));
        String listStr = obtString(json, "list");
        if (!StringUtil.isEmpty(listStr)) {
            setList(JsonBean.parseJsonList(DynAddResourceBean.class, listStr));
        }
        JSONArray listHomeIdArray = json.optJSONArray("listHomeId");
        if (null != listHomeIdArray) {
            List<String> listHomeIdList = new ArrayList<>();
            for (int i = 0; i < listHomeIdArray.length(); i++) {
                listHomeIdList.add(listHomeIdArray.optString(i));
            }
            setListHomeId(listHomeIdList);
        }
    }

    public String getDynDesc() {
        return dynDesc;
    }

    public void setDynDesc(String dynDesc) {
        this.dynDesc = dynDesc;
    }

    public String getVoiceResId() {
        return voiceResId;
    }

    public void setVoiceResId(String voiceResId) {
        this.voiceResId = voiceResId;
    }

    public String getPersonalSpace() {
        return personalSpace;
    }

    public void setPersonalSpace(String personalSpace) {
        this.personalSpace = personalSpace;
    }

    public List<DynAddResourceBean> getList() {
        return list;
    }

    public void setList(List<DynAddResourceBean> list) {
        this.list = list;
    }

    public List<String> getListHomeId() {
        return listHomeId;
    }

    public void setListHomeId(List<String> listHomeId) {
        this.listHomeId = listHomeId;
    }
}
