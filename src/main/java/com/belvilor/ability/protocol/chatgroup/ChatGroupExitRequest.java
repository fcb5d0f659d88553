/*
 * Request to leave a group: BaseRequest receives the sid given to the constructor, and toJson adds
 * the groupId key. With no parseFrom override, the class writes groupId but never reads it back.
 */
package com.belvilor.ability.protocol.chatgroup;

import com.belvilor.base.json.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出群组请求
 *
 */
public class ChatGroupExitRequest extends BaseRequest {

    // 群组id
    private String groupId;

    public ChatGroupExitRequest(String sid) {
        super(sid);
    }

    @Override
    public JSONObject toJson() {
        JSONObject jobj = super.toJson();

        try {
            jobj.putOpt("groupId", getGroupId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
