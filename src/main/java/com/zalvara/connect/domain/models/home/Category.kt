/*
 * Immutable value for a home category holding CategoryItem and FavoriteMenuItem lists plus size,
 * link and countdown fields kept as strings.
 */
package com.zalvara.connect.domain.models.home

import com.zalvara.connect.domain.models.favorites.menu.FavoriteMenuItem

data class Category(
    val ButtonLabel: String? = null,
    val Height: String? = null,
    val Id: String? = null,
    val ImagePath: String? = null,
    val Items:  List<CategoryItem>? = null,
    val FavoriteItems:  List<FavoriteMenuItem>? = emptyList(),
    val URL: String? = null,
    val Width: String? = null,
    val CountdownDate: String? = null
) {
    /**
     * FavoriteItems alone defaults to an empty list, so an unset Category prints FavoriteItems=[]
     * while the other fields print null.
     */
    override fun toString(): String {
        return "Category(ButtonLabel=$ButtonLabel, Height=$Height, Id=$Id, ImagePath=$ImagePath, Items=$Items, FavoriteItems=$FavoriteItems, URL=$URL, Width=$Width, CountdownDate=$CountdownDate)"
    }
}
