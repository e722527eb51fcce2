/*
 * Shows the TV programmes of one competition or team and lets the user set or remove reminders and
 * start playback. onCreate restores openFrom and teamOrLeagueId if needed and asks the view model
 * for the guide. onViewCreated binds the adapter, collects the guide state and wires the adapter's
 * callbacks. A successful guide is flattened to one row per programme, sorted, and marked again
 * against stored reminders on each reminders emission. Adding a reminder stores the tapped
 * programme in epgUi before asking for notification permission, because the permission callback
 * reads it back from that field.
 */
package com.zalvara.connect.presentation.competition.subFragments

import android.Manifest
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.dispatch.TaskRunner
import app.binding.FragmentListContainerBinding
import sorting.EpgStartTimeComparator
import com.zalvara.connect.presentation.competition.adapter.TvGuideEpgWithChannelAdapter
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.request.content.CompetitionAndTeamTevGuideRequest
import com.zalvara.connect.domain.uiModel.content.tvGuide.EpgWithChannel
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.cancelReminder
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.getCurrentUTCDate
import com.zalvara.connect.extensions.getFutureUTCDate
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.competition.CompetitionViewModel
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.core.tv_guide.receiver.ReminderReceiver
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom

class CompetitionAndTeamTvGuideFragment() :
    Hilt_CompetitionAndTeamTvGuideFragment<FragmentListContainerBinding, CompetitionViewModel>() {
    /**
     * Last programme whose reminder button was tapped. If it is null when permission is granted,
     * addReminder is skipped but navigateTo still runs and passes null under ARG_EPG_UI.
     */
    var epgUi: EpgUi? = null
    lateinit var tvGuideEpgWithChannelAdapter: TvGuideEpgWithChannelAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentListContainerBinding {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        return FragmentListContainerBinding.inflate(inflater, container, false)
    }

    /**
     * viewModels() makes this fragment the view model's owner.
     */
    private val viewModel: CompetitionViewModel by viewModels()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                // The programme joins the reminders and its alarm is set (TaskRunner kind 24)
                // before the reminders screen opens.
                epgUi?.let(viewModel::addReminder)
                TaskRunner(this, 24).onActivityResult(isGranted)
                navigateTo(epgUi)
            } else {
                // Handle permission denial
                Toast.makeText(requireContext(), "Permission denied$isGranted", Toast.LENGTH_SHORT).show()
            }
        }

    private fun navigateTo(epgUi: EpgUi?) {
        val bundle = Bundle()
        // putSerializable accepts the value here, so EpgUi must be Serializable.
        bundle.putSerializable(ARG_EPG_UI, epgUi)

        findNavController().navigate(
            R.id.action_competitionFragment_to_remindersFragment,
            bundle
        )
    }
    /**
     * Chooses the request type in onCreate: COMPETITION sends "LEAGUE", any other value including
     * null sends "TEAM".
     */
    var openFrom: CompetitionAndTeamFragmentOpenFrom? = null
    var teamOrLeagueId: String? = null

    /**
     * Only this constructor sets openFrom and teamOrLeagueId. A fragment that the system recreates
     * with the no-arg constructor reads both back from its saved state.
     */
    constructor(openFrom: CompetitionAndTeamFragmentOpenFrom, teamOrLeagueId: String?) : this() {
        this.openFrom = openFrom
        this.teamOrLeagueId = teamOrLeagueId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built with the two-arg constructor keeps its values. A no-arg instance with
        // no saved state leaves both null, so it requests "TEAM" with a null id.
        if (openFrom == null) {
            openFrom = savedInstanceState?.getSerializable(KEY_OPEN_FROM) as CompetitionAndTeamFragmentOpenFrom?
            teamOrLeagueId = savedInstanceState?.getString(KEY_TEAM_OR_LEAGUE_ID)
        }
        // Runs on every onCreate, so a recreated fragment requests the guide again. The range runs
        // from the current UTC date to the date from getFutureUTCDate(14).
        viewModel.getTvGuides(
            CompetitionAndTeamTevGuideRequest(
                getCurrentUTCDate(),
                getFutureUTCDate(14),
                if (openFrom == CompetitionAndTeamFragmentOpenFrom.COMPETITION) "LEAGUE" else "TEAM",
                teamOrLeagueId
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written here so that onCreate of a no-arg instance can read both values back.
        outState.putSerializable(KEY_OPEN_FROM, openFrom)
        outState.putString(KEY_TEAM_OR_LEAGUE_ID, teamOrLeagueId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is lateinit and must be assigned before this point, or reading it throws
        // UninitializedPropertyAccessException.
        binding?.let {
            val recyclerView = it.list
            recyclerView.adapter = tvGuideEpgWithChannelAdapter
            recyclerView.setVerticalLayoutManager()
        }

        collectWhenCreated(
            viewModel.tvGuideStateFlow,
            this
        ) { tvGuideState ->
            when (tvGuideState.state) {
                Status.Failed -> {
                    // Failed, Exception and Success all hide the container's root. Any other state
                    // leaves it as it is.
                    binding?.container?.root?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        tvGuideState.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )

                    Log.d(
                        CompetitionAndTeamTvGuideFragment::class.java.simpleName,
                        "Failed : " + tvGuideState.messege?.text
                    )
                }

                Status.Exception -> {
                    binding?.container?.root?.makeMeGone()
                    dialogHelper.get().handleException(
                        requireContext(),
                        tvGuideState.exception,
                        findNavController()
                    )

                    Log.d(
                        CompetitionAndTeamTvGuideFragment::class.java.simpleName,
                        "Exception : " + tvGuideState.exception
                    )
                }

                Status.Success -> {
                    binding?.container?.root?.makeMeGone()
                    Log.d(
                        CompetitionAndTeamTvGuideFragment::class.java.simpleName,
                        "Success : " + tvGuideState.data
                    )
                    val data = tvGuideState.data
                    // One row per programme, paired with its item's channel. For example, items
                    // holding 3 and 0 programmes give 3 rows. Null data, items or epgList add
                    // nothing.
                    val epgWithChannelsList = ArrayList<EpgWithChannel>().apply {
                        data?.items?.forEach { item ->
                            item.epgList?.forEach { epg ->
                                add(EpgWithChannel(epg, item.channel))
                            }
                        }
                    }

                    // Sort only if more than one item
                    if (epgWithChannelsList.size > 1) {
                        // An in-place sort. The later mapping keeps this order.
                        epgWithChannelsList.sortWith(
                            EpgStartTimeComparator(5)
                        )
                    }

                    // Each reminders emission remaps the sorted rows. isInReminder becomes true
                    // when any stored reminder has an equal reminderID, and rows without a
                    // programme stay without one.
                    listen(viewModel.reminders, this@CompetitionAndTeamTvGuideFragment) { dbReminders ->
                        val epgListWithReminders = epgWithChannelsList.map { epg ->
                            epg.copy(
                                epg = epg.epg?.copy(
                                    isInReminder = dbReminders.any { it.reminderID == epg.epg?.reminderID }
                                )
                            )
                        }

                        // Passes a copy of the mapped list.
                        tvGuideEpgWithChannelAdapter.submitList(epgListWithReminders.toList())
                    }
                }

                else -> {}
            }
        }


        // The field must be set before launch, because the result callback uses it to add the
        // reminder and to navigate.
        tvGuideEpgWithChannelAdapter.onReminderAddListener = { epgUi: EpgUi? ->
            this.epgUi = epgUi
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // The stored reminder and its alarm go with the row. A null reminderId leaves all as it is.
        tvGuideEpgWithChannelAdapter.onReminderRemoveListener = { epg: EpgUi? ->
            epg?.reminderID?.let { reminderId ->
                viewModel.removeReminder(epg)
                requireContext().cancelReminder(epg, ReminderReceiver::class.java)
                tvGuideEpgWithChannelAdapter.updateList(withoutReminder = reminderId)
            }
        }
        // Receives the tapped row's programme, which must be non-null because navigateToContent
        // takes EpgUi.
        tvGuideEpgWithChannelAdapter.onPlayClick = {

            navigateToContent(epgUi = it)
        }
    }

    /** Opens the player on the programme's channel. */
    private fun navigateToContent(epgUi: EpgUi) {
        PlayerActivity.start(requireContext(), LiveTvVideoData(epgUi))
    }

    companion object {
        /** Argument key of the programme handed to the reminders screen. */
        const val ARG_EPG_UI = "epgUi"
        /**
         * Bundle keys for the saved state that onSaveInstanceState writes and onCreate reads.
         */
        private const val KEY_OPEN_FROM = "open_from"
        private const val KEY_TEAM_OR_LEAGUE_ID = "team_or_league_id"
    }
}
