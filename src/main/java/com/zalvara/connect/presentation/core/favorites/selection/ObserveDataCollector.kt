/*
 * Turns each favorites-selection state into screen updates for SelectFavoritesFragment, reaching
 * into its binding, nav args, view model and adapters. On Success it builds either a two-tab pager
 * for football and golf or a single competition list for other genres. It then syncs the bottom
 * bar with the view model's current selection. On Failed or Exception it hides the spinner and
 * passes the problem to the fragment's dialog helper. Because collect runs once per emitted state,
 * each Success rebuilds the tabs and the list from scratch.
 */
package com.zalvara.connect.presentation.core.favorites.selection

import app.callbacks2.DispatchRunnable
import tabs.EmptyViewPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.components.TabsPagerAdapter
import android.util.Log
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.uiModel.favorites.fav_selection.FavoritesSelectionUi
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import device.DeviceUtils

/**
 * Holds only the fragment; every value it reads lives in the fragment or its view model.
 */
internal data class ObserveDataCollector(private val fragment: SelectFavoritesFragment) {
    /**
     * Runs for every collected state. A null binding skips all Success view work, but Failed and
     * Exception still show their dialogs, since they touch the binding only to hide the spinner.
     */
    suspend fun collect(
        data: UIState<FavoritesSelectionUi>,
    ) {
        when (data.state) {
            Status.Success -> {
                fragment.binding?.let {
                    it.clProgress.loading.makeMeGone()
                    // Genre matching is exact and case-sensitive: "GOLF" takes the pager branch,
                    // while "golf" or any other genre string falls to the competition-list branch.
                    val isFootball = fragment.navArgs.genre == "FOOTBALL"
                    val showGeneralLayout = fragment.navArgs.genre == "GOLF"

                    val rvSelectFavorites = it.rvSelectFavorites
                    val clBottomSelected = it.clBottomSelected
                    val llInfo = it.clSearch
                    val head = it.tvHeader
                    val tabLayout = it.tvSecondTab
                    val tabLayoutName = it.ivSecondTab
                    val genAppbar = it.tvFirstTab
                    val genAppbarName = it.ivFirstTab

                    // Football and golf pick competitions and teams in a two-tab pager; other genres list competitions only.
                    when {

                        isFootball || showGeneralLayout -> {
                            fragment.binding?.let { it1 ->
                                it1.beinPager.apply {
                                    // Tabs are cleared before adding, so a repeated Success
                                    // emission doesn't append a second pair; competitions is added
                                    // first.
                                    clearTabs()
                                    addTab(
                                        fragment.getString(R.string.competitions),
                                        PagerFragmentFactory(fragment, 1)
                                    )
                                    addTab(
                                        fragment.getString(R.string.teams),
                                        PagerFragmentFactory(fragment, 0)
                                    )
                                    attachAdapter(fragment.activity?.let { it2 ->
                                        TabsPagerAdapter(
                                            it2
                                        )
                                    })
                                    // On TV the pager's tab strip is tied to vpPlayers through
                                    // TabLayoutMediator, with its indicator removed and swiping
                                    // turned off, so swipe gestures can't move between pages.
                                    if (DeviceUtils.isTv(fragment.requireContext())) {
                                        with(binding) {
                                            TabLayoutMediator(
                                                this.tabLayout,
                                                vpPlayers,
                                                EmptyViewPagerAdapter(3)
                                            ).attach()
                                            this.tabLayout.setSelectedTabIndicator(null)
                                            vpPlayers.isUserInputEnabled = false
                                        }

                                        setTabBackgroundColor(0)
                                    }
                                }
                            }
                            genAppbar?.makeMeVisible()
                            genAppbarName?.makeMeVisible()
                            tabLayout?.makeMeVisible()
                            tabLayoutName?.makeMeGone()
                            it.beinPager.makeMeVisible()
                            // The pager holds the lists here, so the standalone recycler stays
                            // hidden.
                            rvSelectFavorites.makeMeGone()
                            head.text = fragment.getString(R.string.games_favorite)
                            llInfo.makeMeVisible()
                        }

                        else -> {
                            genAppbar?.makeMeGone()
                            genAppbarName?.makeMeGone()
                            tabLayout?.makeMeVisible()
                            tabLayoutName?.makeMeVisible()
                            // The pager is hidden and emptied so tabs from an earlier football or
                            // golf state don't linger.
                            fragment.binding?.beinPager?.makeMeGone()
                            fragment.binding?.beinPager?.clearTabs()
                            rvSelectFavorites.makeMeGone()
                            // Only the view model's "competition" entries feed this list.
                            fragment.favoritesSelectionAdapter.submitList(emptyList())
                            fragment.favoritesSelectionAdapter.submitList(
                                fragment.viewModel.getFavoritesByType(
                                    "competition"
                                )
                            )
                            head.text = fragment.getString(R.string.competitions_select)
                            llInfo.makeMeVisible()
                            // The recycler was hidden just above; DispatchRunnable is queued on it
                            // so its work runs on the UI thread after these updates.
                            rvSelectFavorites.post(DispatchRunnable(it, 1))
                        }
                    }
                    // The bottom bar is rebuilt from selectedFavorites on every Success. For
                    // example, three picks show the bar with "3 " followed by the selected string,
                    // and no picks fade it out.
                    if (fragment.viewModel.selectedFavorites.isNotEmpty()) {
                        clBottomSelected.fadeIn()
                        it.tvSelectedCount.text =
                            "${fragment.viewModel.selectedFavorites.size} ${
                                fragment.getString(R.string.selected)
                            }"
                        fragment.favoritesBottomAdapter.submitList(
                            fragment.viewModel.selectedFavorites.map {
                                // Copies give the bottom adapter its own instances, separate from
                                // the objects held in selectedFavorites.
                                it.copy()
                            }
                        )
                    } else {
                        clBottomSelected.fadeOut()
                    }
                }
            }

            Status.Failed -> {
                fragment.binding?.let {
                    it.clProgress.loading.makeMeGone()
                }
                // The dialog gets the failure message plus the nav controller and activity. The
                // log reads messege?.text, so a null message logs "null".
                fragment.dialogHelper.get().showErrorDialog(
                    fragment.requireContext(),
                    data.messege,
                    fragment.findNavController(),
                    fragment.requireActivity(),
                    false,
                )
                Log.d("SelectFavoritesFragment", "Failed : ${data.messege?.text}")
            }

            Status.Exception -> {
                fragment.binding?.let {
                    it.clProgress.loading.makeMeGone()
                }
                // Exceptions go to handleException with the nav controller, not to the error
                // dialog used for Failed.
                fragment.dialogHelper.get().handleException(
                    fragment.requireContext(),
                    data.exception,
                    fragment.findNavController()
                )
                Log.d("SelectFavoritesFragment", "Exception : ${data.exception}")
            }

            else -> {}
        }
    }
}
