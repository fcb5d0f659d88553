/*
 * Carries the paging query for dynamic messages: a read flag, the message types to include, a page
 * size and the id of the last message already loaded. toJson and parseFrom map these to the same
 * keys, with msgTypes as a JSON array of strings.
 */
package com.belvilor.ability.protocol.message.dynamic.query;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.bean.json.JsonBean;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态消息查询 请求参数
 */
public class MessageDynReqBean extends JsonBean {

    /** 已读标识 */
    private String readFlag;

    /** 消息类型列表 */
    private List<String> msgTypes;

    /** 加载条数 */
    private String loadSize;

    /** 上一页最后一条消息id */
    private String lastId;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("readFlag", getReadFlag());
            // msgTypes is added only when set; the JSONArray is built from the list's current
            // contents.
            if (null != getMsgTypes()) {
                json.put("msgTypes", new JSONArray(getMsgTypes()));
            }
            json.putOpt("loadSize", getLoadSize());
            json.putOpt("lastId", getLastId());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setReadFlag(obtString(json, "readFlag"));
        // When msgTypes is missing or not an array, the current list is kept; otherwise each
        // element becomes a string in a new list, in the same order.
        JSONArray msgTypesArray = json.optJSONArray("msgTypes");
        if (null != msgTypesArray) {
            List<String> msgTypesList = new ArrayList<>();
            for (int i = 0; i < msgTypesArray.length(); i++) {
                msgTypesList.add(msgTypesArray.optString(i));
            }
            setMsgTypes(msgTypesList);
        }
        // loadSize and lastId stay strings here; this bean parses no numbers.
        setLoadSize(obtString(json, "loadSize"));
        setLastId(obtString(json, "lastId"));
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public List<String> getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(List<String> msgTypes) {
        this.msgTypes = msgTypes;
    }

    public String getLoadSize() {
        return loadSize;
    }

    public void setLoadSize(String loadSize) {
        this.loadSize = loadSize;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
