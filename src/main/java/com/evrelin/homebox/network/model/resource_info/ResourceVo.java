/*
 * Only the exact text "2" counts as video; null or any other type gives false.
 */
package com.evrelin.homebox.network.model.resource_info;

/**
 * Basic information of one resource; resType "2" is a video, "0" a picture.
 */
public class ResourceVo {

    private String resType;

    public boolean isVideo() {
        return "2".equals(resType);
    }
}
