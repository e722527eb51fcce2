package com.zalvara.connect.presentation.player.base.eventPage.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import binding.MatchTimelineFragmentBinding
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel

/**
 * Shows head-to-head, standings and stats for one event. Each section follows its own flow, and
 * every failure or exception hides the shared progress layout so the spinner does not stay on
 * after an error.
 */
class StatsFragment : Hilt_StatsFragment<MatchTimelineFragmentBinding, EventPageViewModel>() {

    /**
     * Scoped to the activity, so sibling fragments share this view model and its state outlives
     * this fragment.
     */
    val viewModel by activityViewModels<EventPageViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return MatchTimelineFragmentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection starts in onCreate, before any view exists, so every binding access uses ?.
        // and a state that arrives without a view changes nothing on screen.
        listen(viewModel.head2HeadStateFlow, this) {

            when (it.state) {

                Status.Failed -> {
                    Log.d("StatsFragment", "head2head failed ${it.messege}")

                    getDialogHelper().get().handleErrorAction(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    binding?.included?.progressLayout?.makeMeGone()
                }

                Status.Exception -> {
                    Log.d("LineUpFragment", "head2head failed ${it.exception}")

                    getDialogHelper().get().handleException(
                        requireContext(),
                        it.exception,
                        findNavController()
                    )
                    binding?.included?.progressLayout?.makeMeGone()
                }

                Status.Success -> {
                    Log.d("StatsFragment", "head2head success ${it.data}")
                    it.data?.let {
                        // This assigns the flow's current value, not the emitted item held in it.
                        binding?.headToHead?.headToHeadUiItem =
                            viewModel.head2HeadStateFlow.value.data
                        binding?.headToHead?.adapter?.submitList(binding?.headToHead?.headToHeadUiItem?.items)
                    } ?: binding?.headToHead?.makeMeGone()

                    binding?.included?.progressLayout?.makeMeGone()
                }
                else -> {}
            }

        }

        listen(viewModel.standingsStateFlow, this) {
            Log.d("StatsFragment", "standings success ${it.data}")

            when (it.state) {

                Status.Failed -> {
                    Log.d("StatsFragment", "standings failed ${it.failed()}")

                    getDialogHelper().get().handleErrorAction(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    binding?.included?.progressLayout?.makeMeGone()

                }

                Status.Exception -> {
                    Log.d("StatsFragment", "standings exception ${it.exception}")

                    getDialogHelper().get().handleException(
                        requireContext(),
                        it.exception,
                        findNavController()
                    )
                    binding?.included?.progressLayout?.makeMeGone()
                }

                Status.Success -> {
                    it.data?.items.run {
                        // A null or empty item list hides the season section instead of showing an
                        // empty table.
                        if (!this.isNullOrEmpty()) {
                            binding?.season?.apply {
                                sportBillyStandingModel =
                                    viewModel.standingsStateFlow.value.data
                            }
                            // The list is submitted after the model is assigned, so the adapter
                            // gets the items of the model just set.
                            binding?.season?.apply {
                                adapter.submitList(sportBillyStandingModel?.items)
                            }
                        } else {
                            binding?.season?.makeMeGone()
                        }
                    }

                }
                else -> {}
            }

        }

        listen(viewModel.statsStateFlow, this) {

            when (it.state) {

                Status.Failed -> {
                    Log.d("StatsFragment", "stats failed ${it.failed()}")

                    getDialogHelper().get().handleErrorAction(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    binding?.included?.progressLayout?.makeMeGone()
                }

                Status.Exception -> {
                    Log.d("StatsFragment", "stats exception ${it.exception}")

                    getDialogHelper().get().handleException(
                        requireContext(),
                        it.exception,
                        findNavController()
                    )
                    binding?.included?.progressLayout?.makeMeGone()
                }

                Status.Success -> {
                    Log.d("StatsFragment", "stats success ${it.data}")
                    // Stats are only shown once the event has started
                    if (viewModel.hasEventStarted()) {
                        binding?.overview?.apply {
                            sportsBillyStatsModel = viewModel.statsStateFlow.value.data
                        }
                        binding?.overview?.apply {
                            adapter.submitList(sportsBillyStatsModel?.items)
                        }
                    } else {
                        // Before the event starts the overview is hidden even when stats data
                        // arrived.
                        binding?.overview?.makeMeGone()
                    }

                }
                else -> {}
            }

        }

        listen(viewModel.matchStateFlow, this, observeData4(this))

        listen(viewModel.isReadyStateFlow, this, observeData5(this))

    }

}
