/*
 * Share contents as Gson fills them: text, picture, link and one flag. Any string the server
 * leaves out is null, and videoResource is false when it is absent.
 */
package com.evrelin.homebox.network.model.sharetip;

import com.evrelin.homebox.network.base.ApiResponse;

/**
 * The texts, image and link of a share.
 */
public class ShareTipResponse extends ApiResponse {

    private String title;

    private String description;

    private String imageUrl;

    private String url;

    /**
     * True when the shared picture stands for a video.
     */
    private boolean videoResource;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideoResource() {
        return videoResource;
    }
}
