/*
 * Plain holder of four strings, each null until its setter is called. Being Serializable, it can
 * be passed as a serialized extra in an Intent or Bundle. Its fields are all Strings, which are
 * Serializable too.
 */
package com.evrelin.homebox.contact.data;

import java.io.Serializable;

/**
 * What the privacy settings screen gets of the user it sets: id, name, remark and relationship.
 */
public class InfoSettingBean implements Serializable {

    private String userId;
    private String name;
    private String remarkName;
    private String relationship;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
