package com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline

import ui.lineup.EventAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import base.TimelinePlayerCallback
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.models.sportbilly.event.SportBillyEventModel
import com.zalvara.connect.domain.request.sportbilly.GetEventRequestModel
import com.zalvara.connect.extensions.Direction
import com.zalvara.connect.extensions.collapseToDirection
import com.zalvara.connect.extensions.collectWhenResumed
import com.zalvara.connect.extensions.fade
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel
import com.zalvara.connect.presentation.databinding.FragmentTimelineBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys

class TimelineFragment :
    Hilt_TimelineFragment<FragmentTimelineBinding, EventPageViewModel>() {

    /**
     * Must be set before onViewCreated, because loadEvent reads it there. A null id is passed on
     * unchanged.
     */
    var eventId: Long? = null
    /**
     * Must be set before onViewCreated, or the player callback is never attached.
     */
    var playerWidget: PlayerView? = null
    private var showSpoiler: Boolean = false

    /**
     * Scoped to the host activity, so sibling fragments share the same event and match state.
     */
    val viewModel: EventPageViewModel by activityViewModels()

    private val adapter: EventAdapter by lazy { EventAdapter() }

    private val playerCallback = TimelinePlayerCallback(this)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTimelineBinding =
        FragmentTimelineBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Show spoiler status
        runBlocking {
            // runBlocking holds the main thread until the preference is read, so showSpoiler is
            // set before the event collector below can read it.
            showSpoiler =
                viewModel.readBooleanFromDataStore(PreferenceKeys.SHOW_SPOILER)
        }

        // Observe event data
        viewModel.eventStateFlow.collectWhenResumed(this) { uiState ->
            if (uiState.state == Status.Success) {
                val events = (uiState.data as SportBillyEventModel?)?.Events

                // Fade views based on data and spoiler settings
                binding?.preMatchInfoView?.fade(events.isNullOrEmpty())
                // When events exist, exactly one of the score view and the spoiler layout is
                // shown.
                binding?.scoreView?.fade(events?.isNotEmpty() == true && showSpoiler)
                binding?.spoilerLayout?.fade(events?.isNotEmpty() == true && !showSpoiler)

                // User and login data handling
                val user = (playerWidget?.requestListener as BasePlayerActivity?)?.viewModel?.user
                val loginUser = (playerWidget?.requestListener as BasePlayerActivity?)?.viewModel?.loginUser

                Log.d("TimelineFragment", "showSpoiler : ${user?.SpoilerMode}")
                Log.d("TimelineFragment", "loginUser : ${loginUser?.profileId ?: null}")

                // Set showSpoiler based on login and spoiler mode
                val updateShowSpoiler = when {
                    // With no logged-in user the score stays hidden whatever the stored preference
                    // says.
                    loginUser.isNull() -> false
                    showSpoiler -> true
                    else -> false
                }

                binding?.preMatchInfoView?.apply {
                    // The spoiler layout is only toggled while the empty view is not visible, so
                    // it never shows over the empty state.
                    if (visibility != View.VISIBLE) {
                        when {
                            loginUser.isNull() -> {
                                binding?.spoilerLayout?.fadeIn()
                            }

                            showSpoiler -> {
                                binding?.spoilerLayout?.fadeOut()
                            }

                            else -> binding?.spoilerLayout?.fadeIn()
                        }
                    }
                }

                // Update spoiler visibility based on consolidated conditions
                updateSpoilerVisibility(updateShowSpoiler)

                // Submit events to the adapter if not null or empty
                events?.takeIf { it.isNotEmpty() }?.let {
                    // Null entries are dropped first. An empty or null list is never submitted, so
                    // the adapter keeps its previous items.
                    adapter.differ.submitList(it.filterNotNull())
                }
            }
        }


        // Observe match data: the score view shows the match
        @Suppress("UNCHECKED_CAST")
        viewModel.matchStateFlow.collectWhenResumed(this) { onMatchUiState(it as UIState<SportBillyGetMatchModel>) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup ask click listener
        binding?.spoilerAskView?.setOnClick(NoSpoilerClickAction(this))

        // Set adapter for the RecyclerView
        binding?.timelineRecyclerView?.adapter = adapter
        binding?.timelineRecyclerView?.setVerticalLayoutManager()

        // Set click listener for the spoiler button
        binding?.btnShowSpoiler?.setOnClickListener { handleNoSpoiler() }

        // Load event data based on eventId
        viewModel.getEvent(GetEventRequestModel(eventId))

        // Set callbacks for player widget
        playerWidget?.addListener(playerCallback)
        adapter.clickListener = null
    }

    override fun onDestroyView() {
        playerWidget?.listeners?.remove(playerCallback)
        super.onDestroyView()
    }


    /**
     * SHOW in the no-spoiler question: the question slides away, the score and the events show,
     * and the choice is stored and saved to the profile.
     */
    suspend fun onNoSpoilerSelected() {
        binding?.spoilerAskView?.collapseToDirection(Direction.BOTTOM)
        showSpoiler = true
        viewModel.saveSpoilerMode(true)
        updateSpoilerVisibility(true)
    }

    private fun handleNoSpoiler() {
        lifecycleScope.launch {
            binding?.spoilerAskView?.collapseToDirection(Direction.BOTTOM)
        }
    }

    private fun updateSpoilerVisibility(show: Boolean) {
        if (show) {
            // Show the score when there are events and the empty view is hidden
            if ((viewModel.eventStateFlow.value.data as SportBillyEventModel?)?.Events.isNullOrEmpty().not() &&
                binding?.preMatchInfoView?.visibility != View.VISIBLE
            ) {
                // The score and the spoiler layout are swapped together so that only one is
                // visible.
                binding?.spoilerLayout?.fadeOut()
                binding?.scoreView?.fadeIn()
            }
            // The list follows the spoiler flag even when there are no events.
            binding?.timelineRecyclerView?.fadeIn()
        } else {
            // Hide the score when there are events and the empty view is hidden
            if ((viewModel.eventStateFlow.value.data as SportBillyEventModel?)?.Events.isNullOrEmpty().not() &&
                binding?.preMatchInfoView?.visibility != View.VISIBLE
            ) {
                binding?.spoilerLayout?.fadeIn()
                binding?.scoreView?.fadeOut()
            }
            binding?.timelineRecyclerView?.fadeOut()
        }
    }
}
