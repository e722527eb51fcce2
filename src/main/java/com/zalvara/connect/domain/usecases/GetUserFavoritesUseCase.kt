/*
 * Gets the user favorites from the injected IFavoritesRepository and returns its
 * State<UserFavorites> unchanged, adding no logic of its own.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.favorites.user_fav.UserFavorites
import com.zalvara.connect.domain.repository.IFavoritesRepository

class GetUserFavoritesUseCase(private val favoritesRepository: IFavoritesRepository) {
  suspend operator fun invoke(): State<UserFavorites> {
    return favoritesRepository.getUserFavourites()
  }
}
