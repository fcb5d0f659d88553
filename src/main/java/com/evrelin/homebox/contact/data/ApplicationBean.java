/*
 * Wraps one application entry set through setBean and forwards every getter to it without copying.
 * Later changes to the wrapped object therefore show through. setBean must be called before any
 * getter, which otherwise throws NullPointerException because bean is still null.
 */
package com.evrelin.homebox.contact.data;

import com.belvilor.ability.protocol.contacts.newfriend.newfriendgetapplicationlist.NewfriendGetApplicationListResBean;

/**
 * A friend or family application as the new-request lists show it.
 */
public class ApplicationBean {

    /**
     * This is null until setBean is called; every getter below reads from it directly.
     */
    private NewfriendGetApplicationListResBean bean;

    public void setBean(NewfriendGetApplicationListResBean bean) {
        this.bean = bean;
    }

    public String getInviteId() {
        return bean.getInviteId();
    }

    public String getInviteType() {
        return bean.getInviteType();
    }

    public String getStatus() {
        return bean.getStatus();
    }

    public String getUserId() {
        return bean.getUserId();
    }

    public String getUserName() {
        return bean.getUserName();
    }

    public String getAvatar() {
        return bean.getAvatar();
    }

    public String getHomeName() {
        return bean.getHomeName();
    }

    public String getInviteDesc() {
        return bean.getInviteDesc();
    }

    public String getCreateTime() {
        return bean.getCreateTime();
    }

    public String getpUserId() {
        return bean.getpUserId();
    }

    public String getpUserName() {
        return bean.getpUserName();
    }
}
