/*
 * Request body filled through setters before sending. A field never set stays null and, with
 * Gson's default, is left out of the JSON, so only the values given for a share type reach the
 * server.
 */
package com.evrelin.homebox.network.model.platget;

/**
 * Asks for the service page URLs for a share of the given type.
 */
public class MyPlatGetRequest {

    private String type;

    private String name;

    private String mobile;

    private String userId;

    private String homeId;

    private String snapUrl;

    private String sourceUrl;

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setSnapUrl(String snapUrl) {
        this.snapUrl = snapUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
