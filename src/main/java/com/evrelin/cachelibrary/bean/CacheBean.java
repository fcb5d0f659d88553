/*
 * greenDAO entity of one cached download, mapped to table CACHE_BEAN by CacheBeanDao.
 */
package com.evrelin.cachelibrary.bean;

/**
 * One downloaded file: the URL it came from, the local path and when it was stored (epoch
 * milliseconds as text).
 */
public class CacheBean {

    /**
     * Null until the row is inserted; CacheBeanDao.updateKeyAfterInsert then sets it to the new
     * row id.
     */
    private Long id;

    private String url;

    private String path;

    private String createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
