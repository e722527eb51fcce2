/*
 * Shows the favourites tab by reading the stored account info, asking the view model for
 * favourites, and switching between a list, an empty-state image and a login prompt based on each
 * result. Results arrive through favoritesState, collected while the view lifecycle is created. A
 * Success goes to bindFavMenu, which picks one of three statuses and toggles the list, title, left
 * and right views to match. showLoader comes from the navigation arguments in onCreate, is applied
 * to the progress overlay in onStart, and is cleared in onPause. After a login through the sheet
 * listener, favourites are fetched again after a short pause.
 */
package com.zalvara.connect.presentation.core.favorites.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.uiModel.favorites.menu.FavMenuUi
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.homeContainerVerticalDecoration
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel
import com.zalvara.connect.presentation.core.favorites.FavoritesViewModel.FavoritesFragmentStatus
import com.zalvara.connect.presentation.utils.dialog.DialogHelper
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import navigation.util.NavigationHelper
import com.zalvara.connect.presentation.databinding.FragmentFavoritesListingBinding
import app.home.adapter.HomeItemAdapter
import app.login.sheet.AuthBottomSheetFragment
import com.zalvara.connect.presentation.utils.PreferenceKeys
import app.text.GeneralUtils
import com.zalvara.connect.extensions.isTablet
import favorites.FavoritesFragmentArgs
import com.zalvara.connect.presentation.base.BaseViewModelFragment

