package com.zalvara.connect.presentation.core.favorites.most_fav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import app.ui.callbacks.CallbackDispatcher
import app.ui.hilt.MostFavActions
import app.ui.hilt.MostFavAdapter
import com.zalvara.connect.R
import com.zalvara.connect.apac.BeinApplication
import com.zalvara.connect.domain.uiModel.favorites.most_fav.MostFavUi
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.base.BaseViewModelFragment
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.databinding.FragmentMostFavBinding
import navigation.util.NavigationHelper

/**
 * Ranks up to three of the favourites just saved (jobs.md 13.5). A tap gives a row the next
 * rank or takes its rank away (CallbackDispatcher kind 14); the action button, shown while
 * something is ranked, sends the ranking to the messaging SDK and opens the saved screen.
 */
class MostFavFragment : BaseViewModelFragment<FragmentMostFavBinding, FavoritesViewModel>() {

    /** Rows are the same favourite when their value (the id) matches. */
    val adapter = MostFavAdapter(object : DiffUtil.ItemCallback<MostFavUi>() {
        override fun areItemsTheSame(oldItem: MostFavUi, newItem: MostFavUi) = oldItem.value == newItem.value

        override fun areContentsTheSame(oldItem: MostFavUi, newItem: MostFavUi) = oldItem == newItem
    })

    /** The favourites view model of the activity, shared with the selection screens. */
    fun getViewModel(): FavoritesViewModel = MostFavActions(this, 1)() as FavoritesViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMostFavBinding =
        FragmentMostFavBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        adapter.selectionCallback = { CallbackDispatcher(this, 14)(it) }
        binding?.rvMostFav?.let {
            it.setVerticalLayoutManager()
            it.adapter = adapter
        }
        // The favourites just saved, ranks kept from an earlier visit.
        adapter.submitList(viewModel.getFavoritesList().map { fav ->
            val ranked = viewModel.selectedFavs.firstOrNull { it.value == fav.id }
            MostFavUi(
                type = if (fav.isTeam == true) 1 else 0,
                value = fav.id,
                name = fav.name,
                urlSlug = fav.code,
                categoryCd = fav.genre,
                logoPath = fav.logo,
                selectedCount = ranked?.selectedCount,
                isSelected = ranked != null
            )
        })
        binding?.actionButton?.visibility = if (viewModel.selectedFavs.isEmpty()) View.GONE else View.VISIBLE
        binding?.actionButton?.setOnClickListener {
            (requireActivity().application as BeinApplication).brazeHelper.updateFavourites(viewModel.selectedFavs)
            NavigationHelper.navigateToAction(findNavController(), R.id.action_mostFavFragment_to_favoritesResultFragment)
        }
    }
}
