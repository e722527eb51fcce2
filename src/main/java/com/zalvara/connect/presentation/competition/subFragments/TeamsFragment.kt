/*
 * Shows the teams of one competition as a grid. onCreate settles the competition id and asks the
 * fragment's view model for its teams. onViewCreated collects the view model's teams state and
 * wires the injected adapter into the list. Success passes the items to the adapter, Failed and
 * Exception hand off to the dialog helper, and any other state is ignored. The id is written to
 * the saved-state bundle, so a recreated fragment asks for the same competition.
 */
package com.zalvara.connect.presentation.competition.subFragments

import app.binding.FragmentListContainerBinding
import app.epg.TeamsGridAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.request.content.TeamRequestModel
import com.zalvara.connect.domain.request.content.TeamsRequestModel
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.gridCompetitionsRailsAndTeamsItemDecoration
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setGridVerticalLayoutManager
import com.zalvara.connect.presentation.competition.CompetitionViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TeamsFragment :
    Hilt_TeamsFragment<FragmentListContainerBinding, CompetitionViewModel>() {
    /**
     * viewModels() scopes this view model to this fragment, not to the activity.
     */
    private val viewModel: CompetitionViewModel by viewModels()

    @Inject
    lateinit var teamsAdapter: TeamsGridAdapter

    /**
     * Public and mutable, so a caller can assign it before onCreate runs. If it is still null
     * after the restore step, the teams request is built with a null id.
     */
    var competitionId: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentListContainerBinding {
        return FragmentListContainerBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is read only when nothing was assigned, so an id set from outside takes
        // precedence over a saved one.
        if (competitionId == null) {
            competitionId = savedInstanceState?.getString(KEY_COMPETITION_ID)
        }
        // This runs on every onCreate, including after recreation, so the teams are requested
        // again each time.
        viewModel.getTeams(TeamsRequestModel(competitionId))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_COMPETITION_ID, competitionId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.teamsStateFlow.collectWhenCreated(this) { uiState ->
            when (uiState.state) {
                Status.Failed -> {
                    binding?.container?.root?.makeMeGone()
                    dialogHelper.get().showError(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    Log.d(TAG, "Failed : ${uiState.messege?.text}")
                }

                Status.Exception -> {
                    binding?.container?.root?.makeMeGone()
                    dialogHelper.get().handleException(
                        requireContext(),
                        uiState.exception,
                        findNavController()
                    )
                    Log.d(TAG, "Exception : ${uiState.exception}")
                }

                Status.Success -> {
                    binding?.container?.root?.makeMeGone()

                    teamsAdapter.submitList(uiState.data?.items)
                    Log.d(TAG, "Success : ${uiState.data}")
                }

                else -> {}
            }
        }
        // Setup is skipped entirely if the binding is null. The span count comes from a resource,
        // so it can differ by configuration.
        binding?.list?.apply {
            adapter = teamsAdapter
            setGridVerticalLayoutManager(resources.getInteger(R.integer.team_span_count))
            gridCompetitionsRailsAndTeamsItemDecoration(true)
        }
        // A tapped team card opens the team page for the team's id.
        teamsAdapter.itemClickListener = { item ->
                val request = TeamsFragmentDirections.actionTeamsFragmentToTeamFragment(
                    TeamRequestModel(
                        item.id
                    )
                )
                findNavController().navigate(request)
        }
    }

    companion object {
        private const val TAG = "TeamsFragment"
        /**
         * Shared by onSaveInstanceState and onCreate. Both must use the same key, or the restore
         * step finds nothing.
         */
        private const val KEY_COMPETITION_ID = "competition_id"
    }
}
