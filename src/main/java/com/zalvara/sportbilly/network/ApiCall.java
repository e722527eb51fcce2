/*
 * Runs a GET to any URL through the shared Retrofit client and hands the result to a listener.
 * Retrofit parses the body into a generic response object. That object is written back to JSON
 * with Gson and read again as the class the caller asked for, so one endpoint method can serve
 * many models.
 */
package com.zalvara.sportbilly.network;

import android.content.Context;
import android.util.Log;

import com.zalvara.sportbilly.listener.SportBillyResponseListener;
import com.zalvara.sportbilly.model.BaseResponseObject;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCall {
    static final String TAG = "ApiCall";
    public SportBillyResponseListener mListener;
    public Context mContext;
    private RetrofitInstance retrofitInstance;

    public ApiCall(SportBillyResponseListener callback, Context context) {
        mListener = callback;
        mContext = context;

        retrofitInstance = RetrofitInstance.getRetrofitClient(context);
    }

    /**
     * Asynchronous: the method returns at once and the result comes later through mListener,
     * either onSuccessMethod or onError. A relative url is resolved against the base URL, and an
     * absolute one replaces it.
     */
    public void getData(final Class requestedModel, String url) {

        Call<BaseResponseObject> call = retrofitInstance.createRetrofitClient()
                .create(ApiInterface.class).getData(url);

        call.enqueue(new Callback<BaseResponseObject>() {
            @Override
            public void onResponse(Call<BaseResponseObject> call,
                                   Response<BaseResponseObject> response) {
                // Non-2xx codes such as 401 or 500 land here with the HTTP status message rather
                // than in onFailure.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "HttpCode: " + response.code());
                    mListener.onError(response.message());
                } else {
                    // The round trip through JSON converts the generic body into requestedModel; a
                    // null body serializes to "null", which Gson reads back as null.
                    String strResponse = new Gson().toJson(response.body());
                    Object capsule = new Gson().fromJson(strResponse, requestedModel);
                    mListener.onSuccessMethod(capsule);
                }
            }

            @Override
            public void onFailure(Call<BaseResponseObject> call, Throwable t) {
                // Reached on network errors, timeouts or conversion failures, with the throwable's
                // message passed to the listener.
                Log.e(TAG, "onFailure: "+ t.getMessage());
                mListener.onError(t.getMessage());

            }
        });

    }
}
