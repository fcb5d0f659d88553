/*
 * Holds readFlag, loadSize and lastId as strings and adds them to the base request JSON in toJson,
 * so the setters must be called before toJson for the values to be sent.
 */
package com.belvilor.ability.protocol.message.home.query;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 家的消息列表获取请求 */
public class MessageHomeGetListRequest extends BaseRequest {

    /** 已读标识 */
    private String readFlag;

    /** 消息个数 */
    private String loadSize;

    /** 最后id */
    private String lastId;

    /** 家的消息列表获取请求 */
    public MessageHomeGetListRequest(String command) {
        super(command);
    }

    /** 转换成json */
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // put with a null value stores nothing, so a field left unset is absent from the JSON
        // rather than sent as null; loadSize goes out as a string, for example "20", not as a
        // number.
        try {

            // 已读标识
            json.put("readFlag", readFlag);

            // 消息个数
            json.put("loadSize", loadSize);

            // 最后id
            json.put("lastId", lastId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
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
