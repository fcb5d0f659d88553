/*
 * A plain mutable holder filled through setters. Its ints start at 0 and value at null until set,
 * and nothing here checks or derives any value.
 */
package com.evrelin.homebox.contact.data;

/**
 * A fixed row of a list (title, search, new requests, invite, empty state): its kind, text, icon
 * and the count shown beside it.
 */
public class OtherViewBean {

    private int viewType;
    private int type;
    private String value;
    private int res;
    /**
     * This stays 0 until setCount is called.
     */
    private int count;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
