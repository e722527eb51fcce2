/*
 * Shows a vertical list of related menu entries for a competition, or for a team when there is no
 * competition, inside a Hilt-injected fragment. In onViewCreated the injected adapter is attached
 * to the binding's RecyclerView, given a menu list, and given click callbacks. Each callback is a
 * CompetitionRelatedHandler built from this fragment and a numeric kind. The competition and team
 * values come only from the secondary constructor, so a fragment built with the no-argument
 * constructor starts with both null.
 */
package com.zalvara.connect.presentation.competition.subFragments

import app.epg.RelatedMenuAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.binding.SimpleListBinding
import com.zalvara.connect.domain.uiModel.content.CompetitionUiModel
import com.zalvara.connect.domain.uiModel.content.team.TeamUiModel
import com.zalvara.connect.extensions.homeContainerVerticalDecoration
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.competition.CompetitionViewModel
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.support.trackBannerVisibility
import app.competition.handlers.CompetitionRelatedHandler

@AndroidEntryPoint
class CompetitionAndTeamRelatedFragment() : Hilt_CompetitionAndTeamRelatedFragment<SimpleListBinding, CompetitionViewModel>() {

    @Inject
    lateinit var competitionRelatedAdapter: RelatedMenuAdapter
    internal val viewModel: CompetitionViewModel by viewModels()

    @Inject
    lateinit var brazeManager: BrazeHelper

    /**
     * The primary constructor, including the property initializers below, runs before this body,
     * so these assignments are not reset to null afterwards.
     */
    constructor(competition: CompetitionUiModel?, team: TeamUiModel?) : this() {
        this.competition = competition
        this.team = team
    }

    var competition: CompetitionUiModel? = null
    var team: TeamUiModel? = null

    /**
     * Passing false for attachToParent means the returned root is not yet added to parent.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SimpleListBinding = SimpleListBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is nullable, so when it is null the whole RecyclerView setup is skipped without
        // error.
        val localbinding = binding
        localbinding?.recyclerView?.let {
            it.adapter = competitionRelatedAdapter
            it.setVerticalLayoutManager()
            it.homeContainerVerticalDecoration()
        }
        // Without a competition, the menu of the team's first item is shown instead.
        viewModel.run {
            // The isNull() result selects the source list. For example, with competition null and
            // a team whose items are [A, B], A's menuItems are submitted. If the team or its items
            // are missing, null is submitted.
            competition.isNull().let {
                if (it) competitionRelatedAdapter.submitList(team?.items?.firstOrNull()?.menuItems)
                else competitionRelatedAdapter.submitList(competition?.competition?.menuItems)
            }
        }

        // Banner tracking is registered only when the binding and its RecyclerView exist at this
        // point.
        binding?.recyclerView?.let { list ->
            // Each visible banner is logged through the handler's banner branch (kind 0).
            list.trackBannerVisibility(CompetitionRelatedHandler(this, 0))
        }
        // Each adapter click callback goes to a CompetitionRelatedHandler whose kind picks the
        // action (play, deep link or rail).
        competitionRelatedAdapter.onCategoryClick = CompetitionRelatedHandler(this, 2)
        // Every handler keeps a reference to this fragment and is rebuilt each time the view is
        // created.
        competitionRelatedAdapter.onCategoryItemClick = CompetitionRelatedHandler(this, 3)
        competitionRelatedAdapter.onCategoryAllClick = CompetitionRelatedHandler(this, 4)
        competitionRelatedAdapter.onCategoryViewClick = CompetitionRelatedHandler(this, 5)
        competitionRelatedAdapter.onTitleClick = CompetitionRelatedHandler(this, 6)
        competitionRelatedAdapter.onSubtitleClick = CompetitionRelatedHandler(this, 7)
        competitionRelatedAdapter.onRelatedMenuViewClick = CompetitionRelatedHandler(this, 8)
        competitionRelatedAdapter.onRelatedMenuClick = CompetitionRelatedHandler(this, 9)
        competitionRelatedAdapter.onRelatedMenuItemClick = CompetitionRelatedHandler(this, 10)
        competitionRelatedAdapter.onRelatedMenuAllClick = CompetitionRelatedHandler(this, 1)
    }
}
