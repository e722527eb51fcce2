/*
 * Shows the user's subscription screen: a top bar, a two-tab pager and a subscription view built
 * from a cached User and country code read from the data store. onCreate registers listeners and
 * reads the cache before any view exists, so onViewCreated can render at once from that cache. A
 * successful account fetch writes the new user back to the store and renders it. A fragment result
 * under "RefreshSubscriptionKey" both re-reads the cache after a short delay and requests a fresh
 * account, so the view may be rendered twice.
 */
package com.zalvara.connect.presentation.subscription.subs

import com.zalvara.connect.presentation.base.BaseViewModelFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.binding.SubscriptionBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.handleOnBackPressed
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.toJson
import com.google.gson.reflect.TypeToken
import app.ui.components.TabsPagerAdapter
import app.base.fragments.SwitchSupplier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys
import utils.isTv
import utils.set
import views.setupSubscriptionView

class SubscriptionFragment : BaseViewModelFragment<SubscriptionBinding, SubscriptionViewModel>() {


    val viewModel: SubscriptionViewModel by activityViewModels()

    /**
     * Both fields are filled from the data store in onCreate; user stays null when no user JSON is
     * stored.
     */
    private var user : User ? = null
    private var countryCode: String ? = null
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SubscriptionBinding {
        return SubscriptionBinding.inflate(inflater, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only Success is handled; loading and error states leave the current view as it is.
        viewModel.accountState.listen(this) {
            when(it.state) {
                Status.Success -> {
                    // Persist the refreshed user and its spoiler mode before showing it
                    runBlocking {
                        viewModel.saveStringToDataStore(it.data?.User.toJson(), PreferenceKeys.userKey)
                        // Spoiler mode is stored as false when the user or its flag is missing.
                        viewModel.saveBooleanToDataStore(it.data?.User?.SpoilerMode ?: false, PreferenceKeys.spoilerModeKey)
                    }
                    loadSubscription(it.data?.User)
                }
                else ->{}
            }
        }

        // Only TV devices fetch the account here, but the flag is reset to false on every device,
        // so each refresh request is consumed once.
        viewModel.isRefreshingFlow.listen(this) {
            if (it) {
                if (requireContext().isTv) {
                    viewModel.getAccount(DataLoader(State.IdleState), EmptyRequest())
                }
                viewModel.isRefreshingFlow.value = false
            }
        }

        runBlocking {
            // countryCode falls back to an empty string when the init data or its current country
            // is missing, e.g. an InitUi without CurrentCountry gives "".
            countryCode = gSon.fromJson<InitUi>(viewModel.readStringFromDataStore(PreferenceKeys.initKey), object : TypeToken<InitUi>() {}.type)?.CurrentCountry?.Code.orEmpty()
            user = gSon.fromJson(viewModel.readStringFromDataStore(PreferenceKeys.userKey), object : TypeToken<User>() {}.type)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            topBar.setHeaderText(getString(R.string.subscription))
            topBar.setOnBackClickListener {
                findNavController().navigateUp()
            }
            if (requireContext().isTv) topBar.setContainerColor(R.color.dark_black_80)
        }
        binding?.pager?.apply {
            addTab(getString(R.string.tab_subscription), SwitchSupplier(5))
            addTab(getString(R.string.transaction_history), SwitchSupplier(6))
            attachAdapter(activity?.let { TabsPagerAdapter(it) })
            if (requireContext().isTv) setTabBackgroundColor(0)
        }

        // The first render uses the cached user read in onCreate, before any fetch result arrives.
        loadSubscription(user)

        set(parentFragmentManager, "RefreshSubscriptionKey") {
            lifecycleScope.launch {
                // Waits 500 ms, then re-reads both cached values and renders again; the coroutine
                // is tied to the fragment's lifecycle.
                delay(500)
                countryCode = gSon.fromJson<InitUi>(viewModel.readStringFromDataStore(PreferenceKeys.initKey), object : TypeToken<InitUi>() {}.type)?.CurrentCountry?.Code.orEmpty()
                user = gSon.fromJson(viewModel.readStringFromDataStore(PreferenceKeys.userKey), object : TypeToken<User>() {}.type)
                loadSubscription(user)
            }
            // This fetch runs alongside the delayed reload, and its Success result renders a
            // second time through accountState.
            viewModel.getAccount(DataLoader(State.IdleState), EmptyRequest())
        }
        
        // System back behaves like the top bar's back button.
        handleOnBackPressed {
            findNavController().navigateUp()
        }
    }

    /**
     * The rendered view reads the countryCode field, so callers update it before calling; a null
     * binding passes a null root.
     */
    private fun loadSubscription(user: User?) {
        requireContext().setupSubscriptionView(
            user = user,
            domain = UserMapper(),
            root = binding?.layout,
            countryCode = countryCode,
            onFilterClicked = {

            },
            onClick = {
                if (findNavController().currentDestination?.id == R.id.subscription) {
                    // The destination check blocks a second navigate once the screen has moved on;
                    // the plan goes as JSON, and this screen is popped inclusively with its state
                    // saved.
                    findNavController().navigate(R.id.action_subscription_to_planDetail, bundleOf(PLAN to it.toJson(), PLAN_TYPE to PLAN_TYPE_OTHER)
                        , NavOptions.Builder().setPopUpTo(R.id.subscription, true, true).build())
                }
            }
        )
    }

    companion object {
        /** Argument keys of the plan-detail destination, and the plan type this screen sends. */
        const val PLAN = "plan"
        const val PLAN_TYPE = "planType"
        const val PLAN_TYPE_OTHER = "other"
    }
}
