/*
 * Subclasses supply getTarget. setBaseIndexTag stores the tag and returns this for chaining, and
 * getSuspensionTag returns that stored value unchanged, which is null until a tag is set.
 */
package com.evrelin.homebox.contact.view.indexbar.bean;

/**
 * A row that the IndexBar sorts and indexes: its tag is the first letter of the pinyin of
 * getTarget() ("#" for anything else), unless a tag was set beforehand (for example "home").
 */
public abstract class BaseIndexBean {

    private String baseIndexTag;

    /** The text whose pinyin orders the row. */
    public abstract String getTarget();

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
