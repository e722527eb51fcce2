/*
 * Fetches the favorite genres from the favorites repository, with no request argument.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IFavoritesRepository

class GetFavoritesGenreUseCase(private val favoritesRepository: IFavoritesRepository) {
    suspend operator fun invoke() = favoritesRepository.getGenres()
}
