/*
 * Retrofit interface with generic GET and POST calls on any api/ endpoint, plus fixed sportbilly
 * statistics routes. Every call suspends and returns the raw Response<ResponseBody>, so non-2xx
 * statuses come back as values rather than exceptions, and callers parse or map the body
 * themselves.
 */
package app.network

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

interface ApiService {

    /**
     * Unlike the POST routes, which set encoded = true and insert the name verbatim, this path is
     * percent-encoded, so a slash in the name becomes %2F instead of a separator.
     */
    @GET(value = "api/{endPointName}")
    suspend fun getEndpoint(
        @Path("endPointName") endPointName: String?,
        @HeaderMap headerMap: Map<String, String>?
    ): Response<ResponseBody>

    /**
     * Each part is sent under its quoted name, and Retrofit leaves out any part whose RequestBody
     * is null.
     */
    @Multipart
    @POST(value = "api/{endPointName}")
    suspend fun postEndpointForm(
        @Path( "endPointName", encoded = true) endPointName: String?,
        @HeaderMap headerMap: Map<String, String>,
        @Part("receiptData") receiptData: RequestBody?,
        @Part("price") price: RequestBody?,
        @Part("googleProdID") googleProdID: RequestBody?,
        @Part("customerOrderID") customerOrderID: RequestBody?,
        @Part("parentCatalogCode") parentCatalogCode: RequestBody?,
        @Part("paymentMethodSpecId") paymentMethodSpecId: RequestBody?
    ): Response<ResponseBody>

    /**
     * The body is serialized by the converter the Retrofit instance holds, such as the Gson
     * factory installed by RetrofitServiceUpdater.
     */
    @POST("api/{endPointName}")
    suspend fun postEndpointJson(
        @Path("endPointName",encoded = true) endPointName : String?,
        @HeaderMap headerMap: Map<String, String>,
        @Body body: Any?
    ): Response<ResponseBody>

    /**
     * A ready-made RequestBody passes through Retrofit's built-in converter unchanged, skipping
     * Gson.
     */
    @POST("api/{endPointName}")
    suspend fun postEndpointBody(
        @Path("endPointName",encoded = true) endPointName : String?,
        @HeaderMap headerMap: Map<String, String>,
        @Body body: RequestBody?
    ): Response<ResponseBody>
    @GET("api/sportbilly/stat/head2head/matchid/{matchId}/hometeam/{homeTeam}/awayteam/{awayTeam}")
    suspend fun getHead2Head(
        @Path(value = "matchId") matchId: Long?,
        @Path(value = "homeTeam") homeTeam: Long?,
        @Path(value = "awayTeam") awayTeam: Long?
    ): Response<ResponseBody>
    @GET("api/sportbilly/standings/head2head/{matchId}")
    suspend fun getStandingsHead2Head(@Path(value = "matchId") matchId: Long?): Response<ResponseBody>
    /**
     * The Kotlin names homeTeamId and awayTeamId fill the team1 and team2 segments respectively.
     */
    @GET("api/sportbilly/head2head/{team1}/between/{team2}")
    suspend fun getHead2HeadBetween(
        @Path(value = "team1") homeTeamId: Long?,
        @Path(value = "team2") awayTeamId: Long?
    ): Response<ResponseBody>
    @GET("api/sportbilly/match/{matchId}")
    suspend fun getMatch(@Path(value = "matchId") matchId: Long?): Response<ResponseBody>
    @GET("api/sportbilly/match/events/{matchId}")
    suspend fun getMatchEvents(@Path(value = "matchId") matchId: Long?): Response<ResponseBody>
}
