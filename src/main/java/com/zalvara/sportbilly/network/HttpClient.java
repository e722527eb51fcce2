/*
 * Builds one shared OkHttp client with 30-second timeouts, WebView-backed cookies, a token-adding
 * interceptor and a token-refreshing authenticator. The dispatcher is capped at one request at a
 * time, so concurrent calls queue and run in order. The client is created on the first call only,
 * and later calls return that same instance.
 */
package com.zalvara.sportbilly.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class HttpClient {

    private static final String TAG = "HttpClient";

    private static OkHttpClient client;

    private static Context mContext;

    public static OkHttpClient getSafeHttpClient(Context context) {
        // Each call replaces the stored context, but only the context present on the first call
        // reaches the interceptor and the authenticator, because they are built just once.
        mContext = context;

        if (client == null) {

            final TokenInterceptor interceptor = new TokenInterceptor(mContext);
            final TokenAuthenticator tokenAuthenticator = new TokenAuthenticator(mContext);
            Dispatcher dispatcher = new Dispatcher();
            // With maxRequests at 1, the client runs asynchronous calls one at a time; a second
            // enqueued call waits until the first finishes.
            dispatcher.setMaxRequests(1);
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .cookieJar(new WebviewCookieHandler())
                    .addInterceptor(interceptor)
                    .authenticator(tokenAuthenticator)
                    .dispatcher(dispatcher)
                    .build();
        }
        return client;
    }

}
