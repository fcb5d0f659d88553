/*
 * Builds Retrofit service proxies. Each call creates a new OkHttpClient and Retrofit, so settings
 * are read fresh every time. The host and port come from system properties with built-in defaults,
 * and the stored phone and token go to the authenticator. Converters use Gson, and calls return
 * RxJava2 types. A proxy created earlier keeps the credentials it was built with.
 */
package com.evrelin.homebox.network;

import com.belvilor.ability.base.SharedPreManager;
import com.evrelin.homebox.base.MyApplication;
import com.evrelin.homebox.network.base.MyHttpAuthenticator;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    public static <T> T getHttpService(Class<T> clazz) {
        final Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(getBaseUrl(System.getProperty("homebox.api.host", "api.service.example"), Integer.parseInt(System.getProperty("homebox.api.port", "10002"))))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(clazz);
    }


    private static String getBaseUrl(String url, int port) {
        StringBuilder builder = new StringBuilder();
        if (10002 == port) {
            builder.append("https://");
            builder.append(url);
            builder.append(":");
            builder.append(port);
            builder.append("/v1/");
        } else if (10000 == port) {
            builder.append("http://");
            builder.append(url);
            builder.append(":");
            builder.append(port);
            builder.append("/v1/");
        } else {
            builder.append("https://");
            builder.append(url);
            builder.append(":");
            builder.append(port);
            builder.append("/");
        }
        String str = builder.toString();
        if (!str.startsWith("http://") &&
                !str.startsWith("https://")) {
            str = "http://" + str;
        }
        return str;
    }


    private static OkHttpClient getOkHttpClient() {

        // Missing values default to empty strings. They are captured when the client is built, so
        // a token changed later only applies to services created after the change.
        SharedPreManager sp = SharedPreManager.getIntence(MyApplication.getAppContext());
        String userPhone = sp.getString("belvilor_sdk_user_phone", "");
        String userToken = sp.getString("belvilor_sdk_user_token", "");

        // OkHttp consults the authenticator when a response asks for authentication. The connect
        // timeout is 20 seconds, and a failed connection attempt may be retried.
        return new OkHttpClient.Builder()
                .authenticator(new MyHttpAuthenticator(userPhone, userToken))
                .connectTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

}
