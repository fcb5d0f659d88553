/*
 * Callback that HttpService calls once per request, on its worker thread: either with the status
 * and body, or with the I/O error.
 */
package com.belvilor.base.json;

/**
 * Receives the outcome of one posted request: the HTTP status and body, or a failure with no answer.
 */
public interface JsonHttpResponse {

    void onResponse(int httpCode, String body);

    void onFailure(Exception e);
}
