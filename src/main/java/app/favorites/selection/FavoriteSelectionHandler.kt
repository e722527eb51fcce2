/*
 * Reacts to a tapped favourite by building a new selected list from the view model, writing it
 * back and then refreshing the screen. Both modes end alike: the competition list and the bottom
 * list are resubmitted as element copies, and the count label shows the list size. The handler
 * keeps no state of its own and works through the fragment's view model, adapters and binding, so
 * it needs an attached fragment for getString and requireContext.
 */
package app.favorites.selection

import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.presentation.core.favorites.selection.SelectFavoritesFragment

/**
 * Handles a favorite item: mode 0 toggles the item in the selection, any other mode removes it.
 */
class FavoriteSelectionHandler(
    private val fragment: SelectFavoritesFragment,
    private val mode: Int
) : (FavCompetitionAndTeamUi) -> Unit {
    override fun invoke(item: FavCompetitionAndTeamUi) {
        when (mode) {
            0 -> {
                var selectList = fragment.viewModel.selectedFavorites.toMutableList()

                // Entries match by name and genre only, so a stored copy marked selected still
                // matches the tapped item whatever its other fields.
                if (selectList.any { it.name == item.name && it.genre == item.genre }) {
                    // Remove from selection if already there
                    selectList.removeAll { it.name == item.name && it.genre == item.genre }
                } else {
                    // Add to selection if under limit
                    if (selectList.size < fragment.resources.getInteger(R.integer.SelectMaxCount)) {
                        // The cap comes from an integer resource. With a cap of 5 and four picks,
                        // the item is appended as a selected copy; with five picks, the dialog
                        // below shows instead.
                        selectList.add(item.copy(isSelected = true))
                    } else {
                        // Show limit reached dialog
                        fragment.dialogHelper.get().showSimpleDialog(
                            context = fragment.requireContext(),
                            message = fragment.getString(R.string.LimitTeamSelectedFavoritesMessage),
                            positiveButton = fragment.getString(R.string.generalOkButton),
                            title = fragment.getString(R.string.LimitTeamSelectedFavoritesTitle),
                            positiveButtonAction = {}
                        )
                        // Leaves before any write, so the view model and both lists stay as they
                        // were.
                        return
                    }
                }

                // Update ViewModel
                fragment.viewModel.selectedFavorites = selectList

                // Update the lists
                fragment.favoritesSelectionAdapter.submitList(
                    fragment.viewModel.getFavoritesByType("competition").map { it.copy() }
                )

                fragment.favoritesBottomAdapter.submitList(selectList.map { it.copy() })

                // Update UI elements
                fragment.binding?.let { binding ->
                    binding.tvSelectedCount.text = "${selectList.size} ${fragment.getString(R.string.SelectedTeamCountTitle)}"
                    if (selectList.isNotEmpty()) {
                        // New picks are appended, so the last position shows the one just added.
                        binding.rvBottomSelected.scrollToPosition(selectList.size - 1)
                        binding.clBottomSelected.fadeIn()
                    } else binding.clBottomSelected.fadeOut()
                }
            }
            else -> {
                val selectList = fragment.viewModel.selectedFavorites.toMutableList()
                // remove uses the item's equals and drops only the first equal entry, unlike the
                // name-and-genre match in mode 0.
                selectList.remove(item)
                fragment.viewModel.updateSelected(selectList)

                // Update the lists
                fragment.favoritesSelectionAdapter.submitList(
                    fragment.viewModel.getFavoritesByType("competition").map { it.copy() }
                )

                fragment.favoritesBottomAdapter.submitList(selectList.map { it.copy() })

                // Update UI elements
                fragment.binding?.let { binding ->
                    binding.tvSelectedCount.text = "${selectList.size} ${fragment.getString(R.string.SelectedTeamCountTitle)}"
                }
                // When binding is null, these view updates are skipped, while the adapters have
                // still received their lists.
                if (selectList.isNotEmpty()) {
                    fragment.binding?.rvBottomSelected?.scrollToPosition(selectList.size - 1)
                } else {
                    fragment.binding?.clBottomSelected?.fadeOut()
                }
            }
        }
    }
}
