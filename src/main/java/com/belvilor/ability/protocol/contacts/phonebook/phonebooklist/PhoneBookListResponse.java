/*
 * Carries the phone-book lookup reply as two lists of PhoneBookListResBean: one for address-book
 * contacts and one for numbers with no registered user. Each list is parsed from a string value
 * under its own key. toJson writes each list back with JsonBean.getJSONStringFrom.
 */
package com.belvilor.ability.protocol.contacts.phonebook.phonebooklist;

import com.belvilor.base.bean.json.JsonBean;
import com.belvilor.base.json.BaseResponse;
import com.belvilor.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBookListResponse extends BaseResponse {

    // 手机通讯录联系人列表
    private List<PhoneBookListResBean> phoneBookList;

    // 本地通讯录中未注册的用户
    private List<PhoneBookListResBean> unregisteredList;

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            // These use getJSONStringFrom rather than getJSONArrayFrom. With no emptiness check,
            // both keys are attempted even when the lists are empty.
            jsonObject.putOpt("phoneBookList",
                              JsonBean.getJSONStringFrom(getPhoneBookList()));

            jsonObject.putOpt("unregisteredList",
                              JsonBean.getJSONStringFrom(getUnregisteredList()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void parseFrom(JSONObject jsonObject) {
        super.parseFrom(jsonObject);

        String str;

        str = obtString(jsonObject, "phoneBookList");
        // Each list is replaced only when its value is non-empty. A missing key leaves that list
        // unchanged, and the two lists are handled independently.
        if (!StringUtil.isEmpty(str)) {
            this.setPhoneBookList(
                    JsonBean.parseJsonList(PhoneBookListResBean.class, str));
        }

        str = obtString(jsonObject, "unregisteredList");
        if (!StringUtil.isEmpty(str)) {
            this.setUnregisteredList(
                    JsonBean.parseJsonList(PhoneBookListResBean.class, str));
        }
    }

    public List<PhoneBookListResBean> getPhoneBookList() {
        // Both getters return a fresh empty list when unset, so toJson and callers can iterate
        // without null checks, though additions to that list are not kept.
        return null == phoneBookList ? new ArrayList<>() : phoneBookList;
    }

    public void setPhoneBookList(List<PhoneBookListResBean> phoneBookList) {
        this.phoneBookList = phoneBookList;
    }

    public List<PhoneBookListResBean> getUnregisteredList() {
        return null == unregisteredList ? new ArrayList<>() : unregisteredList;
    }

    public void setUnregisteredList(List<PhoneBookListResBean> unregisteredList) {
        this.unregisteredList = unregisteredList;
    }
}
