/*
 * Strategy that HttpService calls to answer a 401 digest challenge.
 */
package com.belvilor.base.http;

/**
 * Builds the Authorization header that answers a server's digest challenge.
 */
public interface HttpDigest {

    /**
     * nonce and opaque come from the challenge header and may be null when it lacks them, and uri
     * is the full request URL.
     */
    String buildDigest(String userName, String password, String nonce, String opaque, String uri);
}
