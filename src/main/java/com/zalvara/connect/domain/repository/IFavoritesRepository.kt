/*
 * Declares the suspending favorites calls: reading genres, the favorites menu, a selection driven
 * by a FavSelectionRequest and the user's own favorites, plus one edit call. Apart from the
 * selection, the reads take no input. The edit call returns a generic ResponseModel, and every
 * result comes back wrapped in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.favorites.fav_selection.FavoritesSelection
import com.zalvara.connect.domain.models.favorites.genre.FavoritesGenre
import com.zalvara.connect.domain.models.favorites.menu.FavMenu
import com.zalvara.connect.domain.models.favorites.user_fav.UserFavorites
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequest
import com.zalvara.connect.domain.request.favorites.FavSelectionRequest

interface IFavoritesRepository {
    suspend fun getGenres(): State<FavoritesGenre>
    suspend fun getFavoritesSelection(request: FavSelectionRequest): State<FavoritesSelection>
    suspend fun getFavoritesMenu(): State<FavMenu>
    suspend fun getUserFavourites(): State<UserFavorites>
    suspend fun editFavorites(request: EditFavoritesRequest): State<ResponseModel>
}