@AndroidEntryPoint
class FavoritesFragment :
    Hilt_FavoritesFragment<FragmentFavoritesListingBinding, FavoritesViewModel>() {
    /**
     * Created on first access and then reused; the ViewModelProvider scope is this fragment, so
     * the instance lives as long as the fragment does.
     */
    val viewModel: FavoritesViewModel by lazy { ViewModelProvider(this)[FavoritesViewModel::class.java] }
    /**
     * Its login listener, registered in onViewCreated, triggers a second favourites fetch.
     */
    val loginHelper = AuthBottomSheetFragment()

    /**
     * One adapter instance backs the list for the fragment's lifetime, and every Success rebinds
     * through submitList on it.
     */
    @Inject
    var homeAdapter: HomeItemAdapter = HomeItemAdapter()
    /**
     * Stays null until onViewCreated parses the JSON read from DataStore.
     */
    private var loginUser: LoginUserUi? = null
    /**
     * Is true only when the navigation argument asks for it, and only until the first onPause.
     */
    private var showLoader = false

    private val navArgs by navArgs<FavoritesFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onStart, so the flag is set before onStart reads it.
        showLoader = navArgs.showLoading
    }

    override fun onPause() {
        super.onPause()
        // Clearing here means that a later onStart hides the bar. For example, arriving with
        // showLoading=true shows it, but pausing and returning hides it.
        showLoader = false
    }

    override fun onStart() {
        super.onStart()
        // The safe calls make this a no-op when no binding is present.
        if (showLoader) {
            binding?.overlay?.progressBar?.makeMeVisible()
        } else {
            binding?.overlay?.progressBar?.makeMeGone()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * We get the account info from DataStore and parse it into LoginUserUi
         */
        runBlocking {
            // runBlocking holds the calling thread until the read and parse finish, so loginUser
            // is assigned before fetchFavorites and the collector below run.
            val loginData =
                viewModel.readStringFromDataStore(PreferenceKeys.USER_ACCOUNT_INFO_PREF)
            loginUser =
                gSon.fromJson(
                    loginData,
                    object : TypeToken<LoginUserUi>() {}.type,
                )
        }
        viewModel.fetchFavorites()
        handleHeaderViews()
        /**
         * We collect the API result in collectWhenCreated
         */
        viewModel.favoritesState.collectWhenCreated(viewLifecycleOwner) {
            // Any status other than the three handled here falls into the empty else branch and
            // leaves the screen unchanged.
            when (it.state) {
                Status.Failed -> {
                    binding?.overlay?.progressBar?.makeMeGone()
                    // Only these two message codes switch the screen to the login state, hiding
                    // the list and title, showing the right view and opening the sheet. Every
                    // other Failed result shows the error dialog instead.
                    if (it.messege?.Code == "MWMSG0006" || it.messege?.Code == "LOGIN_INV_SES_KEY") {
                        binding?.list?.makeMeGone()
                        binding?.title?.makeMeGone()
                        binding?.right?.makeMeVisible()
                        binding?.left?.makeMeGone()
                        // Not logged in: the login sheet opens over the tab.
                        FavoritesLoginSheetAction(this@FavoritesFragment).invoke()
                    } else {
                        dialogHelper.get().run {
                            showErrorDialog(
                                requireContext(),
                                it.messege,
                                findNavController(),
                                requireActivity(),
                                false,
                            )
                        }
                    }
                }

                Status.Exception -> {
                    binding?.overlay?.progressBar?.makeMeGone()
                    dialogHelper.get().run {
                        handleException(
                            requireContext(),
                            it.exception,
                            findNavController(),
                        )
                    }
                    // Logs the full UI state under this fragment's tag, with the given prefix.
                    GeneralUtils.logUiStateException(it, StringBuilder("Exception : "), "FavoritesFragment")
                }

                Status.Success -> {
                    binding?.overlay?.progressBar?.makeMeGone()
                    Log.d("FavoritesFragment", "Success : ${it.data}")
                    // hasNoFavourite is a one-shot flag, reset on the first Success that sees it
                    // set. In that Success, null or empty items lead to the home graph instead of
                    // an empty list. Later Successes always bind, even with no items.
                    if (viewModel.hasNoFavourite) {
                        viewModel.hasNoFavourite = false
                        val data =
                            if (it.data?.items.isNullOrEmpty()) {
                                null
                            } else {
                                it.data
                            }

                        // For example, items = [] gives data = null, so navigation starts the home
                        // graph at homeFragment.
                        if (data == null) {
                            // Redirect To Home
                            NavigationHelper.navigateToGraph(
                                navController = findNavController(),
                                graphId = com.zalvara.connect.R.id.nav_home_graph,
                                startDestinationId = R.id.homeFragment,
                            )
                        } else {
                            it.data?.let {
                                bindFavMenu(it)
                            }
                        }
                    } else {
                        it.data?.let {
                            bindFavMenu(it)
                        }
                    }
                }

                else -> {
                }
            }
        }
        // Setting itemAnimator to null stops change animations when later submitList calls replace
        // the rows.
        binding?.list?.apply {
            adapter = homeAdapter
            itemAnimator = null
            setVerticalLayoutManager()
            homeContainerVerticalDecoration()
        }
        getHomeAdapterCallbacks()
        // The header title acts as the back button.
        binding?.header?.title?.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // Tapping the list title ("Manage favourites"), or the empty state of a user without
        // favourites, opens the manage screen.
        binding?.title?.setOnClickListener {
            NavigationHelper.navigateToDestination(
                navController = this@FavoritesFragment.findNavController(),
                destinationId = R.id.manageFavoritesFragment,
            )
        }
        // Forwards the tap to the title, so the empty-state image opens the manage screen too.
        binding?.image?.setOnClickListener { binding?.title?.callOnClick() }
        loginHelper.setOnLoginListener {
            // runBlocking makes the listener wait for loginBottomSheetHandler, including its 500
            // ms delay, before it returns.
            runBlocking { loginBottomSheetHandler() }
        }
    }

    /**
     * A non-null favouriteEmptyState always wins. Otherwise 0 or 1 items give FAV_BUT_NO_CONTENT
     * and 2 or more give FAV_ADDED. For example, null items become an empty list of size 0, which
     * gives FAV_BUT_NO_CONTENT.
     */
    private fun bindFavMenu(it: FavMenuUi) {
        var items = it.items ?: listOf()
        val status =
            it.favouriteEmptyState?.let {
                FavoritesFragmentStatus.NO_FAV_ADDED
            } ?: if (items.size <= 1) {
                FavoritesFragmentStatus.FAV_BUT_NO_CONTENT
            } else {
                FavoritesFragmentStatus.FAV_ADDED
            }

        when (status) {
            FavoritesFragmentStatus.NO_FAV_ADDED -> {
                binding?.apply {
                    list.makeMeGone()
                    title.makeMeGone()
                    right.makeMeVisible()
                    left.makeMeGone()
                    // Loads favouriteEmptyState as an image URL into the empty-state view.
                    image.loadImageFromUrl(it.favouriteEmptyState)
                }
            }

            FavoritesFragmentStatus.FAV_ADDED -> {
                binding?.apply {
                    list.makeMeVisible()
                    title.makeMeVisible()
                    right.makeMeGone()
                    left.makeMeGone()
                }
                // Submits it.items as received, not the defaulted local items list.
                homeAdapter.submitList(it.items)
            }

            FavoritesFragmentStatus.FAV_BUT_NO_CONTENT -> {
                binding?.apply {
                    list.makeMeVisible()
                    title.makeMeVisible()
                    right.makeMeGone()
                    // Differs from FAV_ADDED only in showing the left view.
                    left.makeMeVisible()
                }
                homeAdapter.submitList(it.items)
            }
        }
    }

    private suspend fun loginBottomSheetHandler() {
        // Waits 500 ms before requesting favourites again. The new result reaches the same
        // favoritesState collector.
        delay(500L)
        viewModel.fetchFavorites()
    }

    /**
     * Inflates without attaching, because the fragment returns the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentFavoritesListingBinding =
        FragmentFavoritesListingBinding.inflate(inflater, group, false)

    private fun handleHeaderViews() {
        binding?.header?.title?.apply {
            // Tablets get an 18sp title and phones 16sp; the text and font are the same on both.
            if (requireContext().isTablet) {
                text = getString(com.zalvara.connect.R.string.host_nav_bar_favorites)
                textSize = 18f
                typeface = ResourcesCompat.getFont(requireContext(), R.font.panton_riderregular)
            } else {
                text = getString(com.zalvara.connect.R.string.host_nav_bar_favorites)
                textSize = 16f
                typeface = ResourcesCompat.getFont(requireContext(), R.font.panton_riderregular)
            }
        }
    }

    private fun getHomeAdapterCallbacks() {
        homeAdapter.run {
            setOnPlayClick {
            }
            setOnMoreClick {
            }
            setOnLiveClick {}
            setOnSeeAllClick {
            }
            setOnFavoriteClick {
            }
            setOnItemClick {}
            setOnHeaderClick {}
            setOnCategoryClick {}
            setOnBannerClick {}
            setOnViewAllClick {}
            setOnSubItemClick {}
        }
    }
}
