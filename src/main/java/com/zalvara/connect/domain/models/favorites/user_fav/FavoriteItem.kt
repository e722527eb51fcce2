/*
 * Carries FavoriteMenuItem's fields minus Id, each nullable and null by default, so equality
 * compares only these eight values.
 */
package com.zalvara.connect.domain.models.favorites.user_fav

data class FavoriteItem(
    val ActionType: Int? = null,
    val CategoryCd: String? = null,
    val LogoPath: String? = null,
    val Name: String? = null,
    val SortOrder: Int? = null,
    val Type: Int? = null,
    val UrlSlug: String? = null,
    val Value: String? = null
)
