/*
 * Declares the Retrofit endpoints: a form-encoded token POST, match and match-event lookups by id,
 * and a GET to any URL.
 */
package com.zalvara.sportbilly.network;

import com.zalvara.sportbilly.model.BaseResponseObject;
import com.zalvara.sportbilly.model.Token;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiInterface<T> {

    /**
     * Sends grant_type, username and password as form fields to a full URL passed at call time.
     */
    @FormUrlEncoded
    @POST
    Call<Token> getToken(@Url String url, @Field("grant_type") String grant_type,
                         @Field("username") String email, @Field("password") String password);

    /**
     * encoded = true inserts the id into the path without further URL encoding.
     */
    @GET("api/match/{matchId}")
    Call<BaseResponseObject> getMatch(@Path(value = "matchId", encoded = true) long matchId);

    @GET("api/match/events/{matchId}")
    Call<BaseResponseObject> getEvents(@Path(value = "matchId", encoded = true) long matchId);

    @GET
    Call<BaseResponseObject> getData(@Url String url);

}
