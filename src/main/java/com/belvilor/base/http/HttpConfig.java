/*
 * Immutable set of connection settings that a Builder fills and HttpService.init or updateConfig
 * copies. Every Builder field starts as null, and null is what updateConfig reads as "keep the
 * current value". The fields are package-private so HttpService can read them without getters.
 */
package com.belvilor.base.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Where and as whom HttpService posts. A field left unset in an update keeps its value.
 */
public class HttpConfig {

    final String httpUrl;
    final HostnameVerifier hostnameVerifier;
    final SSLSocketFactory sslSocketFactory;
    final HttpDigest httpDigest;
    final String userName;
    final String password;

    /**
     * Copies the builder's values at the moment build() is called, so later setter calls on the
     * same builder do not change this config.
     */
    private HttpConfig(Builder builder) {
        httpUrl = builder.httpUrl;
        hostnameVerifier = builder.hostnameVerifier;
        sslSocketFactory = builder.sslSocketFactory;
        httpDigest = builder.httpDigest;
        userName = builder.userName;
        password = builder.password;
    }

    /**
     * Setters return the builder for chaining, and any field never set stays null.
     */
    public static class Builder {
        private String httpUrl;
        private HostnameVerifier hostnameVerifier;
        private SSLSocketFactory sslSocketFactory;
        private HttpDigest httpDigest;
        private String userName;
        private String password;

        public Builder httpUrl(String httpUrl) {
            this.httpUrl = httpUrl;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public Builder httpDigest(HttpDigest httpDigest) {
            this.httpDigest = httpDigest;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }
    }
}
