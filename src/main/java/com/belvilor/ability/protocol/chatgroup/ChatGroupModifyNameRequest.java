/*
 * Builds the body of a rename-group request: the BaseRequest output for the given action plus
 * groupId and groupName. Both values go through putOpt, so an unset id or name is simply absent
 * from the JSON. The class defines no parseFrom of its own.
 */
package com.belvilor.ability.protocol.chatgroup;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseRequest;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改群组名称 请求
 */
public class ChatGroupModifyNameRequest extends BaseRequest {

    /** 群组id */
    private String groupId;

    /** 群组名称 */
    private String groupName;

    /**
     * The action string chosen by the caller is handed straight to BaseRequest.
     */
    public ChatGroupModifyNameRequest(String action) {
        super(action);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.putOpt("groupId", getGroupId());
            json.putOpt("groupName", getGroupName());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
