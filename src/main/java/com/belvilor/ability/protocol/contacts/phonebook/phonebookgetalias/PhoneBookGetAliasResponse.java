/*
 * Response for the alias lookup: parseFrom reads the alias key after BaseResponse parses its own
 * fields, and toJson writes it back under the same key.
 */
package com.belvilor.ability.protocol.contacts.phonebook.phonebookgetalias;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.BaseResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取联系人备注 响应
 */
public class PhoneBookGetAliasResponse extends BaseResponse {

    /** 备注 */
    private String alias;

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // putOpt skips a null alias, so a response that was never filled adds no alias key.
            json.putOpt("alias", getAlias());
        } catch (JSONException e) {
            LogN.x(e);
        }
        return json;
    }

    @Override
    public void parseFrom(JSONObject json) {
        super.parseFrom(json);
        setAlias(obtString(json, "alias"));
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
