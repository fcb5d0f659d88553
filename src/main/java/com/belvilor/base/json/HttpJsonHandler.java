/*
 * Turns one request into one typed callback. post hands the request to the configured ParseHandler
 * to send. The answer is parsed into a fresh instance of T, or replaced by a local error code.
 * deliver then translates the code through the ErrorManager and reports failures. Last, it posts
 * the response to the main thread, unless stop() was called first.
 */
package com.belvilor.base.json;

import android.os.Handler;
import android.os.Looper;

import com.belvilor.app.utils.LogN;

import org.json.JSONObject;

/**
 * Posts one request through the parse handler and hands the parsed response of type T to its
 * callback on the main thread. A request that got no answer, or an answer that is no JSON, gives a
 * response with code NETWORK_ERROR or PARSE_ERROR.
 */
public class HttpJsonHandler<T extends BaseResponse> {

    /**
     * Local codes chosen to sit apart from server codes; they go through transErrorCode and
     * showError like any server code.
     */
    public static final int NETWORK_ERROR = 100003;

    public static final int PARSE_ERROR = 100005;

    /**
     * Shared handler on the main looper, so every callback runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Class<T> responseClass;

    /**
     * Volatile because stop() is called from the caller's thread while the posted runnable reads
     * it on the main thread.
     */
    private volatile boolean stopped;

    public HttpJsonHandler(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    public void post(BaseRequest request, final ResponseCallback<T> callback) {
        final JsonService service = JsonService.getInstance();
        service.getParseHandler().exePost(new JsonHttpResponse() {
            @Override
            public void onResponse(int httpCode, String body) {
                T response = newResponse();
                try {
                    // The HTTP status is not checked here: a 500 with a JSON body is parsed like a
                    // 200, and only a body that fails to parse becomes PARSE_ERROR.
                    service.getParseHandler().parseResponse(response, new JSONObject(body));
                } catch (Exception e) {
                    LogN.e("HTTP " + httpCode + ", body is no JSON: " + body);
                    response.setRet(PARSE_ERROR);
                }
                deliver(response, callback);
            }

            @Override
            public void onFailure(Exception e) {
                LogN.x(e);
                T response = newResponse();
                response.setRet(NETWORK_ERROR);
                // String.valueOf turns a null message into the text "null" rather than leaving
                // retMsg null.
                response.setRetMsg(String.valueOf(e.getMessage()));
                deliver(response, callback);
            }
        }, request);
    }

    /**
     * Only suppresses the callback. The request still completes, and errors are still shown and
     * handled.
     */
    public void stop() {
        stopped = true;
    }

    private T newResponse() {
        try {
            // T must have a public no-argument constructor; otherwise every answer ends in
            // IllegalStateException on the network thread.
            return responseClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void deliver(final T response, final ResponseCallback<T> callback) {
        ErrorManager errorManager = JsonService.getInstance().getErrorManager();
        // The code is translated before the non-zero test, so an ErrorManager that maps a code to
        // 0 makes it count as success.
        response.setRet(errorManager.transErrorCode(response.getRet()));
        if (response.getRet() != 0) {
            // showError and handleError run on the network thread, before the callback is posted.
            errorManager.showError(response);
            JsonService.getInstance().getParseHandler().handleError(response);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    callback.onResponse(response);
                }
            }
        });
    }

    public interface ResponseCallback<T> {
        void onResponse(T response);
    }

    public interface ParseHandler {
        int exePost(JsonHttpResponse httpResponse, BaseRequest request);

        void parseResponse(BaseResponse response, JSONObject jsonRsp);

        void handleError(BaseResponse response);
    }

    public interface ErrorManager {
        int transErrorCode(int retCode);

        void showError(BaseResponse response);
    }
}
