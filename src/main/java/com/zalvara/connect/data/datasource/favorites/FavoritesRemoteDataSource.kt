/*
 * Wraps the favourites personalization endpoints, turning each one into a suspend POST call
 * through the shared ApiClient that returns the parsed model inside a State. Four methods read
 * data, and they hand a request object straight to doPostRequest. editFavourites builds its own
 * JSON body and uses a separate client method. The class holds no state besides apiClient, so the
 * calls do not depend on one another or need a set order.
 */
package com.zalvara.connect.data.datasource.favorites

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.favorites.fav_selection.FavoritesSelection
import com.zalvara.connect.domain.models.favorites.genre.FavoritesGenre
import com.zalvara.connect.domain.models.favorites.menu.FavMenu
import com.zalvara.connect.domain.models.favorites.user_fav.UserFavorites
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequest
import com.zalvara.connect.domain.request.favorites.FavSelectionRequest
import com.zalvara.connect.extensions.toFavoritesJson
import com.zalvara.connect.frameworks.network.remote.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class FavoritesRemoteDataSource(private val apiClient: ApiClient) {

    /**
     * Reads that need no input still use POST and send an EmptyRequest as the body, and getGenres
     * and getUserFavorites follow the same pattern.
     */
    suspend fun getFavoritesMenu(): State<FavMenu> = apiClient.doPostRequest<FavMenu>(
        endpoint = "personalization/favourites",
        body = EmptyRequest()
    )

    /**
     * This is the only read that forwards caller input, and the FavSelectionRequest is passed to
     * ApiClient unchanged as the body.
     */
    suspend fun getFavoritesSelection(favoritesSelection: FavSelectionRequest): State<FavoritesSelection> = apiClient.doPostRequest<FavoritesSelection>(
        endpoint = "personalization/favourite-selection",
        body = favoritesSelection
    )

    suspend fun getGenres(): State<FavoritesGenre> = apiClient.doPostRequest<FavoritesGenre>(
        endpoint = "personalization/genres",
        body = EmptyRequest()
    )

    suspend fun getUserFavorites(): State<UserFavorites> = apiClient.doPostRequest<UserFavorites>(
        endpoint = "personalization/get-favourites",
        body = EmptyRequest()
    )

    /**
     * Only the Favorites property of the request is put into the body, so any other fields of
     * EditFavoritesRequest never reach the server.
     */
    suspend fun editFavourites(favoritesRequest: EditFavoritesRequest): State<ResponseModel> {
        // The favourites list is sent as a raw JSON body
        val favoritesBody = favoritesRequest.Favorites.toFavoritesJson().toRequestBody("application/json".toMediaType())
        // Unlike the other calls, the body here is an already built RequestBody, so it goes
        // through doPostRequestWithEditFavorites, typed to a ResponseModel result.
        return apiClient.doPostRequestWithEditFavorites<ResponseModel>(
            endpoint = "personalization/edit-favourites",
            body = favoritesBody
        )
    }


}
