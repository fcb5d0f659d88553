/*
 * Entity holding JSON text under a numeric key, with a write timestamp.
 */
package com.evrelin.cachelibrary.bean;

/**
 * A JSON text stored under a numeric key, with the time it was written.
 */
public class JsonCache {

    /**
     * Boxed so a record can exist without a key.
     */
    private Long key;

    private String json;

    /**
     * Primitive, so it reads 0 until set.
     */
    private long timestamp;

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
