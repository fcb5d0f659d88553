/*
 * Sends every API call as a JSON POST, each on a pooled background thread, and reports the status
 * and body text to a JsonHttpResponse. Configuration lives in fields guarded by the instance lock,
 * because init and updateConfig may run while requests read them. A request first goes out without
 * credentials. Only when it gets 401 with a WWW-Authenticate header is it sent a second time, with
 * the header built by the configured HttpDigest. A second 401 is passed on like any other answer.
 */
package com.belvilor.base.http;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.json.JsonHttpResponse;
import com.belvilor.base.utils.IOUtil;
import com.belvilor.base.utils.StringUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Posts JSON bodies to the API server on a background thread. A 401 with a digest challenge is
 * answered once with the configured user's digest.
 */
public class HttpService {

    /**
     * One instance for the whole process, so configuration set once applies to every request.
     */
    private static final HttpService INSTANCE = new HttpService();

    /**
     * Used as both the connect and the read timeout, so a request can wait up to about 30 seconds
     * in all before failing.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * A cached pool starts a thread per concurrent request and reuses idle ones, so requests never
     * wait behind each other.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private String httpUrl;
    private HostnameVerifier hostnameVerifier;
    private SSLSocketFactory sslSocketFactory;
    private HttpDigest httpDigest;
    private String userName;
    private String password;

    public static HttpService getInstance() {
        return INSTANCE;
    }

    /**
     * Clears every field before applying config, so unlike updateConfig, any value the config
     * leaves null ends up null here.
     */
    public synchronized void init(HttpConfig config) {
        httpUrl = null;
        hostnameVerifier = null;
        sslSocketFactory = null;
        httpDigest = null;
        userName = null;
        password = null;
        updateConfig(config);
    }

    public synchronized void updateConfig(HttpConfig config) {
        if (config.httpUrl != null) httpUrl = config.httpUrl;
        if (config.hostnameVerifier != null) hostnameVerifier = config.hostnameVerifier;
        if (config.sslSocketFactory != null) sslSocketFactory = config.sslSocketFactory;
        if (config.httpDigest != null) httpDigest = config.httpDigest;
        if (config.userName != null) userName = config.userName;
        if (config.password != null) password = config.password;
    }

    public synchronized boolean isAuthorized() {
        // True only when a digest builder, a non-empty user name and a non-empty password are all
        // set.
        return httpDigest != null && !StringUtil.isEmpty(userName) && !StringUtil.isEmpty(password);
    }

    /**
     * Posts body to the server's URL followed by msgMark; the answer goes to response.
     *
     * @return 0 once the request is queued
     */
    public int restHttp(final String msgMark, final JSONObject body, final JsonHttpResponse response) {
        final String url;
        // The URL is read once under the lock, so a config change during the request cannot change
        // the address between the first try and the retry.
        synchronized (this) {
            url = httpUrl + msgMark;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is encoded once and the same bytes are reused for the retry.
                    byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
                    HttpURLConnection conn = post(url, bytes, null);
                    String challenge = conn.getHeaderField("WWW-Authenticate");
                    // The status is checked only once, so a request is retried at most one time.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_UNAUTHORIZED && challenge != null) {
                        conn.disconnect();
                        // When no HttpDigest is set, authorization returns null and the retry goes
                        // out without an Authorization header.
                        conn = post(url, bytes, authorization(challenge, url));
                    }
                    int code = conn.getResponseCode();
                    // For status 400 and above the body is read from the error stream, so callers
                    // get the server's error text instead of an exception.
                    String text = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
                    conn.disconnect();
                    LogN.d("POST ", url, " -> ", code);
                    // Runs on the pool thread, so the receiver must move to the main thread itself
                    // if it needs to (HttpJsonHandler does).
                    response.onResponse(code, text);
                } catch (IOException e) {
                    response.onFailure(e);
                }
            }
        });
        // The result is always 0; success or failure is known only through response.
        return 0;
    }

    /**
     * Synchronized so the digest builder and credentials are read as one consistent set. For a
     * challenge such as Digest realm="r", nonce="n1", opaque="o1", this passes n1 and o1 on; a
     * missing one becomes null.
     */
    private synchronized String authorization(String challenge, String url) {
        String nonce = StringUtil.getValueFromHeader(challenge, "nonce=");
        String opaque = StringUtil.getValueFromHeader(challenge, "opaque=");
        return httpDigest == null ? null : httpDigest.buildDigest(userName, password, nonce, opaque, url);
    }

    private HttpURLConnection post(String url, byte[] bytes, String authorization) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The TLS settings apply only to https URLs, and each is applied only when configured, so
        // otherwise the platform defaults stay.
        if (conn instanceof HttpsURLConnection) {
            synchronized (this) {
                if (hostnameVerifier != null) ((HttpsURLConnection) conn).setHostnameVerifier(hostnameVerifier);
                if (sslSocketFactory != null) ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
            }
        }
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (authorization != null) {
            conn.setRequestProperty("Authorization", authorization);
        }
        // Opening the output stream starts the request, so every header must already be set above
        // this line. The stream is closed even when the write fails.
        OutputStream out = conn.getOutputStream();
        try {
            out.write(bytes);
        } finally {
            IOUtil.closeIO(out);
        }
        return conn;
    }

    /**
     * A null stream, which an error response without a body can give, reads as "". The whole body
     * is buffered and decoded as UTF-8 whatever charset the server named.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            IOUtil.closeIO(in);
        }
    }
}
