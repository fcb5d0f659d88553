/*
 * Plain serializable holder for a push event, filled through setters and sent whole inside the app
 * broadcast.
 */
package com.norvevel.push.model;

import java.io.Serializable;

/**
 * One push event in a form common to every push service: title, content, the extras as a JSON
 * object string, the service it came through and the service's own message.
 */
public class ReceiverInfo implements Serializable {
    private String title;
    private String content;
    /**
     * A JSON object string as the push side wrote it; nothing here parses it.
     */
    private String extra;
    /**
     * Null until set; the dispatcher logs it as text either way.
     */
    private PushTargetEnum pushTarget;
    private Serializable rawData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public PushTargetEnum getPushTarget() {
        return pushTarget;
    }

    public void setPushTarget(PushTargetEnum pushTarget) {
        this.pushTarget = pushTarget;
    }

    /**
     * Has no getter; the value is kept only so it travels with the object when serialized.
     */
    public void setRawData(Serializable rawData) {
        this.rawData = rawData;
    }
}
