/*
 * Fetches the favorites selection by forwarding the selection request to the favorites repository;
 * the result type follows that repository method.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IFavoritesRepository
import com.zalvara.connect.domain.request.favorites.FavSelectionRequest

class GetFavoritesSelectionUseCase(private val favoritesRepository: IFavoritesRepository) {
    suspend operator fun invoke(request: FavSelectionRequest) =
        favoritesRepository.getFavoritesSelection(request)
}
