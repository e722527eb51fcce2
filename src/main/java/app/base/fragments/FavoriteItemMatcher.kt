/*
 * Tests whether a favorite item matches a fixed reference item by equal name and genre, and can be
 * passed anywhere a (FavCompetitionAndTeamUi) -> Boolean predicate is expected.
 */
package app.base.fragments

import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi

class FavoriteItemMatcher(
        val item: FavCompetitionAndTeamUi,
        val kind: Int
    ) : (FavCompetitionAndTeamUi) -> Boolean {
        override fun invoke(favoriteItem: FavCompetitionAndTeamUi): Boolean {
            // Every branch, else included, applies the same test, so kind never changes the
            // result; == on both fields treats two null names or genres as equal.
            return when (kind) {
                0 -> favoriteItem.name == item.name && favoriteItem.genre == item.genre
                1 -> favoriteItem.name == item.name && favoriteItem.genre == item.genre
                2 -> favoriteItem.name == item.name && favoriteItem.genre == item.genre
                3 -> favoriteItem.name == item.name && favoriteItem.genre == item.genre
                else -> favoriteItem.name == item.name && favoriteItem.genre == item.genre
            }
        }
    }
