/*
 * Reacts to each match-loading result for the stats screen. A successful load with data fans out
 * into three further view model requests: head-to-head, standings and stats. A failure or
 * exception shows the matching dialog through the fragment's dialog helper and hides the loading
 * view's child. Any other status falls through to the empty branch and is ignored.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment

import android.util.Log
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.request.sportbilly.GetHeadToHeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStandingHead2HeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStatsHead2HeadRequestModel
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.presentation.utils.dialog.DialogHelper

/**
 * Collector for match data loading state
 * Handles states for SportBillyGetMatchModel data
 */
internal class MatchStateCollector (
    private val fragment: StatsFragment
) {

    /**
     * Handle emitted match UI state
     */
    suspend fun emit(uiState: UIState<SportBillyGetMatchModel>) {
        when (uiState.state) {
            Status.Success -> {
                Log.d("StatsFragment","match success ${uiState.data}")

                // Nothing to request without match data
                if (uiState.data == null) {
                    // A success without data returns early, so none of the three follow-up
                    // requests below is sent.
                    return
                }
            
                // Request head-to-head, standings and stats once the match is loaded
                fragment.viewModel.getHead2Head(
                    GetHeadToHeadRequestModel(
                        (fragment.viewModel.matchStateFlow.value.data as SportBillyGetMatchModel?)?.homeTeam?.id?.toLong(),
                        (fragment.viewModel.matchStateFlow.value.data as SportBillyGetMatchModel?)?.awayTeam?.id?.toLong()
                    )
                )
                // The team ids above come from matchStateFlow's current value, not from
                // uiState.data, so they match this result only if the flow already holds it; a
                // null team or id passes null. Standings are keyed by the event's SportBillyId
                // alone, while the stats request below combines that id with both team ids.
                fragment.viewModel.getStandings(
                    GetStandingHead2HeadRequestModel(
                        fragment.viewModel.event?.SportBillyId?.toLong()
                    )
                )
                fragment.viewModel.getStats(
                    GetStatsHead2HeadRequestModel(
                        fragment.viewModel.event?.SportBillyId?.toLong(),
                        (fragment.viewModel.matchStateFlow.value.data as SportBillyGetMatchModel?)?.homeTeam?.id?.toLong(),
                        (fragment.viewModel.matchStateFlow.value.data as SportBillyGetMatchModel?)?.awayTeam?.id?.toLong()
                    )
                )
            }
            Status.Failed -> {
                Log.d("StatsFragment","match failed ${uiState.messege}")

                // The message and the final false flag go straight to the helper. requireContext
                // and requireActivity throw if the fragment is no longer attached when this state
                // arrives.
                fragment.dialogHelper.get().showErrorDialog(
                    fragment.requireContext(),
                    uiState.messege,
                    fragment.findNavController(),
                    fragment.requireActivity(),
                    false
                )
                fragment.binding?.loadingView?.child?.makeMeGone()
            }
            Status.Exception -> {
                Log.d("StatsFragment","match exception ${uiState.exception}")
            
                fragment.dialogHelper.get().handleException(
                    fragment.requireContext(),
                    uiState.exception,
                    fragment.findNavController()
                )
                // This is the same cleanup as the failure branch, so the loading view's child is
                // hidden in both error paths after the helper is called.
                fragment.binding?.loadingView?.child?.makeMeGone()
            }

            else -> {}
        }
    }
}
