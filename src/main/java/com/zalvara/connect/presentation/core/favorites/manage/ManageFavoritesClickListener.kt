/*
 * On click, compares the view model's edited favorites with its saved ones by name and genre, and
 * sends one save request with the additions followed by the removals. If more than one distinct
 * favorite remains, it navigates to the move-to-another-list dialog. Otherwise it passes the
 * distinct favorites to the fragment's brazeManager and runs the click routine.
 */
package com.zalvara.connect.presentation.core.favorites.manage

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequest
import com.zalvara.connect.domain.request.favorites.EditFavoritesRequestItem
import com.zalvara.connect.R
import kotlinx.coroutines.launch
import navigation.util.navigateToAction

class ManageFavoritesClickListener(val fragment: ManageFavoritesFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val favoritesViewModel = fragment.viewModel
        val operations = ArrayList<EditFavoritesRequestItem>()

        // Favorites only in the edited list, matched by name and genre
        val addedItems = favoritesViewModel.editedFavorites.filter { edited ->
            favoritesViewModel.savedFavorites.none { saved ->
                saved.name == edited.name && saved.genre == edited.genre
            }
        }.map {
            // Additions carry 3 as the first argument and removals carry 1. The second argument is
            // 1 only when isTeam is true, so null counts as 0. For example, saved A/soccer and
            // edited A/soccer plus B/tennis yield one addition, for B.
            EditFavoritesRequestItem(
                3, if (it.isTeam == true) 1 else 0, it.code, it.name, it.id, it.genre, it.logo, 0
            )
        }

        // Favorites only in the saved list, matched by name and genre
        val removedItems = favoritesViewModel.savedFavorites.filter { saved ->
            favoritesViewModel.editedFavorites.none { edited ->
                edited.name == saved.name && edited.genre == saved.genre
            }
        }.map {
            EditFavoritesRequestItem(
                1, if (it.isTeam == true) 1 else 0, it.code, it.name, it.id, it.genre, it.logo, 0
            )
        }

        operations.addAll(addedItems)
        operations.addAll(removedItems)
        // An unchanged list still sends a request, with no operations.
        fragment.viewModel.saveFavorites(EditFavoritesRequest(operations))

        // The count comes from getFavoritesList after saveFavorites has been called. With two or
        // more distinct favorites, only the dialog opens.
        if (fragment.viewModel.distinctFavorites(fragment.viewModel.getFavoritesList()).size > 1) {
            fragment.findNavController().navigateToAction(
                R.id.action_sportsFragment_to_moveToAnotherListDialogFragment
            )
        } else {
            val distinctFavorites = fragment.viewModel.distinctFavorites(
                fragment.viewModel.getFavoritesList()
            )
            fragment.brazeManager.updateFavourites(distinctFavorites.toMostFavUi())

            // The routine runs in the fragment's lifecycle scope, so it is cancelled if that
            // lifecycle is destroyed.
            fragment.lifecycleScope.launch {
                ManageFavoritesClickRoutine(fragment).invoke()
            }
        }
    }
}
