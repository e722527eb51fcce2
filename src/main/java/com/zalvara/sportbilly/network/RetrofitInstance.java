/*
 * Keeps a single shared holder whose OkHttp client is fetched once, on the first getRetrofitClient
 * call. createRetrofitClient builds a fresh Retrofit with the fixed base URL and a Gson converter
 * each time it is called, but every one of them shares that client, including its auth and cookie
 * handling.
 */
package com.zalvara.sportbilly.network;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInstance {

    public static final String BASEURL = "https://statsapi.example";
    private static RetrofitInstance retrofitInstance;
    private static Retrofit retrofit;
    private static OkHttpClient client;

    public static RetrofitInstance getRetrofitClient(final Context context) {
        if (retrofitInstance == null) {
            retrofitInstance = new RetrofitInstance();
            client = HttpClient.getSafeHttpClient(context);
        }
        return retrofitInstance;
    }

    /**
     * The Retrofit instance is rebuilt on every call and overwrites the static field;
     * getRetrofitClient must have run first, or client is null.
     */
    public Retrofit createRetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASEURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        return retrofit;
    }


}
