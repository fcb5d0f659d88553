/*
 * Adds a nullable selection flag to a home member record; it stays null until setSelect runs, so
 * unboxing it earlier throws NullPointerException.
 */
package com.evrelin.homebox.contact.data;

import com.belvilor.ability.protocol.contacts.homecontacts.gethomememberinfo.GetHomeMemberInfoResBean;

public class MemberInfo extends GetHomeMemberInfoResBean {

    private Boolean isSelect;

    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

}
