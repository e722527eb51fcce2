/*
 * Acts as the single callback for the favorites search screen, with kind choosing the behaviour: 0
 * toggles a tapped item in or out of the selection, 1 removes an item, and any other value treats
 * the argument as a search query. The selection lives in the fragment's view model as
 * selectedFavorites. Toggling or removing writes the new list back first, then re-marks the
 * displayed results, refreshes the bottom list and calls updateResults, in that order. The query
 * path rebuilds displayedFavorites from allFavorites and feeds it to the selection adapter.
 */
package app.base.fragments

import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.presentation.core.favorites.search.SearchFavoritesFragment

class FavoriteItemHandler(
    private val fragment: SearchFavoritesFragment,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Every branch returns Unit, and the Any? return type only satisfies Function1. An argument of
     * the wrong type for the kind throws ClassCastException at its cast.
     */
    override fun invoke(arg: Any?): Any? { return when (kind) {
        0 -> {
            val item = arg as FavCompetitionAndTeamUi
            val updatedList = fragment.viewModel.selectedFavorites.toMutableList()
            // An item counts as selected when any saved entry shares both its name and its genre,
            // so two entries with the same name but different genres stay distinct.
            val isAlreadySelected = updatedList.isNotEmpty() && updatedList.any {
                it.name == item.name && it.genre == item.genre
            }
            if (isAlreadySelected) {
                // The removal criterion is delegated to FavoriteItemMatcher with kind 0.
                updatedList.removeAll(FavoriteItemMatcher(item, 0))
            } else {
                // The cap comes from an integer resource: with a limit of 5 and five items already
                // selected, the dialog shows and the selection is left as it was.
                val maxAllowed = fragment.resources.getInteger(2131427340)
                if (updatedList.size >= maxAllowed) {
                    fragment.dialogHelper.get().showSimpleDialog(
                        context = fragment.requireContext(),
                        message = fragment.getString(2132017430),
                        positiveButton = fragment.getString(2132017203),
                        title = fragment.getString(2132017431),
                        positiveButtonAction = SwitchSupplier(0),
                    )
                    // Returning here skips writing the list back and refreshing the adapters, so
                    // nothing but the dialog changes on screen.
                    return Unit
                }
                // Stores a copy flagged as selected rather than the tapped instance.
                updatedList.add(item.copy(isSelected = true))
            }
            fragment.viewModel.selectedFavorites = updatedList
            // Rebuilds the visible results so that each one's isSelected mirrors the new selection
            // by name and genre; null entries stay null through the safe call.
            fragment.favoritesSelectionAdapter.submitList(fragment.viewModel.displayedFavorites.map { element ->
                element?.copy(
                    isSelected = updatedList.isNotEmpty() && updatedList.any {
                        it.name == element.name && it.genre == element.genre
                    }
                )
            })
            // Submits fresh copies, so the bottom adapter holds instances separate from the ones
            // kept in the view model.
            fragment.favoritesBottomAdapter.submitList(updatedList.map { it.copy() })
            fragment.updateResults(updatedList)
            Unit
        }
        1 -> {
            val item = arg as FavCompetitionAndTeamUi
            val updatedList = fragment.viewModel.selectedFavorites.toMutableList()
            // The removal criterion is delegated to FavoriteItemMatcher with kind 1; unlike kind
            // 0, this path has no already-selected check and no size limit.
            updatedList.removeAll(FavoriteItemMatcher(item, 1))
            fragment.viewModel.selectedFavorites = updatedList
            fragment.favoritesSelectionAdapter.submitList(fragment.viewModel.displayedFavorites.map { element ->
                element?.copy(
                    isSelected = updatedList.isNotEmpty() && updatedList.any {
                        it.name == element.name && it.genre == element.genre
                    }
                )
            })
            fragment.favoritesBottomAdapter.submitList(updatedList.map { it.copy() })
            fragment.updateResults(updatedList)
            Unit
        }
        else -> {
            val query = (arg as String).trim()
            // A blank or whitespace-only query clears both the shown list and displayedFavorites,
            // so later toggles map over an empty list.
            if (query.isEmpty()) {
                fragment.favoritesSelectionAdapter.submitList(emptyList())
                fragment.viewModel.displayedFavorites = emptyList()
            } else {
                // The full list is loaded with the "all" type only while allFavorites is still
                // empty, and the result is kept for later queries.
                if (fragment.viewModel.allFavorites.isEmpty()) {
                    fragment.viewModel.allFavorites = fragment.viewModel.getFavoritesByType("all")
                }
                val savedItems = fragment.viewModel.selectedFavorites
                // Matching is a case-insensitive substring test on the name: for example, the
                // query "cup" keeps "World Cup". Null items and null names drop out. Selected
                // state is copied from the saved selection, and a null selection counts as nothing
                // selected.
                val filtered = fragment.viewModel.allFavorites.orEmpty()
                    .filter { it?.name?.contains(query, ignoreCase = true) == true }
                    .map { item ->
                        item?.copy(
                            isSelected = (savedItems?.any {
                                it.name == item.name && it.genre == item.genre
                            } ?: false)
                        )
                    }
                // displayedFavorites is set together with the adapter, so toggles in kinds 0 and 1
                // re-map the same list the user sees.
                fragment.viewModel.displayedFavorites = filtered
                fragment.favoritesSelectionAdapter.submitList(filtered)
            }
            Unit
        }
    } }
}
