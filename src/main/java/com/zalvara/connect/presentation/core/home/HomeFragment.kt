package com.zalvara.connect.presentation.core.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.init.SupportLinks
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.capitalizeEachWord
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.extensions.homeContainerVerticalDecoration
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.login.NavigationAction
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.subscription.BillingHelper
import com.zalvara.connect.presentation.utils.enums.LoginTypeEnum
import com.google.android.material.appbar.AppBarLayout
import app.callbacks3.BannerPageChangeCallback
import app.callbacks3.HomeFragmentAction
import app.callbacks3.HomeFragmentCallbacks
import app.callbacks3.HomeRefreshListener
import app.callbacks3.TabSelectionListener
import app.home.adapter.HomeItemAdapter
import app.home.category.CategoryAdapter
import app.binding.HomeFragmentBinding
import app.login.sheet.AuthBottomSheetFragment
import app.ui.support.trackBannerVisibility
import app.coroutines2.CoroutineBuilders
import com.zalvara.connect.extensions.isTablet
import dagger.hilt.android.AndroidEntryPoint
import fragmentutil.FragmentActions
import javax.inject.Inject
import navigation.util.NavigationHelper
import viewanim.DelayedRunnable
import kotlin.text.startsWith

/**
 * HomeFragment is the main screen of the app.
 * It displays category tabs, showcase banners and content rows.
 * Supports: Pull-to-refresh, deep linking and periodic refresh.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<HomeFragmentBinding, HomeFragmentViewModel>() {

    // ==================== Core ViewModel & Adapters ====================

    val viewModel: HomeFragmentViewModel by activityViewModels()
    @Inject lateinit var homeAdapter: HomeItemAdapter
    val categoryAdapter: CategoryAdapter = CategoryAdapter()

    @Inject lateinit var billingHelper: BillingHelper
    @Inject lateinit var brazeHelper: BrazeHelper

    /**
     * One login sheet instance lives as long as the fragment. Its listener is set once per view
     * creation, before it can be shown below.
     */
    val loginHelper = AuthBottomSheetFragment()
    var epgUi: EpgUi? = null
    var refreshTimer: DelayedRunnable? = null

    // ==================== Permission Request Launcher ====================

    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        HomeRefreshListener(this)
    )

    // ==================== Companion Object ====================

    companion object {
        /**
         * Static flag to force a full reload when the fragment is shown.
         */
        @JvmField
        var forceReload = false
    }

    // ==================== Lifecycle Methods ====================

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeFragmentBinding = HomeFragmentBinding.inflate(inflater, container, false)

    /**
     * Shows or hides one of the two loading views: the shimmer placeholder when [useShimmer]
     * is true, otherwise the progress container. [isLoaded] hides it, false shows it.
     */
    fun updateLoadingState(useShimmer: Boolean, isLoaded: Boolean) {
        if (useShimmer) {
            if (isLoaded) {
                binding?.shimmerLayout?.stopShimmer()
                binding?.shimmerLayout?.makeMeGone()
            } else {
                binding?.shimmerLayout?.startShimmer()
                binding?.shimmerLayout?.makeMeVisible()
            }
        } else if (isLoaded) {
            binding?.loadingView?.child?.makeMeGone()
        } else {
            binding?.loadingView?.child?.makeMeVisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sync user login state
        CoroutineBuilders.runBlocking { viewModel.getLoginUser() }

        // Get deep link from Activity intent
        viewModel.deeplink = requireActivity().intent?.getStringExtra("deeplink")

        // Force full page reload if flagged
        if (forceReload) FragmentActions.reload(this)
        // The flag is static and cleared straight after the check, so one request causes at most
        // one reload, whichever instance sees it first.
        forceReload = false

        // Setup RecyclerView
        binding?.let {
            it.recyclerView.apply {
                adapter = homeAdapter
                // With no item animator, rows do not animate when a new list is submitted.
                itemAnimator = null
                setVerticalLayoutManager()
                homeContainerVerticalDecoration()
            }
        }

        // Observe home data; the first emission is told apart from later ones
        var isFirstLoad = true
        // The first emission hides the shimmer shown for the initial load. Later emissions hide
        // the progress container that onResume shows before a reload.
        viewModel.homeStateFlow.collectWhenCreated(this) { homeItems ->
            updateLoadingState(useShimmer = isFirstLoad, isLoaded = true)
            isFirstLoad = false
            homeAdapter.submitList(homeItems)
            // The on-air rows (type 2) follow the saved reminders in the bells of their programmes.
            homeItems?.filter { it.type == 2 }?.forEach { viewModel.setOnAirReminderData(it) }
        }
        // Once the reminder flags are updated (posted after them), the rows are drawn again.
        viewModel.reminders.collectWhenCreated(this) { binding?.recyclerView?.post { homeAdapter.notifyDataSetChanged() } }
        // A pull to refresh ends when its load has an answer, whichever it is.
        viewModel.homeState.collectWhenCreated(this) {
            if (it.state != Status.Loading) binding?.swipeRefresh?.isRefreshing = false
        }

        // Tab selection listener
        binding?.tabLayout?.addOnTabSelectedListener(TabSelectionListener(this, 0))

        // Setup adapter click handlers
        homeAdapter.apply {
            onBannerClick = HomeFragmentCallbacks(this@HomeFragment, 5)
            onCategoryClick = HomeFragmentCallbacks(this@HomeFragment, 7)
            onViewAllClick = HomeFragmentCallbacks(this@HomeFragment, 8)
            onHeaderClick = HomeFragmentCallbacks(this@HomeFragment, 9)
            onItemClick = HomeFragmentCallbacks(this@HomeFragment, 10)
            onMoreClick = HomeFragmentCallbacks(this@HomeFragment, 11)
            onLiveClick = HomeFragmentCallbacks(this@HomeFragment, 12)
            categoryAdapter = HomeFragmentCallbacks(this@HomeFragment, 13)
            latestVideosAdapter = HomeFragmentCallbacks(this@HomeFragment, 14)
            liveAdapter = HomeFragmentCallbacks(this@HomeFragment, 15)
            horizontalAdapter = HomeFragmentCallbacks(this@HomeFragment, 1)
            contentAdapter = HomeFragmentCallbacks(this@HomeFragment, 2)
            bannerAdapter = HomeFragmentCallbacks(this@HomeFragment, 3)
            onFavoriteClick = HomeFragmentCallbacks(this@HomeFragment, 4)
            onPlayClick = HomeFragmentCallbacks(this@HomeFragment, 5)
            onSeeAllClick = HomeFragmentCallbacks(this@HomeFragment, 6)
        }

        // Setup banner swipe: the showcase posters are categoryAdapter's
        binding?.viewPager?.adapter = categoryAdapter
        binding?.viewPager?.registerOnPageChangeCallback(BannerPageChangeCallback(this))
        binding?.showcaseProgress?.setOnPageFinishListener(HomeFragmentCallbacks(this, 20))

        // Get current category from ViewModel
        val currentCategory = viewModel.selectedCategory?.items
        // The genre is uppercased here and in onResume, so both lookups compare the same form.
        val selectedGenre = viewModel.selectedGenre.toUpperCase()

        // Mark selected items if needed
        viewModel.markSelectedItem(viewModel.selectedCategory, selectedGenre)
        viewModel.selectedCategory = viewModel.selectedCategory

        val selectedTabName =
            currentCategory?.find { it.isSelected == true }?.displayName?.capitalizeEachWord()

        // The genre tabs are the selected category's items; with none, the tab bar stays hidden.
        binding?.tabLayout?.let { tabLayout ->
            if (tabLayout.tabCount == 0) currentCategory?.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.displayName)) }
            tabLayout.isVisible = tabLayout.tabCount > 0
        }

        // Find and select TabLayout by name
        binding?.tabLayout?.let { tabLayout ->
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                // Access the Capitalize text
                val tabName = tab?.text?.toString()?.capitalizeEachWord()
                // Check if the tab's name matches the Capitalize selected name
                if (!tabName.isNullOrBlank()) {
                    // Both sides go through capitalizeEachWord, so a difference in letter case
                    // alone does not stop the match. If no item is selected, selectedTabName is
                    // null and no tab is selected.
                    if (tabName == selectedTabName) {
                        tab?.select()
                        break // Exit the loop once the correct tab is found
                    }
                }
            }
        }

        // Setup pull-to-refresh
        binding?.swipeRefresh?.setOnRefreshListener(HomeRefreshListener(this))

        // Setup purchase listener
        billingHelper.onPurchaseUpdatedListener = PurchaseCompletionHandler(this)

        // If the view is null, refreshTimer stays null, and every later use of it is null-safe.
        refreshTimer = this.view?.let { DelayedRunnable(it, 60_000L, true, HomeFragmentAction(this, 0)) }
        refreshTimer?.start()

        // Process support links
        var initUi: InitUi? = null
        // The lines below read initUi straight after this call, so they rely on the block having
        // run when it returns.
        CoroutineBuilders.runBlocking {
            initUi = viewModel.getInitUi()
        }
        val currentCountry = initUi?.CurrentCountry
        val languageCode = initUi?.Language
        var supportLinks: SupportLinks? = null
        // There is no break, so if several languages share the code, the last match wins. With no
        // match, supportLinks stays null and that null result is still passed to toJson and saved.
        currentCountry?.Languages?.forEach { language ->
            if (language.Code == languageCode) supportLinks = language.SupportLinks
        }

        val supportLinksJson = supportLinks.toJson()
        CoroutineBuilders.launch(lifecycleScope) {
            viewModel.saveSupportLinks(supportLinksJson)
        }

        if (requireContext().isTablet()) binding?.showcaseProgress?.makeMeGone() else binding?.showcaseProgress?.makeMeVisible()
        // Nothing fills the showcase yet: while it is empty, the pager and its progress stay hidden.
        if (categoryAdapter.itemCount == 0) {
            binding?.viewPager?.makeMeGone()
            binding?.showcaseProgress?.makeMeGone()
        }

        // Adjust margins for AppBarLayout
        if (requireContext().isTablet()) {
            binding?.apply {
                if (!viewPager.isNull()) {
                    // Adjust top and bottom margin of the header
                    collapsingContainer?.let {
                        // The cast requires collapsingContainer's layout params to be
                        // AppBarLayout.LayoutParams, so it must stay a direct child of the
                        // AppBarLayout or this throws ClassCastException.
                        it.layoutParams = (it.layoutParams as AppBarLayout.LayoutParams).apply {
                            // The top and bottom margins cancel out (-212 + 212 = 0 dp in total),
                            // so the header is drawn 212 dp higher but the space it takes inside
                            // the app bar keeps its height.
                            topMargin = requireContext().dpToPx(-212)
                            bottomMargin = requireContext().dpToPx(212)
                        }
                    }

                    // Adjust top margin of the list
                    swipeRefresh?.let {
                        // swipeRefresh must stay a direct child of the CoordinatorLayout for this
                        // cast to hold.
                        it.layoutParams = (it.layoutParams as CoordinatorLayout.LayoutParams).apply {
                            topMargin = requireContext().dpToPx(232)
                        }
                    }

                    appBar?.addOnOffsetChangedListener(
                        HomeAppBarOffsetListener(
                            collapsingContainer,
                            swipeRefresh,
                            viewPager,
                            this@HomeFragment
                        )
                    )
                }
            }
        }

        Log.d("HomeFragment", "deeplink ${viewModel.deeplink}deeplink")

        // Navigate to Amazon login if deep link present
        if (!viewModel.isNull() && viewModel.deeplink?.startsWith(
                prefix = "apac://app.example/account/Amazonsuccess",
                ignoreCase = false
            ) == true
        ) {
            // The prefix match is case-sensitive and ignores anything after the prefix. The full
            // deep link is passed on to the auth intro screen.
            val navController = findNavController()
            NavigationHelper.navigateToDirections(
                navController,
                HomeFragmentDirections.actionHomeFragmentToAuthIntroFragment(
                    type = LoginTypeEnum.DEFAULT,
                    deeplink = viewModel.deeplink
                )
            )
        }

        loginHelper.onLoginListener = HomeFragmentAction(this, 3)
        categoryAdapter.primaryHandler = HomeFragmentAction(this, 1)
        categoryAdapter.secondaryHandler = HomeFragmentAction(this, 2)
        categoryAdapter.onItemFocus = HomeFragmentCallbacks(this, 16)
        categoryAdapter.onItemClick = HomeFragmentCallbacks(this, 17)
        categoryAdapter.onItemAction = HomeFragmentCallbacks(this, 18)

        // Open login dialog if deep link set
        if (viewModel.deeplink == "openLoginDialog") {
            val fragmentManager = childFragmentManager
            val navigationAction = NavigationAction.LOGIN
            val existingFragment = fragmentManager.findFragmentByTag("FullScreenDialog")
            val bundle = Bundle().apply {
                putString("navigationAction", navigationAction.name)
            }

            // Arguments are set even when a dialog with the tag is already present, but show is
            // only called when none is found. This keeps duplicate login dialogs from stacking.
            loginHelper.apply { arguments = bundle }

            // Only open if not already showing
            if (existingFragment == null) {
                loginHelper.show(fragmentManager, "FullScreenDialog")
            }
        }

        // Clear deep link after handling
        if (viewModel.deeplink == "openLoginDialog") {
            // onViewCreated reads the deep link from the intent every time, so removing the extra
            // stops the dialog from reopening when the view is created again. Other deep links
            // stay in the intent.
            requireActivity().intent?.removeExtra("deeplink")
            viewModel.deeplink = null
        }
        val isMainActivity = activity is MainActivity
        binding?.let { it.recyclerView.trackBannerVisibility(HomeFragmentCallbacks(this, 19)) }
    }

    /**
     * Called when fragment view is destroyed.
     * Cleanup: Cancels the refresh timer and the category adapter's timers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // categoryAdapter outlives the view, so its timers are cancelled and cleared here. This
        // stops them firing against a destroyed view. Entries may be null.
        refreshTimer?.cancel()
        categoryAdapter.timers?.forEach { it?.cancel() }
        categoryAdapter.timers?.clear()
    }

    /**
     * Called when fragment resumes (returning to foreground).
     * Refreshes data if it's been at least 60 seconds since the fragment was stopped,
     * or if the ViewModel asks for a refresh.
     */
    override fun onResume() {
        super.onResume()
        val currentTimeMillis = System.currentTimeMillis()

        // Refresh after 60 seconds of inactivity
        if (viewModel.lastRequestTime != 0L && currentTimeMillis - viewModel.lastRequestTime >= 60000) {
            updateLoadingState(useShimmer = false, isLoaded = false)
            val category = viewModel.findGenreByDisplayName(
                viewModel.selectedCategory,
                viewModel.selectedGenre.toUpperCase()
            )
            viewModel.getHome(HomeMenuRequestModel(category), true)
        }

        // Handle a pending refresh request
        if (viewModel.shouldRefresh) {
            updateLoadingState(useShimmer = false, isLoaded = false)
            val category = viewModel.findGenreByDisplayName(
                viewModel.selectedCategory,
                viewModel.selectedGenre.toUpperCase()
            )
            viewModel.getHome(HomeMenuRequestModel(category), true)
            viewModel.shouldRefresh = false
        }
        // onStop cancels the timer, and this is the only place in onResume that starts it
        // again.
        refreshTimer?.let {
            it.cancel()
            it.start()
        }
    }

    /**
     * Called when fragment is no longer visible.
     * Records when the screen was left.
     */
    override fun onStop() {
        super.onStop()
        refreshTimer?.cancel()
        // onResume compares against this time to decide whether the data is stale.
        viewModel.lastRequestTime = System.currentTimeMillis()
    }
}
