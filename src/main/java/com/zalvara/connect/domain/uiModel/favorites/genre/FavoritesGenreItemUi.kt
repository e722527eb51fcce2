/*
 * Holds one favorites genre's display data; every field is optional and defaults to null.
 */
package com.zalvara.connect.domain.uiModel.favorites.genre

import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi

/**
 * Only userFavorites is var, so its list can be replaced after the item is built.
 */
data class FavoritesGenreItemUi(
    val contentCategoryCd: String? = null,
    val description: String? = null,
    val height: Int? = null,
    val imagePath: String? = null,
    val name: String? = null,
    val sortOrder: Int? = null,
    val urlSlug: String? = null,
    val width: Int? = null,
    var userFavorites: List<FavCompetitionAndTeamUi>? = null
)
