/*
 * Wraps one phone book entry set through setBean, and every getter forwards to it. Mobile and
 * mobile name come from its nested mobile info, and getTarget picks the text used for indexing.
 * setBean must be called before any getter.
 */
package com.evrelin.homebox.contact.data;

import com.belvilor.ability.protocol.contacts.phonebook.phonebooklist.PhoneBookListResBean;
import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.contact.view.indexbar.bean.BaseIndexBean;

/**
 * A phone book entry as the server matched it, indexed by the name it has in the phone book
 * (or the user's name when the phone book gives none).
 */
public class HomeBoxContactBean extends BaseIndexBean {

    private PhoneBookListResBean bean;

    public void setBean(PhoneBookListResBean bean) {
        this.bean = bean;
    }

    @Override
    public String getTarget() {
        String name = getMobileName();
        // Example: when the entry has no mobile info, getMobileName returns null and the row is
        // indexed by getUserName instead.
        return StringUtil.isEmpty(name) ? getUserName() : name;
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

    public String getMobile() {
        // When the mobile info is missing, both mobile and mobile name give null rather than
        // throwing.
        return bean.getMobileInfo() == null ? null : bean.getMobileInfo().getMobile();
    }

    public String getMobileName() {
        return bean.getMobileInfo() == null ? null : bean.getMobileInfo().getMobileName();
    }

    public String getStatus() {
        return bean.getStatus();
    }

    public String getFriendType() {
        return bean.getFriendType();
    }

    public String getHomeType() {
        return bean.getHomeType();
    }
}
