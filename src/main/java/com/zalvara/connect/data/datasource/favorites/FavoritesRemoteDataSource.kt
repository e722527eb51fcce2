package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequest
import com.zalvara.connect.domain.request.favorites.FavSelectionRequest
import com.zalvara.connect.extensions.toFavoritesJson
import com.zalvara.connect.frameworks.network.remote.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every call here is a POST, reads included; reads that take no parameters still send an
 * EmptyRequest body.
 */
class FavoritesRemoteDataSource(private val apiClient: ApiClient) {

    suspend fun getFavoritesMenu(): State = apiClient.doPostRequest<List<FavoritesListResponse>>(
        endpoint = "personalization/favourites",
        body = EmptyRequest()
    )

    /**
     * This is the only read that sends caller-supplied parameters.
     */
    suspend fun getFavoritesSelection(favoritesSelection: FavSelectionRequest): State = apiClient.doPostRequest<List<FavoritesItemResponse>>(
        endpoint = "personalization/favourite-selection",
        body = favoritesSelection
    )

    suspend fun getGenres(): State = apiClient.doPostRequest<List<GenresResponse>>(
        endpoint = "personalization/genres",
        body = EmptyRequest()
    )

    suspend fun getUserFavorites(): State = apiClient.doPostRequest<List<UserFavoritesResponse>>(
        endpoint = "personalization/get-favourites",
        body = EmptyRequest()
    )

    suspend fun editFavourites(favoritesRequest: EditFavoritesRequest): State {
        // The favourites list is sent as a raw JSON body
        val favoritesBody = favoritesRequest.favorites.toFavoritesJson().toRequestBody("application/json".toMediaType())
        // Unlike the other calls, the body here is an already built RequestBody, so it goes
        // through doPostRequestWithEditFavorites, typed to a Boolean result.
        return apiClient.doPostRequestWithEditFavorites<Boolean>(
            endpoint = "personalization/edit-favourites",
            body = favoritesBody
        )
    }


}
