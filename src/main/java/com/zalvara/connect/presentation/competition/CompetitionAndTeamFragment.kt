/*
 * Shows a header and a tabbed pager for either a competition or a team, picked by
 * CompetitionViewModel.resolveOpenFrom from the navigation argument, the activity intent's
 * "deeplink" extra and data taken from the fragment arguments. onCreate asks the view model to
 * load the picked entity, and onViewCreated starts collecting both the competition and the team
 * state flows. A Success result fills the header and rebuilds the pager tabs, while Failed or
 * Exception brings back the shimmer placeholder and passes the error to dialogHelper. The same
 * choice is recomputed in onCreate, setupPager and bindHeader, so all three must resolve the same
 * way for a loaded model to reach its matching branch.
 */
package com.zalvara.connect.presentation.competition

import app.ui.components.TabsPagerAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.request.content.CompetitionRequest
import com.zalvara.connect.domain.request.content.TeamRequestModel
import com.zalvara.connect.domain.uiModel.content.CompetitionUiModel
import com.zalvara.connect.domain.uiModel.content.team.TeamUiItem
import com.zalvara.connect.domain.uiModel.content.team.TeamUiModel
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.extractDeepLinkData
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toUpperCase
import databinding.CompetitionAndTeamBinding
import app.competition.navargs.CompetitionFragmentSupplier
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import app.competition.navargs.TeamFragmentSupplier

class CompetitionAndTeamFragment : Hilt_CompetitionAndTeamFragment<CompetitionAndTeamBinding, CompetitionViewModel>() {
    /**
     * Scoped to this fragment by viewModels(), so the request issued in onCreate and the flows
     * collected in observeData use the same instance.
     */
    val mainViewModel: CompetitionViewModel by viewModels()
    private val args: CompetitionAndTeamFragmentArgs by navArgs()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CompetitionAndTeamBinding =
        CompetitionAndTeamBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val openFrom = args.openFrom
        // Null when the activity has no intent or the intent has no "deeplink" string extra.
        val deepLink = requireActivity().intent?.getStringExtra("deeplink")
        val deepLinkData = extractDeepLinkData(arguments)

