/*
 * Answers an HTTP digest challenge for OkHttp. On the first challenge it reads nonce and opaque
 * from the WWW-Authenticate header, then resends the same request with an Authorization header
 * built by MyHttpDisgest from the stored user name and password.
 */
package com.evrelin.homebox.network.base;

import com.belvilor.base.http.HttpDigest;
import com.belvilor.base.utils.StringUtil;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class MyHttpAuthenticator implements Authenticator{

    /** Digest              */
    private final HttpDigest mHttpDigest            = new MyHttpDisgest(MyHttpDisgest.Type.USER);




    private final String mUserName;

    private final String mPassword;


    public MyHttpAuthenticator(String userName, String password) {
        mUserName = userName;
        mPassword = password;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        Request resultRequest = null;
        if (null != response) {
            // A non-null priorResponse means this request was already retried with credentials, so
            // returning null makes OkHttp stop instead of looping on a rejected digest.
            if (null == response.priorResponse()) {
                String WWWAuthenticateStr = response.header("WWW-Authenticate");
                String nonce = StringUtil.getValueFromHeader(WWWAuthenticateStr, "nonce=");
                String opaque = StringUtil.getValueFromHeader(WWWAuthenticateStr, "opaque=");
                Request priorRequest = response.request();
                if (null == priorRequest) {
                    return null;
                }
                // The full URL string, not just its path, is signed as the digest uri.
                String url = priorRequest.url().toString();
                resultRequest = priorRequest.newBuilder().header("Authorization",
                        buildDigest(nonce, opaque, url)).build();
            }
        }

        return resultRequest;
    }

    private String buildDigest(String nonce, String opaque, String uri) {

        return mHttpDigest == null ? "" : mHttpDigest.buildDigest(
                mUserName, mPassword, nonce, opaque, uri);
    }
}
