package com.zalvara.connect.presentation.core.favorites.search

import com.zalvara.connect.presentation.base.BaseViewModelFragment
import app.binding.SearchResultsBinding
import app.base.fragments.FavoriteItemHandler
import app.base.fragments.MultiTaskRunnable
import app.base.fragments.ThunkInvoker
import adapters.FavCompetitionHolder
import adapters.FavTeamHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavCompetitionAndTeamUi
import androidx.core.widget.doAfterTextChanged
import com.zalvara.connect.extensions.setHorizontalLayoutManager
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Search among the favourites (job 13.4), opened from SelectFavorites. It shares the activity's
 * FavoritesViewModel with the selection pages, so the picks made here are the same picks.
 */
@AndroidEntryPoint
class SearchFavoritesFragment : Hilt_SearchFavoritesFragment<SearchResultsBinding, FavoritesViewModel>() {

    @Suppress("UNCHECKED_CAST")
    val viewModel: FavoritesViewModel by lazy(
        ThunkInvoker(this, 0) as () -> FavoritesViewModel
    )

    @Inject
    var favoritesSelectionAdapter: FavTeamHolder = FavTeamHolder()

    @Inject
    var favoritesBottomAdapter: FavCompetitionHolder = FavCompetitionHolder()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SearchResultsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The strip of picks shows the shared selection when the screen opens.
        binding?.recyclerView?.apply {
            adapter = favoritesBottomAdapter
            setHorizontalLayoutManager()
        }
        binding?.rvResults?.apply {
            adapter = favoritesSelectionAdapter
            setVerticalLayoutManager()
        }
        // Typing filters the genre's competitions and teams; a result tap picks or unpicks it, a
        // tap in the strip removes the pick (FavoriteItemHandler kinds 2, 0 and 1).
        binding?.etSearch?.doAfterTextChanged { FavoriteItemHandler(this, 2)(it.toString()) }
        favoritesSelectionAdapter.onViewClick = { FavoriteItemHandler(this, 0)(it) }
        favoritesBottomAdapter.onViewClick = { FavoriteItemHandler(this, 1)(it) }
        updateResults(viewModel.selectedFavorites)
    }

    // Mirrors the selection in the strip of picks and brings the newest pick into view.
    fun updateResults(tempList: List<FavCompetitionAndTeamUi>) {
        favoritesBottomAdapter.submitList(tempList.map { it.copy() })
        binding?.recyclerView?.post(MultiTaskRunnable(0, this, ArrayList(tempList)))
    }
}
