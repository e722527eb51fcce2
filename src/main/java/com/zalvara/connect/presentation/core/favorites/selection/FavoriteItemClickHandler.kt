/*
 * Handles a tap on a favorites list item by toggling it in the owning fragment's selected list and
 * then publishing the result. Mode 0 treats the owner as a CompetitionFavoritesFragment and any
 * other value treats it as a TeamFavoritesFragment, so a mismatched owner throws
 * ClassCastException. Each tap copies the view model's selectedFavorites, adds or removes the item
 * on that copy, writes it back through updateSelectedFavorites, and passes it to onItemSelected.
 * Once the list holds the resource-defined maximum, an add is refused with a dialog.
 */
package com.zalvara.connect.presentation.core.favorites.selection

import com.zalvara.connect.presentation.base.BaseViewModelFragment
import app.base.fragments.FavoriteItemMatcher
import app.base.fragments.SwitchSupplier
import app.favorites.selection.CompetitionFavoritesFragment
import app.favorites.selection.TeamFavoritesFragment
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.R

class FavoriteItemClickHandler(
    private val owner: BaseViewModelFragment<*,*>,
    private val mode: Int
) : (FavCompetitionAndTeamUi) -> Unit {

    override fun invoke(item: FavCompetitionAndTeamUi) {
        when (mode) {
            0 -> {
                val fragment = owner as CompetitionFavoritesFragment

                // Edits happen on a new mutable copy, so the stored list changes only when the
                // copy is handed back below.
                val state = fragment.viewModel.selectedFavorites
                val updatedList = state.toMutableList()

                // Toggle: an already selected item (same name and genre) is removed, otherwise it is added
                if (updatedList.isNotEmpty() && updatedList.any { it.name == item.name && it.genre == item.genre }) {
                    updatedList.removeAll(FavoriteItemMatcher(item, 2))
                } else {
                    // Example: with a limit of 5 and four items selected, the tapped item becomes
                    // the fifth; with five selected, the dialog appears instead.
                    if (updatedList.size >= fragment.getResources()
                            .getInteger(R.integer.max_count_of_favorites_of_non_subscribers)
                    ) {
                        val message = fragment.getString(R.string.maximum_favorites_text)
                        val title = fragment.getString(R.string.maximum_favorites_title)
                        val ok = fragment.getString(R.string.ok)

                        fragment.getDialogHelper().get().showSimpleDialog(
                            fragment.requireContext(),
                            message,
                            ok,
                            title,
                            positiveButtonAction = SwitchSupplier(1)
                        )
                        // Returning here skips both the view model update and the callback, so the
                        // selection stays unchanged.
                        return
                    }
                    // The item is stored as a copy flagged isSelected, so the passed item itself
                    // is not altered.
                    updatedList.add(item.copy(isSelected = true))
                }

                fragment.viewModel.updateSelectedFavorites(updatedList)
                // The callback runs only after the view model holds the new list, and it is
                // skipped when unset.
                fragment.onItemSelected?.invoke(updatedList)
            }

            else -> {
                // This branch does the same toggle as the mode 0 branch; only the matcher argument
                // and the dialog's button action differ.
                val fragment = owner as TeamFavoritesFragment
                val state = fragment.viewModel.selectedFavorites
                val updatedList = state.toMutableList()

                if (updatedList.isNotEmpty() && updatedList.any { it.name == item.name && it.genre == item.genre }) {
                    updatedList.removeAll(FavoriteItemMatcher(item, 3))
                } else {
                    if (updatedList.size >= fragment.getResources()
                            .getInteger(R.integer.max_count_of_favorites_of_non_subscribers)
                    ) {
                        val message = fragment.getString(R.string.maximum_favorites_text)
                        val title = fragment.getString(R.string.maximum_favorites_title)
                        val ok = fragment.getString(R.string.ok)

                        fragment.getDialogHelper().get().showSimpleDialog(
                            fragment.requireContext(),
                            message,
                            ok,
                            title,
                            positiveButtonAction = SwitchSupplier(2)
                        )
                        return
                    }
                    updatedList.add(item.copy(isSelected = true))
                }

                fragment.viewModel.updateSelectedFavorites(updatedList)
                fragment.onItemSelected?.invoke(updatedList)
            }
        }
    }
}
