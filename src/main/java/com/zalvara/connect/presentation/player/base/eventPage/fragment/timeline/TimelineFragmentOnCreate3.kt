/*
 * When a match loads successfully, hands the match to the score view and loads both team logos
 * from the view model's event. Every other status leaves the screen unchanged.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline

import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.extensions.loadImageFromUrl

internal fun TimelineFragment.onMatchUiState(uiState: UIState<SportBillyGetMatchModel>) {
    when (uiState.state) {
        Status.Success -> {
            binding?.scoreView?.match = uiState.data
            // Inside apply, binding refers to the ScoreView's own binding
            binding?.scoreView?.apply {
                // A null event or a null logo skips only that image, and the other logo still
                // loads.
                viewModel.event?.HomeTeamLogo?.let {
                    binding?.homeTeamLogo?.loadImageFromUrl(it)
                }
            }
            binding?.scoreView?.apply {
                viewModel.event?.AwayTeamLogo?.let {
                    binding?.awayTeamLogo?.loadImageFromUrl(it)
                }
            }
        }

        else -> {

        }
    }
}
