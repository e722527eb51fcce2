/*
 * Fetches the favorites menu from the favorites repository; invoke takes no arguments.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IFavoritesRepository

class GetFavMenuUseCase(private val favoritesRepository: IFavoritesRepository) {
    suspend operator fun invoke() = favoritesRepository.getFavoritesMenu()
}
