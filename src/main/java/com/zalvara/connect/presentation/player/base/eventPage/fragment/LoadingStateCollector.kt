/*
 * Drives the stats screen's section visibility from a single loading flag, one call per emitted
 * value. While loading, the head-to-head, standings and overview sections are hidden. Once loading
 * ends, the team header is filled from the view model's event and current match value. Each
 * section is then shown or hidden by what the standings, head-to-head and event-start state hold
 * at that moment. Because it reads the flows' current values instead of waiting on them, those
 * flows must already hold their data when false is emitted.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment

import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingModel
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase

/**
 * Collector for overall loading state
 * Handles boolean loading state changes
 */
internal class LoadingStateCollector (
    private val fragment: StatsFragment
) {

    /**
     * Handle emitted loading state
     */
    suspend fun emit(loading: Boolean) {
        // A null binding turns either branch into a no-op. The team header clTeams is not hidden
        // on true, so it stays as it was last shown.
        when (loading) {
            true -> {
                // Hide all content when loading starts
                fragment.binding?.apply {
                    bHTHView.makeMeGone()
                    bStandingView.makeMeGone()
                    bOverViews.makeMeGone()
                }
            }
            false -> {
                // Show content when loading completes
                fragment.binding?.apply {
                    clTeams.makeMeVisible()

                    // Load team logos
                    ivAwayTeam.loadImageFromUrl(fragment.viewModel.event?.AwayTeamLogo ?: "")
                    ivHomeTeam.loadImageFromUrl(fragment.viewModel.event?.HomeTeamLogo ?: "")

                    // Set team names
                    val matchData = fragment.viewModel.matchStateFlow.value.data as SportBillyGetMatchModel?
                    btvHomeTeam.text = matchData?.homeTeam?.name.toUpperCase()
                    btvAwayTeam.text = matchData?.awayTeam?.name.toUpperCase()
                }

                // Setup standings visibility
                if ((fragment.viewModel.standingsStateFlow.value.data as SportBillyStandingModel?)?.Items.isNullOrEmpty()) {
                    fragment.binding?.bStandingView?.makeMeGone()
                } else {
                    fragment.binding?.bStandingView?.makeMeVisible()
                }

                // Setup overviews visibility
                if (fragment.viewModel.hasEventStarted()) {
                    fragment.binding?.bOverViews?.makeMeVisible()
                } else {
                    fragment.binding?.bOverViews?.makeMeGone()
                }

                // Setup head-to-head visibility
                if (fragment.viewModel.head2headStateFlow.value.data != null) {
                    fragment.binding?.bHTHView?.makeMeVisible()
                } else {
                    fragment.binding?.bHTHView?.makeMeGone()
                }
            }
        }
    }
}
