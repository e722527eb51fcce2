/*
 * Shows the subscription history tab and keeps it in step with the activity-wide
 * SubscriptionViewModel. onViewCreated attaches the list adapter and the two buttons, and hooks
 * the login sheet's callbacks. It then collects two flows: the login flag hides or shows the guest
 * panel. On Success, the subscriptions state fills the list and switches between the list and the
 * empty panel. Any other status leaves the views as they were, so a load that has not finished
 * keeps the last content on screen.
 */
package com.zalvara.connect.presentation.subscription.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.login.sheet.AuthBottomSheetFragment
import app.subscription.SubscriptionHistoryAction
import app.subscription.SubscriptionHistoryClickListener
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.competition.adapter.TeamsAdapter
import com.zalvara.connect.presentation.databinding.FragmentSubscriptionHistoryBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Second tab of the subscription screen (jobs.md 10.4): past subscriptions from
 * account/subscriptions, an empty state, or the login call to action for a guest. Shares the
 * activity's SubscriptionViewModel with the current-subscription tab.
 */
@AndroidEntryPoint
class SubscriptionHistoryFragment :
    Hilt_SubscriptionHistoryFragment<FragmentSubscriptionHistoryBinding, SubscriptionViewModel>() {

    /**
     * This must be set before onViewCreated runs, or the adapter assignment there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subscriptionHistoryAdapter: TeamsAdapter

    /**
     * The view model is created lazily and resolved at the start of onViewCreated, once the
     * fragment is attached to its activity.
     */
    val viewModelLazy = activityViewModels<SubscriptionViewModel>()

    // One login sheet, shown under the "FullScreenDialog" tag by the login button.
    val fullscreenDialog: AuthBottomSheetFragment = AuthBottomSheetFragment()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubscriptionHistoryBinding =
        FragmentSubscriptionHistoryBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModelLazy.value
        // When the binding is null, none of the list or button setup below takes place.
        binding?.apply {
            rvHistory.adapter = subscriptionHistoryAdapter
            rvHistory.setVerticalLayoutManager()
            // Both buttons use the same listener class, told apart by the number passed with the
            // fragment.
            btnViewPlans.setOnClickListener(SubscriptionHistoryClickListener(this@SubscriptionHistoryFragment, 0))
            btnSignUpOrLogin.setOnClickListener(SubscriptionHistoryClickListener(this@SubscriptionHistoryFragment, 1))
        }
        // A login or a purchase in the sheet refreshes this tab and the one beside it.
        fullscreenDialog.onLoginListener = { SubscriptionHistoryAction(this, 0)() }
        fullscreenDialog.onPurchaseListener = { SubscriptionHistoryAction(this, 1)() }

        // When logged is true the guest panel is hidden, and when it is false the panel is shown.
        viewModel.isUserLoggedFlow.collectWhenCreated(this) { logged ->
            binding?.llUserNotLogin?.apply { if (logged) makeMeGone() else makeMeVisible() }
        }
        viewModel.subscriptionsState.collectWhenCreated(this) { state ->
            if (state.state == Status.Success) {
                // History is null when the state carries no data, and that null is passed on to
                // the adapter as it is.
                val history = state.data?.History
                subscriptionHistoryAdapter.submitList(history)
                binding?.apply {
                    // A null list and an empty list both show the empty panel. For example, a
                    // History with zero entries hides rvHistory and shows llNoPastSubs.
                    if (history.isNullOrEmpty()) {
                        llNoPastSubs.makeMeVisible()
                        rvHistory.makeMeGone()
                    } else {
                        llNoPastSubs.makeMeGone()
                        rvHistory.makeMeVisible()
                    }
                }
            }
        }
    }
}
