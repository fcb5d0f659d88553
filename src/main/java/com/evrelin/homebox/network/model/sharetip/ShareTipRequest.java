/*
 * Request body for a share tip event: the constructor fixes the event type, homeId is set
 * afterwards, and clientType is preset.
 */
package com.evrelin.homebox.network.model.sharetip;

public class ShareTipRequest {

    private String homeId;
    private ShareTipType enevtType;
    /**
     * Has a getter but no setter, so every request built from this class sends "0".
     */
    private String clientType = "0";

    /**
     * homeId is left null here; callers must call setHomeId before sending if the request needs
     * it.
     */
    public ShareTipRequest(ShareTipType type) {
        setEnevtType(type);
    }

    public String getClientType() {
        return clientType;
    }

    public ShareTipType getEnevtType() {
        return enevtType;
    }

    public void setEnevtType(ShareTipType enevtType) {
        this.enevtType = enevtType;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }
}
