/*
 * Shows the current subscriptions and changes the screen for signed-in users and guests. onCreate
 * asks the activity-scoped SubscriptionViewModel for the login state and the data. onViewCreated
 * wires the list, the buttons and the login sheet's callbacks. It then collects subscriptionsState
 * into onSubscriptionUiState and isUserLoggedFlow into onLoggedInChanged. Those handlers read the
 * same binding and adapter.
 */
package com.zalvara.connect.presentation.subscription.subs

import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import binding.CurrentSubscriptionBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi
import com.zalvara.connect.utils.Constants
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.launchLoginBottomSheetLegacy
import com.zalvara.connect.extensions.navigateWebViewLegacy
import navigation.util.safeNavigate
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toUpperCase
import app.login.sheet.AuthBottomSheetFragment
import app.subscription.CurrentSubscriptionClickListener

class CurrentSubscriptionFragment : Hilt_CurrentSubscriptionFragment<CurrentSubscriptionBinding, SubscriptionViewModel>() {

    /**
     * Must be assigned before onViewCreated runs, because reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSubscriptionAdapter: OnAirAdapter

    /**
     * Scoped to the host activity, so other fragments in that activity share this instance and its
     * flows.
     */
    val viewModelDelegate by activityViewModels<SubscriptionViewModel>()

    /**
     * One sheet instance per fragment. Each launch below passes this same object, and its
     * listeners are set at the end of onViewCreated.
     */
    private val subscriptionListeners: AuthBottomSheetFragment = AuthBottomSheetFragment()

    // The same login sheet, as CurrentSubscriptionClickListener reads it.
    val fullscreenDialog: AuthBottomSheetFragment get() = subscriptionListeners

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CurrentSubscriptionBinding {
        return CurrentSubscriptionBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so a new view after returning from the back
        // stack does not repeat these requests.
        viewModelDelegate.isUserLogged()
        viewModelDelegate.getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            rvSubscription.apply {
                adapter = currentSubscriptionAdapter
                setVerticalLayoutManager()
            }
        }

        binding?.apply {
            // The card button starts with the guest label; onLoggedInChanged later shows or hides
            // the whole button.
            cardContainer.btnContent.text = getString(R.string.not_member)
        }

        binding?.apply {
            tvTitle.text = getString(R.string.tap_on_the_specific_league_of_event_id2).toUpperCase()
        }

        binding?.apply {
            cardContainer.btnContent.setOnClickListener {
                val action =
                    CurrentSubscriptionFragmentDirections.actionCurrentSubscriptionFragmentToNavigationLogin()
                // The card button passes a login navigation action along with the sheet.
                requireActivity().launchLoginBottomSheetLegacy(subscriptionListeners, action)
            }
        }

        // Without a plan the user is offered the plans; a guest logs in (CurrentSubscriptionClickListener).
        binding?.apply {
            btnViewPlans.setOnClickListener(CurrentSubscriptionClickListener(this@CurrentSubscriptionFragment, 0))
            btnSignUpOrLogin.setOnClickListener(CurrentSubscriptionClickListener(this@CurrentSubscriptionFragment, 2))
        }

        binding?.apply {
            // Manage and Cancel open the same page in the in-app web view: the base_url string
            // resource with MANAGE_URL appended.
            btnManage.setOnClickListener {
                getString(R.string.base_url)
                    .plus(Constants.Networking.MANAGE_URL)
                    .navigateWebViewLegacy(findNavController())
            }
        }

        binding?.apply {
            btnCancel.setOnClickListener {
                getString(R.string.base_url)
                    .plus(Constants.Networking.MANAGE_URL)
                    .navigateWebViewLegacy(findNavController())
            }
        }


        // Tapping a subscription item opens its details screen, with the tapped CurrentUi as the
        // argument.
        currentSubscriptionAdapter.onReminderClick = { it: CurrentUi ->
            val action =
                CurrentSubscriptionFragmentDirections.actionNavigationCurrentSubToSubDetailsFragment(
                    it
                )
            findNavController().safeNavigate(action)
        }

        // Collection is tied to viewLifecycleOwner rather than the fragment, so it follows the
        // view that the handlers draw into.
        viewModelDelegate.subscriptionsState.collectWhenCreated(viewLifecycleOwner) {
            onSubscriptionUiState(it)
        }

        viewModelDelegate.isUserLoggedFlow.collectWhenCreated(viewLifecycleOwner) {
            onLoggedInChanged(it)
        }


        // Login from the sheet launches the sheet again without a navigation action, unlike the
        // card button above.
        subscriptionListeners.onLoginListener = {
            requireActivity().launchLoginBottomSheetLegacy(subscriptionListeners)
        }
        // Purchase from the sheet opens the subscription screen with false as its argument.
        subscriptionListeners.onPurchaseListener = {
            val action =
                CurrentSubscriptionFragmentDirections.actionCurrentSubscriptionFragmentToSubscriptionFragment(
                    false
                )
            findNavController().safeNavigate(action)
        }
    }


}