        // Only one request is issued, using the matching id from the navigation args:
        // competitionId for a competition, teamId for a team.
        when (CompetitionViewModel.resolveOpenFrom(openFrom, deepLink, deepLinkData)) {
            CompetitionAndTeamFragmentOpenFrom.COMPETITION -> {
                mainViewModel.getCompetition(
                    CompetitionRequest(
                        args.competitionId
                    )
                )
            }
            CompetitionAndTeamFragmentOpenFrom.TEAM -> {
                mainViewModel.getTeam(
                    TeamRequestModel(
                        args.teamId
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts only once the view exists, because every branch of the collectors
        // writes through binding.
        observeData()

        // binding is nullable, so the back listener is set only when a binding is present.
        binding?.btnBack?.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observeData() {
        // States other than Success, Failed and Exception reach the empty else branch and leave
        // the view unchanged.
        mainViewModel.competitionStateFlow.collectWhenCreated(this) { uiState ->
            when (uiState.state) {
                Status.Success -> {
                    showLoading(true)
                    Log.d("CompetitionFragment", "Success : ${uiState.data}")
                    // The competition is passed positionally, so it fills the first parameter,
                    // competitionModel, in both bindHeader and setupPager, and the team parameters
                    // stay null.
                    bindHeader(uiState.data)
                    setupPager(uiState.data)
                }

                Status.Failed -> {
                    showLoading(false)
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    // messege may be null, so its Text is read through a safe call and logs null
                    // in that case.
                    Log.d("CompetitionFragment", "Failed : ${uiState.messege?.Text}")
                }

                Status.Exception -> {
                    showLoading(false)
                    dialogHelper.get().handleException(
                        requireContext(),
                        uiState.exception,
                        findNavController()
                    )
                    Log.d("CompetitionFragment", "Exception : ${uiState.exception}")
                }

                else -> {}
            }
        }


        // Handled like the competition flow, except that the header gets the first team item while
        // the pager gets the whole TeamUiModel.
        mainViewModel.teamStateFlow.collectWhenCreated(this) { uiState ->
            when (uiState.state) {
                Status.Success -> {
                    showLoading(true)
                    // An empty list, null data or null items passes null, so the header is bound
                    // with no item.
                    bindHeader(item = uiState.data?.items?.firstOrNull())
                    setupPager(teamModel = uiState.data)
                    Log.d("CompetitionFragment", "Success : ${uiState.data}")
                }

                Status.Failed -> {
                    showLoading(false)
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    Log.d("CompetitionFragment", "Failed : ${uiState.messege?.Text}")
                }

                Status.Exception -> {
                    showLoading(false)
                    dialogHelper.get().handleException(
                        requireContext(),
                        uiState.exception,
                        findNavController()
                    )
                    Log.d("CompetitionFragment", "Exception : ${uiState.exception}")
                }

                else -> {}
            }
        }
    }

    // true shows the loaded content and hides the shimmer placeholder, false does the opposite
    private fun showLoading(isLoading: Boolean) {
        // Does nothing when binding is null.
        binding?.apply {
            if (isLoading) {
                beinPager.makeMeVisible()
                clTopContent.makeMeVisible()
                shimmerLayout.startShimmer()
                shimmerLayout.makeMeGone()
            } else {
                beinPager.makeMeGone()
                clTopContent.makeMeGone()
                shimmerLayout.stopShimmer()
                shimmerLayout.makeMeVisible()
            }
        }
    }

    /**
     * Each caller passes only the model that matches the resolved case. A null model is still
     * handed to every supplier that gets created.
     */
    private fun setupPager(
        competitionModel: CompetitionUiModel? = null,
        teamModel: TeamUiModel? = null
    ) {

        val openFrom = args.openFrom
        val deepLink = requireActivity().intent?.getStringExtra("deeplink")
        val deepLinkData = extractDeepLinkData(arguments)
        when (CompetitionViewModel.resolveOpenFrom(openFrom, deepLink, deepLinkData)) {
            CompetitionAndTeamFragmentOpenFrom.COMPETITION -> {
                binding?.beinPager?.apply {
                    // Clearing first means a repeated Success emission replaces the tabs instead
                    // of appending duplicates.
                    clearTabs()
                    // The supplier's second argument is the tab position: 0 for stage, 1 for
                    // standing and 2 for schedule.
                    addTab(
                        getString(R.string.stage), CompetitionFragmentSupplier(
                            competitionModel, 0
                        )
                    )
                    addTab(
                        getString(R.string.standing), CompetitionFragmentSupplier(
                            competitionModel, 1
                        )
                    )
                    // The schedule tab is added only when hasTeam is exactly true. A null model,
                    // null Competition or null hasTeam gives two tabs, positions 0 and 1.
                    if (competitionModel?.Competition?.hasTeam == true) {
                        addTab(
                            getString(R.string.schedule), CompetitionFragmentSupplier(
                                competitionModel, 2
                            )
                        )
                    }
                    // When the fragment has no activity, activity is null and attachAdapter
                    // receives null instead of a TabsPagerAdapter.
                    attachAdapter(adapter = activity?.let { TabsPagerAdapter(it) })
                }
            }

            CompetitionAndTeamFragmentOpenFrom.TEAM -> {
                binding?.beinPager?.apply {
                    clearTabs()
                    addTab(
                        getString(R.string.stage), TeamFragmentSupplier(
                            teamModel, 0
                        )
                    )
                    addTab(
                        getString(R.string.standing), TeamFragmentSupplier(
                            teamModel, 1
                        )
                    )
                    // The team pager always gets exactly two tabs, positions 0 and 1, with no
                    // condition like the schedule tab.
                    attachAdapter(adapter = activity?.let { TabsPagerAdapter(it) })
                }
            }
        }
    }

    /**
     * Fills the poster, logo and title for the resolved case, reading only the argument that
     * matches it and ignoring the other.
     */
    private fun bindHeader(
        competitionModel: CompetitionUiModel? = null,
        item: TeamUiItem? = null
    ) {
        val openFrom = args.openFrom
        val deepLink = requireActivity().intent?.getStringExtra("deeplink")
        val deepLinkData = extractDeepLinkData(arguments)
        when (CompetitionViewModel.resolveOpenFrom(openFrom, deepLink, deepLinkData)) {
            CompetitionAndTeamFragmentOpenFrom.COMPETITION -> {
                binding?.apply {
                    // Any null along the chain becomes an empty string through orEmpty before it
                    // is passed to loadImageFromUrl.
                    ivPoster.loadImageFromUrl(competitionModel?.Competition?.poster.orEmpty())
                    ivCompetition.loadImageFromUrl(competitionModel?.Competition?.logo.orEmpty())
                    // name is nullable here, so this is the imported toUpperCase extension that
                    // accepts String?, not the standard library method.
                    tvTitle.text = competitionModel?.Competition?.name.toUpperCase()
                }
            }

            CompetitionAndTeamFragmentOpenFrom.TEAM -> {
                binding?.apply {
                    // A null item or a null logo or poster gives an empty string here, matching
                    // the orEmpty fallback in the competition branch.
                    ivCompetition.loadImageFromUrl(item?.logo ?: "")
                    ivPoster.loadImageFromUrl(item?.poster ?: "")
                    tvTitle.text = item?.name.toUpperCase()
                }
            }
        }
    }
}
