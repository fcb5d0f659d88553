/*
 * Two constructors copy the same six fields from a family-list entry or a friend-list entry,
 * giving entries of both lists one shape. The values are copied exactly as received, nulls
 * included. Nothing changes them afterwards, since there are only getters.
 */
package com.evrelin.homebox.contact.data;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFamilyListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFriendListResBean;

/**
 * A relative or friend offered when adding members to a family. homeType "0" means already in
 * the family; status "1" waits for an answer, "4" was agreed.
 */
public class AddFamilyFriendBean {

    private String userId;
    private String userName;
    private String avatar;
    private String mobile;
    private String homeType;
    private String status;

    /**
     * The bean must be non-null; its getters are called with no check.
     */
    public AddFamilyFriendBean(GetHomeContactFamilyListResBean bean) {
        userId = bean.getUserId();
        userName = bean.getUserName();
        avatar = bean.getAvatar();
        mobile = bean.getMobile();
        homeType = bean.getHomeType();
        status = bean.getStatus();
    }

    /**
     * This copies the same six fields as the family constructor, so a field added to one should be
     * added to both.
     */
    public AddFamilyFriendBean(GetHomeContactFriendListResBean bean) {
        userId = bean.getUserId();
        userName = bean.getUserName();
        avatar = bean.getAvatar();
        mobile = bean.getMobile();
        homeType = bean.getHomeType();
        status = bean.getStatus();
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHomeType() {
        return homeType;
    }

    public String getStatus() {
        return status;
    }
}
