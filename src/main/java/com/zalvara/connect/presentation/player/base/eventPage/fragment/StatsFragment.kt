/*
 * Shows the event page's statistics tab by watching five state flows on the event view model and
 * updating the head-to-head, standings and overview views, plus a loading view. The head-to-head,
 * standings and stats listeners share one pattern. A failed state shows an error dialog with the
 * message, and an exception is passed to the dialog helper's exception handler, with both hiding
 * the loading view. On success the section's view and its adapter are filled. Match state and
 * readiness are handed to separate collector objects instead of being handled inline, and all
 * listeners are registered once in onCreate.
 */
package com.zalvara.connect.presentation.player.base.eventPage.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.databinding.FragmentStatsBinding
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingModel
import com.zalvara.connect.domain.models.sportbilly.stats.SportsBillyStatsModel
import com.zalvara.connect.domain.uiModel.event.stats.headToHead.SportBillyHead2HeadUiModel
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.player.base.eventPage.viewModel.EventPageViewModel

class StatsFragment : Hilt_StatsFragment<FragmentStatsBinding, EventPageViewModel>() {

    /**
     * Obtained with activityViewModels, so this is the instance scoped to the host activity,
     * shared with any other fragment of that activity that asks for the same type.
     */
    val viewModel by activityViewModels<EventPageViewModel>()

    /**
     * attachToParent is false, so the container only supplies layout parameters and the view is
     * not added to it here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStatsBinding {
        return FragmentStatsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is nullable and every access in these listeners uses safe calls, so a value that
        // arrives while there is no binding changes no view instead of throwing.
        listen(viewModel.head2headStateFlow, this) {

            when (it.state) {

                Status.Failed -> {
                    Log.d("StatsFragment", "head2head failed ${it.messege}")

                    getDialogHelper().get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    binding?.loadingView?.child?.makeMeGone()
                }

                Status.Exception -> {
                    Log.d("LineUpFragment", "head2head failed ${it.exception}")

                    getDialogHelper().get().handleException(
                        requireContext(),
                        it.exception,
                        findNavController()
                    )
                    binding?.loadingView?.child?.makeMeGone()
                }

                Status.Success -> {
                    Log.d("StatsFragment", "head2head success ${it.data}")
                    // With non-null data, the model is read back from the flow's current value
                    // rather than from the emitted one, cast to the head-to-head UI model, and its
                    // Items are submitted to the view's adapter; null data hides the view instead.
                    it.data?.let {
                        binding?.bHTHView?.headToHeadUiItem =
                            viewModel.head2headStateFlow.value.data as SportBillyHead2HeadUiModel?
                        binding?.bHTHView?.adapter?.submitList(binding?.bHTHView?.headToHeadUiItem?.Items)
                    } ?: binding?.bHTHView?.makeMeGone()

                    binding?.loadingView?.child?.makeMeGone()
                }
                else -> {}
            }

        }

        listen(viewModel.standingsStateFlow, this) {
            Log.d("StatsFragment", "standings success ${it.data}")

            when (it.state) {

                Status.Failed -> {
                    Log.d("StatsFragment", "standings failed ${it.failed()}")

                    getDialogHelper().get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    binding?.loadingView?.child?.makeMeGone()

                }

                Status.Exception -> {
                    Log.d("StatsFragment", "standings exception ${it.exception}")

                    getDialogHelper().get().handleException(
                        requireContext(),
                        it.exception,
                        findNavController()
                    )
                    binding?.loadingView?.child?.makeMeGone()
                }

                Status.Success -> {
                    (it.data as SportBillyStandingModel?)?.Items.run {
                        if (!this.isNullOrEmpty()) {
                            // The model is stored on the view first, so the next block can submit
                            // Items from the view's own property.
                            binding?.bStandingView?.apply {
                                makeMeVisible()
                                sportBillyStandingModel =
                                    viewModel.standingsStateFlow.value.data as SportBillyStandingModel?
                            }
                            binding?.bStandingView?.apply {
                                adapter.submitList(sportBillyStandingModel?.Items)
                            }
                        } else {
                            binding?.bStandingView?.makeMeGone()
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

                    getDialogHelper().get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    binding?.loadingView?.child?.makeMeGone()
                }

                Status.Exception -> {
                    Log.d("StatsFragment", "stats exception ${it.exception}")

                    getDialogHelper().get().handleException(
                        requireContext(),
                        it.exception,
                        findNavController()
                    )
                    binding?.loadingView?.child?.makeMeGone()
                }

                Status.Success -> {
                    Log.d("StatsFragment", "stats success ${it.data}")
                    // Stats are only shown once the event has started
                    if (viewModel.hasEventStarted()) {
                        binding?.bOverViews?.apply {
                            // As with the other sections, the model is taken from the flow's
                            // current value and stored on the view before its Items reach the
                            // adapter.
                            sportsBillyStatsModel = viewModel.statsStateFlow.value.data as SportsBillyStatsModel?
                        }
                        binding?.bOverViews?.apply {
                            adapter.submitList(sportsBillyStatsModel?.Items)
                        }
                    } else {
                        binding?.bOverViews?.makeMeGone()
                    }

                }
                else -> {}
            }

        }

        // The cast to a match UIState is unchecked because generics are erased, so only the
        // UIState type is checked here and data of another type would fail only where it is used;
        // a new collector is created for each value.
        @Suppress("UNCHECKED_CAST")
        listen(viewModel.matchStateFlow, this) { MatchStateCollector(this).emit(it as UIState<SportBillyGetMatchModel>) }

        // The view model tells readiness (every section left loading); the collector takes "still loading".
        listen(viewModel.isReadyStateFlow, this) { LoadingStateCollector(this).emit(!it) }

    }

}
