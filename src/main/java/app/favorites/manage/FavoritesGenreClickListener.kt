/*
 * Handles a click on a genre entry by navigating from the manage-favorites screen to the favorites
 * club screen. It passes the item's category code under "genre" and its name under "header".
 */
package app.favorites.manage

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.favorites.genre.FavoritesGenreItemUi
import com.zalvara.connect.presentation.core.favorites.manage.FavoritesGenreView
import navigation.util.NavigationHelper

class FavoritesGenreClickListener(
    private val view: FavoritesGenreView,
    private val item: FavoritesGenreItemUi,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = item
        val view = view
        if (kind != 0) {
            val bundle = Bundle()
            bundle.putSerializable("genre", item.contentCategoryCd)
            bundle.putSerializable("header", item.name)
            // The nav controller is found from the stored genre view, not the clicked view v, so
            // that view must sit inside a navigation host's hierarchy when clicked.
            NavigationHelper.navigateToAction(
                navController = view.findNavController(),
                id = R.id.action_manageFavoritesFragment_to_favoritesClubFragment,
                bundle = bundle
            )
        } else {
            val bundle2 = Bundle()
            bundle2.putSerializable("genre", item.contentCategoryCd)
            bundle2.putSerializable("header", item.name)
            NavigationHelper.navigateToAction(
                navController = view.findNavController(),
                id = R.id.action_manageFavoritesFragment_to_favoritesClubFragment,
                bundle = bundle2
            )
        }
    }
}
