/*
 * Base of every outgoing request: subclasses put their fields into toJson, which becomes the POST
 * body, while the message mark is appended to the server URL to choose the endpoint.
 */
package com.belvilor.base.json;

import com.belvilor.base.bean.json.JsonBean;

/**
 * A request to the API server: its message mark is the path it is posted to, its toJson the body.
 */
public class BaseRequest extends JsonBean {

    private final String msgMark;

    /**
     * The mark is kept as decimal text, so 1001 and "1001" make the same request path.
     */
    public BaseRequest(int msgMark) {
        this(String.valueOf(msgMark));
    }

    public BaseRequest(String msgMark) {
        this.msgMark = msgMark;
    }

    public String getMsgMark() {
        return msgMark;
    }
}
