/*
 * Rows of the contact lists come from three paths. Header rows use the name constructor, while
 * family and friend rows are filled by chained setters that copy six fields from the server beans.
 * Because setters return this, a row can be built in one expression, such as new
 * ContactBean().setType(4).setContactFriendListResBean(b). getTarget returns userName, so rows are
 * indexed by user name, and header rows by the name given to the constructor.
 */
package com.evrelin.homebox.contact.data;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFamilyListResBean;
import com.belvilor.ability.protocol.contacts.homecontacts.gethomecontactlist.GetHomeContactFriendListResBean;
import com.evrelin.homebox.contact.view.indexbar.bean.BaseIndexBean;

/**
 * One row of the contact lists: a header (type 1, 2), a family (3) or a friend (4). top rows keep
 * the index tag they were given.
 */
public class ContactBean extends BaseIndexBean {

    /**
     * This stays 0 until setType is called, which is not one of the documented row types.
     */
    private int type;
    private boolean top;
    private String userId;
    private String userName;
    private String avatar;
    private String mobile;
    private String homeType;
    private String status;

    public ContactBean() {
    }

    public ContactBean(String userName) {
        this.userName = userName;
    }

    /**
     * All six fields are overwritten, nulls included, while type and top keep whatever was set
     * before.
     */
    public ContactBean setContactFamilyListResBean(GetHomeContactFamilyListResBean bean) {
        userId = bean.getUserId();
        userName = bean.getUserName();
        avatar = bean.getAvatar();
        mobile = bean.getMobile();
        homeType = bean.getHomeType();
        status = bean.getStatus();
        return this;
    }

    public ContactBean setContactFriendListResBean(GetHomeContactFriendListResBean bean) {
        userId = bean.getUserId();
        userName = bean.getUserName();
        avatar = bean.getAvatar();
        mobile = bean.getMobile();
        homeType = bean.getHomeType();
        status = bean.getStatus();
        return this;
    }

    @Override
    public String getTarget() {
        // This is null for a row built with the no-argument constructor when no bean is copied in.
        return userName;
    }

    public int getType() {
        return type;
    }

    public ContactBean setType(int type) {
        this.type = type;
        return this;
    }

    public boolean isTop() {
        return top;
    }

    public ContactBean setTop(boolean top) {
        this.top = top;
        return this;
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
