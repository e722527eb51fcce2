/*
 * Declares the Retrofit endpoints as suspend calls that return a raw Response<ResponseBody>, so
 * callers do their own status checks and parsing. The GET methods build sportbilly paths from Long
 * ids. The two POST methods take an endpoint name under api/ plus headers supplied by the caller.
 */
package com.zalvara.connect.frameworks.network.remote

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface RetrofitNetworkApi {


    /**
     * Path ids are nullable, but Retrofit throws IllegalArgumentException when a path value is
     * null as the request is built.
     */
    @GET("api/sportbilly/match/{matchId}")
    suspend fun getMatch(
        @Path("matchId") matchId: Long?,
    ): Response<ResponseBody>

    @GET("api/sportbilly/match/events/{matchId}")
    suspend fun getEvent(
        @Path("matchId") matchId: Long?,
    ): Response<ResponseBody>

    @GET("api/sportbilly/head2head/{team1}/between/{team2}")
    suspend fun getHead2Head(
        @Path("team1") team1: Long?,
        @Path("team2") team2: Long?,
    ): Response<ResponseBody>

    /**
     * All three ids go into one path. For example, match 10, home 3 and away 7 give
     * .../matchid/10/hometeam/3/awayteam/7.
     */
    @GET("api/sportbilly/stat/head2head/matchid/{matchId}/hometeam/{homeTeam}/awayteam/{awayTeam}")
    suspend fun getStatsHead2Head(
        @Path("matchId") matchId: Long?,
        @Path("homeTeam") homeTeam: Long?,
        @Path("awayTeam") awayTeam: Long?
    ): Response<ResponseBody>

    @GET("api/sportbilly/standings/head2head/{matchId}")
    suspend fun getStandingsHead2Head(
        @Path("matchId") matchId: Long?
    ): Response<ResponseBody>
    /**
     * encoded = true keeps slashes in endPointName, so "a/b" maps to api/a/b rather than to one
     * escaped segment. The body is serialized by the converter the Retrofit instance was built
     * with.
     */
    @POST("api/{endPointName}")
    suspend fun doPostRequest(
        @Path(value = "endPointName", encoded = true) endPointName: String?,
        @HeaderMap headers: Map<String, String>,
        @Body body: Any?
    ): Response<ResponseBody>

    /**
     * Sends a multipart form with six named parts, and Retrofit leaves out any part whose value is
     * null. The Kotlin names customOrderID and paymentMethodID differ from their part names.
     */
    @Multipart
    @POST("api/{endPointName}")
    suspend fun doPartialRequest(
        @Path(value = "endPointName", encoded = true) endPointName: String?,
        @HeaderMap headers: Map<String, String>,
        @Part("receiptData") receiptData: RequestBody?,
        @Part("price") price: RequestBody?,
        @Part("googleProdID") googleProdID: RequestBody?,
        @Part("customerOrderID") customOrderID: RequestBody?,
        @Part("parentCatalogCode") parentCatalogCode: RequestBody?,
        @Part("paymentMethodSpecId") paymentMethodID: RequestBody?,
    ): Response<ResponseBody>
}
