/*
 * Shows the two teams and a line-up list for one match, driven by matchStateFlow on the
 * EventPageViewModel shared with the host activity. onCreate subscribes to that flow: a success
 * fills the team header and calls showLineUp for the home side, while a failure or exception goes
 * to dialogHelper; all three hide the loading view. onViewCreated attaches the injected adapter to
 * the list and gives each team card a LineUpClickListener. showLineUp toggles between the list and
 * the no-info image for the chosen side. Because binding is nullable, every UI step is skipped
 * while it is null.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.databinding.FragmentLineUpBinding
import lineup.LineUpClickListener
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LineUpMapper
import com.zalvara.connect.domain.models.sportbilly.LineUp
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel
import com.zalvara.connect.presentation.poster.vertical.adapter.CompetitionAdapter
import javax.inject.Inject

class LineUpFragment : Hilt_LineUpFragment<FragmentLineUpBinding, EventPageViewModel>()
{
    @Inject
    lateinit var lineUpMapper: LineUpMapper

    /**
     * Scoped to the activity, so this fragment reads the same matchStateFlow and event that the
     * activity and its other fragments use.
     */
    val viewModel: EventPageViewModel by activityViewModels()

    @Inject
    lateinit var lineUpAdapter: CompetitionAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLineUpBinding
    {
        return FragmentLineUpBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)


        // The subscription starts in onCreate, before the view exists. The binding?.let and
        // binding?. calls below therefore do nothing for any emission that arrives while binding
        // is null.
        listen(viewModel.matchStateFlow, this) {
            when (it.state)
            {
                Status.Success ->
                {
                    Log.d("LineUpFragment", "Match Success ${it.data}")
                    // A null payload yields null teams. A non-null payload of another type throws
                    // ClassCastException at this cast.
                    val homeTeam = (it.data as SportBillyGetMatchModel?)?.homeTeam
                    val awayTeam = (it.data as SportBillyGetMatchModel?)?.awayTeam

                    binding?.let {

                        // Only the home team decides whether the header shows. The away name is
                        // set from awayTeam?.name, so it may be null.
                        if (homeTeam.isNull()){
                            it.clContainerTeams.makeMeGone()
                        }else{
                            it.clContainerTeams.makeMeVisible()

                            val awayTeamName = awayTeam?.name
                            it.btvAwayTeamName.text = awayTeamName

                            val homeTeamName =  homeTeam?.name
                            it.btvHomeTeamName.text = homeTeamName



                            // The logos come from viewModel.event, not from the match model that
                            // supplied the names.
                            it.ivHomeTeam.loadImageFromUrl(viewModel.event?.HomeTeamLogo)

                            it.ivAwayTeam.loadImageFromUrl(viewModel.event?.AwayTeamLogo)

                        }
                    }


                    // The line-ups are read from the flow's current value, not from the emitted
                    // item. A missing list becomes empty, which showLineUp turns into the no-info
                    // image.
                    val homeTeamLineUp =
                        (viewModel.matchStateFlow.value.data as SportBillyGetMatchModel?)?.homeTeamLineUp ?: emptyList<Any>()
                    val awayTeamLineUp =
                        (viewModel.matchStateFlow.value.data as SportBillyGetMatchModel?)?.awayTeamLineUp ?: emptyList<Any>()
                    // Each success resets the list to the home side, whichever card was last
                    // chosen.
                    showLineUp(homeTeamLineUp, awayTeamLineUp, showHome = true)
                    if (!homeTeam.isNull()) binding?.clContainerTeams?.makeMeVisible()
                    binding?.loadingView?.child?.makeMeGone()
                }

                Status.Failed ->
                {
                    Log.d("LineUpFragment", "Match Fail ${it.messege}")
                    dialogHelper.get().showErrorDialog(requireContext(), it.messege, navController = findNavController(), requireActivity(), false)
                    binding?.loadingView?.child?.makeMeGone()
                }

                Status.Exception ->
                {
                    Log.d("LineUpFragment", "Match Exception ${it.exception}")
                    dialogHelper.get().handleException(requireContext(), it.exception, navController = findNavController())
                    binding?.loadingView?.child?.makeMeGone()
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvLineUp?.let {
            it.adapter = lineUpAdapter
            it.setVerticalLayoutManager()
        }
        binding?.let {
            // The away card passes 0 and the home card passes 1, each along with the binding and
            // this fragment.
            it.cvAwayTeam.setOnClickListener(LineUpClickListener(it, this, 0))
            it.cvHomeTeam.setOnClickListener(LineUpClickListener(it, this, 1))
        }

    }

    /**
     * The view model's list decides whether the list or the no-info image shows. The adapter,
     * however, receives the raw list filtered to LineUp items and passed through lineUpMapper.
     */
    fun showLineUp(homeTeamLineUp: List<Any>, awayTeamLineUp: List<Any>, showHome: Boolean)
    {
        if (showHome)
        {
            if (viewModel.createHomeList(homeTeamLineUp).isNotEmpty())
            {
                binding?.rvLineUp?.makeMeVisible()
                binding?.ivNoLineUpInfo?.makeMeGone()
                // filterIsInstance drops every element that is not a LineUp. For example, a list
                // holding one LineUp and one other object sends a single element to the mapper.
                lineUpAdapter.submitList(lineUpMapper.map(homeTeamLineUp.filterIsInstance<LineUp>()))
            }
            else
            {
                binding?.rvLineUp?.makeMeGone()
                binding?.ivNoLineUpInfo?.makeMeVisible()
            }
        }
        else
        {
            // This mirrors the home branch, using createAwayList for the check and the away list
            // for the adapter.
            if (viewModel.createAwayList(awayTeamLineUp).isNotEmpty())
            {
                binding?.rvLineUp?.makeMeVisible()
                binding?.ivNoLineUpInfo?.makeMeGone()
                lineUpAdapter.submitList(lineUpMapper.map(awayTeamLineUp.filterIsInstance<LineUp>()))
            }
            else
            {
                binding?.rvLineUp?.makeMeGone()
                binding?.ivNoLineUpInfo?.makeMeVisible()
            }

        }
    }

}
