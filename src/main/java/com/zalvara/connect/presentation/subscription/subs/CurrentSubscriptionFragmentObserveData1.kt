/*
 * Draws the subscription results. Failure and exception hide the loader and pass the error to the
 * dialog helper. Success fills the list and switches between the layouts for users with and
 * without a subscription.
 */
package com.zalvara.connect.presentation.subscription.subs

import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.uiModel.subs.model.SubscriptionUi
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.utils.enums.CurrentSubscriptionFragmentStatus

internal fun CurrentSubscriptionFragment.onSubscriptionUiState(uiState: UIState<SubscriptionUi>) {
    when (uiState.state) {
        Status.Failed -> {
            binding?.loading?.loading?.makeMeGone()
            // The failure dialog gets the message and uses its IconType as the failure type, which
            // is null when there is no message.
            dialogHelper.get()
                .showErrorDialog(
                    requireContext(),
                    uiState.messege,
                    findNavController(),
                    requireActivity(),
                    failureType = uiState.messege?.IconType,
                )
        }

        Status.Exception -> {
            binding?.loading?.loading?.makeMeGone()
            dialogHelper.get()
                .handleException(requireContext(), uiState.exception, findNavController())
        }


        Status.Success -> {
            // No status at all when the state carries no data
            val fragmentStatus: CurrentSubscriptionFragmentStatus? =
                uiState.data?.let {
                    // For example, Current with two items gives HAS_ACTIVE_SUB, while an empty or
                    // null Current gives NO_ACTIVE_SUB.
                    if (it.Current?.isNotEmpty() == true) CurrentSubscriptionFragmentStatus.HAS_ACTIVE_SUB
                    else CurrentSubscriptionFragmentStatus.NO_ACTIVE_SUB
                }

            // The list is submitted before the layouts switch, even when the data is null.
            currentSubscriptionAdapter.submitList(uiState.data?.Current)

            when (fragmentStatus) {
                CurrentSubscriptionFragmentStatus.NO_ACTIVE_SUB -> {
                    binding?.apply {
                        clHasSub.makeMeGone()
                        llNoSubs.makeMeVisible()
                    }
                }

                CurrentSubscriptionFragmentStatus.HAS_ACTIVE_SUB -> {
                    binding?.apply {
                        clHasSub.makeMeVisible()
                        llNoSubs.makeMeGone()
                    }
                }

                else -> {

                }
            }
            // Hidden only after the layouts change, so the loader covers the screen until the
            // right layout is showing.
            binding?.loading?.loading?.makeMeGone()
        }

        else -> {

        }
    }
}
