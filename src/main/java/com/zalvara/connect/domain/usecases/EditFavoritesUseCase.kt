/*
 * Sends a favorites edit request to the favorites repository and returns its result unchanged
 * through invoke.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IFavoritesRepository
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequest

class EditFavoritesUseCase(private val favoritesRepository: IFavoritesRepository) {
    suspend operator fun invoke(request: EditFavoritesRequest) =
        favoritesRepository.editFavorites(request)
}
