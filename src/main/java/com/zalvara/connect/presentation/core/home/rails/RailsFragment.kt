/*
 * Shows a full-screen list for one rail kind: catalog, recently live, live now, on air, upcoming
 * or competitions. The kind comes from resolveMenuType, which combines the navigation argument,
 * the activity's "deeplink" extra and deep-link data found in the arguments. onCreate builds the
 * load request from the menu type and the open-from source. onViewCreated then binds the matching
 * adapter, header, theme, search and tab listeners and click routing, and calls observeData, which
 * pushes each railsState or competitionsState emission into the adapters, filter tabs and side
 * menu. Tab and search filtering read the view model's latest state value, so they only have items
 * after a Success emission. selectedFilter and searchText are fragment state shared by the tab
 * listener, the search callbacks, onResume and the observer.
 */
package com.zalvara.connect.presentation.core.home.rails

import app.poster.list.CompetitionsGridAdapter
import app.poster.list.LatestVideosAdapter
import app.poster.list.LiveNowAdapter
import app.poster.list.OnAirAdapter
import app.poster.list.RecentlyLiveAdapter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.navigation.rails.RailsFragmentArgs
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.request.home.RailsRequestModel
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionItemUiModel
import com.zalvara.connect.domain.uiModel.rails.FilterItemUi
import com.zalvara.connect.R
import com.zalvara.connect.extensions.capitalizeEachWord
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.extractDeepLinkData
import com.zalvara.connect.extensions.gridCompetitionsRailsAndTeamsItemDecoration
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.railsVerticalItemDecoration
import com.zalvara.connect.extensions.setGridVerticalLayoutManager
import com.zalvara.connect.extensions.setStatusBarAndSystemNavigationColor
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.utils.NavigationUtils
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import com.zalvara.connect.presentation.utils.enums.NavigationType
import com.zalvara.connect.presentation.utils.enums.RailsFragmentOpenFrom
import com.google.android.material.tabs.TabLayout
import com.zalvara.connect.presentation.databinding.FragmentRailsBinding
import app.ui.components.DividerDecoration
import com.zalvara.connect.extensions.isTablet
import app.ui.support.applyWindowInsets
import presentation.rails.FilterItemAdapter
import presentation.rails.UpcomingLiveCategoryAdapter

/**
 * The type arguments fix the binding this fragment inflates and the view model type. Every view
 * access below goes through the nullable binding with ?., so a call made while no view exists does
 * nothing instead of throwing.
 */
class RailsFragment : Hilt_RailsFragment<FragmentRailsBinding, RailsViewModel>() {
    /**
     * Both delegates are lazy. The view model is scoped to this fragment, and the navigation
     * arguments are parsed from the fragment's arguments on first access.
     */
    private val viewModelLazy: RailsViewModel by viewModels()
    private  val navArgsLazy: RailsFragmentArgs by navArgs()

    /**
     * railsViewModel and navArgs return the same lazily created instances as viewModel and args
     * below. This fragment's own methods use this first pair.
     */
    val railsViewModel: RailsViewModel
        get() = viewModelLazy
    val navArgs: RailsFragmentArgs
        get() = navArgsLazy
    // The click and search handlers (RailsItemActions) read them under these names.
    val viewModel: RailsViewModel
        get() = viewModelLazy
    val args: RailsFragmentArgs
        get() = navArgsLazy

    lateinit var playerView: PlayerView
    /**
     * None of these adapters is assigned in this class, so they must be set before onViewCreated
     * runs. Being lateinit, any one read while unset throws UninitializedPropertyAccessException.
     * onViewCreated reaches railsMenuAdapter and competitionsGridPosterAdapter for every menu
     * type, and most open-from branches reach all five rail adapters, whatever the menu type.
     */
    lateinit var railsMenuAdapter: FilterItemAdapter
    lateinit var recentlyLiveHorizontalPosterAdapter: RecentlyLiveAdapter
    lateinit var latestVideosHorizontalAdapter: LatestVideosAdapter
    lateinit var railsUpcomingAdapter: UpcomingLiveCategoryAdapter
    lateinit var onAirHorizontalAdapter: OnAirAdapter
    lateinit var liveNowHorizontalAdapter: LiveNowAdapter
    lateinit var competitionsGridPosterAdapter: CompetitionsGridAdapter

    /**
     * Holds the text of the selected filter tab, not an id; getSelectedGenreId turns it into a
     * genre id against the current filter list. In the competition branch of onViewCreated it is
     * matched against tab text, which is the capitalised displayName, so it must equal that exact
     * form to preselect a tab.
     */
    var selectedFilter: String = "All Sports"
    /**
     * Written only in onResume for the catalog. observeData reads it so that a catalog reload
     * keeps filtering by the keyword that was in the search bar.
     */
    var searchText: String = ""

    /**
     * Passing false for attachToParent leaves attaching the inflated view to the fragment host;
     * attaching it here as well would add the view twice.
     */
    override fun createBinding(
        inflater: LayoutInflater, parentGroup: ViewGroup?
    ): FragmentRailsBinding = FragmentRailsBinding.inflate(inflater, parentGroup, false)

    /**
     * Sends the load request once per fragment creation, before any view exists. Results arrive
     * later through the state flows that observeData collects, so nothing here touches the
     * binding. ON_AIR and COMPETITION ignore the open-from source; the other four menu types
     * branch on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Menu type and open-from are resolved again at every call site rather than cached. Each
        // site passes the same three inputs so that all of them agree on the screen kind.
        val menuType = railsViewModel.resolveMenuType(
            navArgs.menuType,
            requireActivity().intent?.getStringExtra("deeplink"),
            arguments.extractDeepLinkData()
        )
        when (menuType) {
            MenuTypeEnum.CATALOG -> {
                val openFrom = railsViewModel.resolveOpenFrom(
                    navArgs.openFrom,
                    requireActivity().intent?.getStringExtra("deeplink"),
                    arguments.extractDeepLinkData()
                )
                // The catalog's fixed menu id goes into every catalog request. The other menu
                // types use their own fixed ids: 5, 3, 2 and 4.
                val menuId = 6
                when (openFrom) {
                    // This case sends no slug, only the property class and the property.
                    RailsFragmentOpenFrom.BANNER_BOTTOM_BANNER -> {
                        railsViewModel.getRails(
                            RailsRequestModel(
                                menuId,
                                PropertyClass = navArgs.propertyClass,
                                Property = navArgs.property
                            )
                        )
                    }

                    RailsFragmentOpenFrom.BOTTOM_BANNER -> {
                        // This case passes slug, propertyClass and property by position, so their
                        // order must follow the RailsRequestModel constructor.
                        railsViewModel.getRails(
                            RailsRequestModel(menuId, navArgs.slug, navArgs.propertyClass, navArgs.property)
                        )
                    }

                    // DEEPLINK_SPORT and DEEPLINK send the same catalog request: the menu id plus
                    // the slug.
                    RailsFragmentOpenFrom.DEEPLINK_SPORT -> {
                        railsViewModel.getRails(RailsRequestModel(menuId, navArgs.slug))
                    }

                    // Only entry from the home menu icon sets IsFavourite.
                    RailsFragmentOpenFrom.HOME_MENU_ICON -> {
                        railsViewModel.getRails(RailsRequestModel(menuId, navArgs.slug, IsFavourite = true))
                    }

                    RailsFragmentOpenFrom.DEEPLINK -> {
                        railsViewModel.getRails(RailsRequestModel(menuId, navArgs.slug))
                    }
                    // Opened from the home screen's rail header: the plain request.
                    RailsFragmentOpenFrom.HOME -> railsViewModel.getRails(RailsRequestModel(menuId))
                    // Opened from a competition's related menu, which names the rail.
                    RailsFragmentOpenFrom.RELATED_MENU -> railsViewModel.getRails(
                        RailsRequestModel(menuId, navArgs.slug, navArgs.propertyClass, navArgs.property)
                    )
                }
            }

            // Compared with the catalog, BOTTOM_BANNER here sends only Property, not slug or
            // PropertyClass. Both deep-link cases send no slug at all, so they match the plain
            // HOME request.
            MenuTypeEnum.RECENTLY_LIVE -> {
                val openFrom = railsViewModel.resolveOpenFrom(
                    navArgs.openFrom,
                    requireActivity().intent?.getStringExtra("deeplink"),
                    arguments.extractDeepLinkData()
                )
                val menuId = 5
                when (openFrom) {
                    RailsFragmentOpenFrom.BANNER_BOTTOM_BANNER -> {
                        railsViewModel.getRails(
                            RailsRequestModel(
                                menuId,
                                PropertyClass = navArgs.propertyClass,
                                Property = navArgs.property
                            )
                        )
                    }

                    RailsFragmentOpenFrom.BOTTOM_BANNER -> {
                        railsViewModel.getRails(RailsRequestModel(menuId, Property = navArgs.property))
                    }

                    RailsFragmentOpenFrom.DEEPLINK_SPORT -> {
                        railsViewModel.getRails(RailsRequestModel(menuId))
                    }

                    RailsFragmentOpenFrom.HOME_MENU_ICON -> {
                        railsViewModel.getRails(RailsRequestModel(menuId, IsFavourite = true))
                    }

                    RailsFragmentOpenFrom.DEEPLINK -> {
                        railsViewModel.getRails(RailsRequestModel(menuId))
                    }
                    // Opened from the home screen's rail header: the plain request.
                    RailsFragmentOpenFrom.HOME -> railsViewModel.getRails(RailsRequestModel(menuId))
                    // Opened from a competition's related menu, which names the rail.
                    RailsFragmentOpenFrom.RELATED_MENU -> railsViewModel.getRails(
                        RailsRequestModel(menuId, navArgs.slug, navArgs.propertyClass, navArgs.property)
                    )
                }

            }

            // Unlike the catalog and recently-live branches, BANNER_BOTTOM_BANNER here omits
            // PropertyClass, so it sends the same request as BOTTOM_BANNER.
            MenuTypeEnum.LIVE_NOW -> {
                val openFrom = railsViewModel.resolveOpenFrom(
                    navArgs.openFrom,
                    requireActivity().intent?.getStringExtra("deeplink"),
                    arguments.extractDeepLinkData()
                )
                val menuId = 3
                when (openFrom) {
                    RailsFragmentOpenFrom.BANNER_BOTTOM_BANNER -> {
                        railsViewModel.getRails(
                            RailsRequestModel(
                                menuId,
                                Property = navArgs.property
                            )
                        )
                    }

                    RailsFragmentOpenFrom.BOTTOM_BANNER -> {
                        railsViewModel.getRails(RailsRequestModel(menuId, Property = navArgs.property))
                    }

                    RailsFragmentOpenFrom.DEEPLINK_SPORT -> {
                        railsViewModel.getRails(RailsRequestModel(menuId))
                    }

                    RailsFragmentOpenFrom.HOME_MENU_ICON -> {
                        railsViewModel.getRails(RailsRequestModel(menuId, IsFavourite = true))
                    }

                    RailsFragmentOpenFrom.DEEPLINK -> {
                        railsViewModel.getRails(RailsRequestModel(menuId))
                    }
                    // Opened from the home screen's rail header: the plain request.
                    RailsFragmentOpenFrom.HOME -> railsViewModel.getRails(RailsRequestModel(menuId))
                    // Opened from a competition's related menu, which names the rail.
                    RailsFragmentOpenFrom.RELATED_MENU -> railsViewModel.getRails(
                        RailsRequestModel(menuId, navArgs.slug, navArgs.propertyClass, navArgs.property)
                    )
                }

            }

            MenuTypeEnum.ON_AIR -> {
                // On air ignores the open source entirely: every entry sends the bare request with
                // menu id 2.
                railsViewModel.getRails(RailsRequestModel(2))
            }

            // Same request shapes as the live-now branch, with menu id 4. The difference shows
            // only in display, where onViewCreated and observeData group upcoming items by day and
            // year.
            MenuTypeEnum.UPCOMING_LIVE -> {
                val openFrom = railsViewModel.resolveOpenFrom(
                    navArgs.openFrom,
                    requireActivity().intent?.getStringExtra("deeplink"),
                    arguments.extractDeepLinkData()
                )
                val menuId = 4
                when (openFrom) {
                    RailsFragmentOpenFrom.BANNER_BOTTOM_BANNER -> {
                        railsViewModel.getRails(
                            RailsRequestModel(
                                menuId,
                                Property = navArgs.property
                            )
                        )
                    }

                    RailsFragmentOpenFrom.BOTTOM_BANNER -> {
                        railsViewModel.getRails(RailsRequestModel(menuId, Property = navArgs.property))
                    }

                    RailsFragmentOpenFrom.DEEPLINK_SPORT -> {
                        railsViewModel.getRails(RailsRequestModel(menuId))
                    }

                    RailsFragmentOpenFrom.HOME_MENU_ICON -> {
                        railsViewModel.getRails(RailsRequestModel(menuId, IsFavourite = true))
                    }

                    RailsFragmentOpenFrom.DEEPLINK -> {
                        railsViewModel.getRails(RailsRequestModel(menuId))
                    }
                    // Opened from the home screen's rail header: the plain request.
                    RailsFragmentOpenFrom.HOME -> railsViewModel.getRails(RailsRequestModel(menuId))
                    // Opened from a competition's related menu, which names the rail.
                    RailsFragmentOpenFrom.RELATED_MENU -> railsViewModel.getRails(
                        RailsRequestModel(menuId, navArgs.slug, navArgs.propertyClass, navArgs.property)
                    )
                }

            }

            MenuTypeEnum.COMPETITION -> {
                // Competitions use a separate call, and its result arrives on competitionsState
                // rather than railsState, so a different collector in observeData handles it.
                railsViewModel.getCompetitions()
            }

            else -> Log.d("RailsFragment", "MenuType is Empty")
        }
    }

    /**
     * When the screen is shown again, re-applies the catalog search so the list matches whatever
     * text the search bar holds. For example, keyword "final" with a football tab selected submits
     * items matching both the text and that tab's genre id. An empty bar submits the genre-only
     * filter instead.
     */
    override fun onResume() {
        super.onResume()
        val menuType = railsViewModel.resolveMenuType(
            navArgs.menuType,
            requireActivity().intent?.getStringExtra("deeplink"),
            arguments.extractDeepLinkData()
        )

        if (menuType == MenuTypeEnum.CATALOG) {
            // searchText is updated even when the keyword is empty, so clearing the bar also stops
            // observeData from re-applying an old keyword.
            binding?.searchBar?.getText()?.also { keyword ->
                searchText = keyword
                if (keyword.isNotEmpty()) {
                    latestVideosHorizontalAdapter.submitList(
                        railsViewModel.filterItemsByKeywordAndGenre(keyword,
                                                                        railsViewModel.getSelectedGenreId(selectedFilter, railsViewModel.railsState.value.data?.filter),
                                                                        railsViewModel.railsState.value.data?.items)
                    )
                } else {
                    // filterItemsByGenre is given no item list, so it works from items the view
                    // model holds itself. The false flag matches every caller except ON_AIR.
                    latestVideosHorizontalAdapter.submitList(railsViewModel.filterItemsByGenre(railsViewModel.getSelectedGenreId(selectedFilter, railsViewModel.railsState.value.data?.filter), false))
                }
            }
        }
    }

    /**
     * Setup order matters. The header text is set before setupMenuTheme runs, adapters are
     * attached before observeData starts collecting, and the tab listener is registered before any
     * tabs exist. That last point means the first tab created from data fires onTabSelected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.topBar?.apply {
            // A header nav argument, capitalised, wins. When it is null or empty, the header comes
            // from a string resource chosen by which path fragment the deeplink contains. The
            // checks run in order and the first match wins; with no match the header is blank.
            val title = navArgs.header?.capitalizeEachWord() ?: ""
            // The activity's "deeplink" extra takes precedence; deep-link data from the arguments
            // is used only when the extra is absent.
            val deeplink = requireActivity().intent?.getStringExtra("deeplink") ?: arguments.extractDeepLinkData()
            setHeaderText(if (title.isEmpty()) {
                when {
                    deeplink?.contains("rails/live") == true -> getString(2132017693).toUpperCase().orEmpty()
                    deeplink?.contains("rails/upcoming") == true -> getString(2132017696).toUpperCase().orEmpty()
                    deeplink?.contains("rails/recent") == true -> getString(2132017695).toUpperCase().orEmpty()
                    deeplink?.contains("rails/onair") == true -> getString(2132017694).toUpperCase().orEmpty()
                    deeplink?.contains("rails/catalog") == true -> getString(2132017697).toUpperCase().orEmpty()
                    deeplink?.contains("competitions") == true -> getString(2132017692).toUpperCase().orEmpty()
                    else -> ""
                }
            } else {
                // The title was capitalised above and is upper-cased here. orEmpty turns a null
                // result from the toUpperCase extension into a blank header.
                title.toUpperCase().orEmpty()
            })
        }
        // Back from the top bar goes through the activity's own back handling, the same path as
        // the system back button.
        binding?.topBar?.setOnBackClickListener {
            activity?.onBackPressed()
        }
        context?.let {
            // On tablets the top bar colour is set here for every menu type. On phones, only the
            // COMPETITION branch of setupMenuTheme changes it.
            if (it.isTablet()) {
                binding?.topBar?.setContainerColor(2131100626)
            }
        }
        // The side menu gets its adapter for every menu type. updateMenuItems later hides it when
        // a response carries no filters.
        binding?.menuRecycler?.apply {
            adapter = railsMenuAdapter
            setVerticalLayoutManager()
        }
        val menuType = railsViewModel.resolveMenuType(navArgs.menuType, requireActivity().intent?.getStringExtra("deeplink"), arguments.extractDeepLinkData())

        when (menuType) {
            MenuTypeEnum.LIVE_NOW -> {
                // LIVE_NOW, RECENTLY_LIVE and CATALOG add railsVerticalItemDecoration before the
                // divider, while ON_AIR and UPCOMING_LIVE add only the divider.
                binding?.railsRecycler?.apply {
                    adapter = liveNowHorizontalAdapter
                    setVerticalLayoutManager()
                    railsVerticalItemDecoration()
                    addItemDecoration(DividerDecoration(requireContext(), RecyclerView.VERTICAL, true))
                }

                setupMenuTheme(MenuTypeEnum.LIVE_NOW, null)
            }

            MenuTypeEnum.ON_AIR -> {
                binding?.railsRecycler?.apply {
                    adapter = onAirHorizontalAdapter
                    setVerticalLayoutManager()
                    addItemDecoration(DividerDecoration(requireContext(), RecyclerView.VERTICAL, true))
                }

                setupMenuTheme(MenuTypeEnum.ON_AIR, null)
            }

            MenuTypeEnum.UPCOMING_LIVE -> {
                binding?.railsRecycler?.apply {
                    adapter = railsUpcomingAdapter
                    setVerticalLayoutManager()
                    addItemDecoration(DividerDecoration(requireContext(), RecyclerView.VERTICAL, true))
                }

                setupMenuTheme(MenuTypeEnum.UPCOMING_LIVE, null)
            }

            MenuTypeEnum.RECENTLY_LIVE -> {
                binding?.railsRecycler?.apply {
                    adapter = recentlyLiveHorizontalPosterAdapter
                    setVerticalLayoutManager()
                    railsVerticalItemDecoration()
                    addItemDecoration(DividerDecoration(requireContext(), RecyclerView.VERTICAL, true))
                }

                setupMenuTheme(MenuTypeEnum.RECENTLY_LIVE, null)
            }

            MenuTypeEnum.CATALOG -> {
                binding?.railsRecycler?.apply {
                    adapter = latestVideosHorizontalAdapter
                    setVerticalLayoutManager()
                    railsVerticalItemDecoration()
                    addItemDecoration(DividerDecoration(requireContext(), RecyclerView.VERTICAL, true))
                    // setupMenuTheme is called inside apply, so it receives the recycler itself;
                    // its CATALOG and COMPETITION branches colour that view. The other menu types
                    // pass null, and their theme branches never touch the view. If railsRecycler
                    // is null, this block and the theme call are both skipped.
                    setupMenuTheme(MenuTypeEnum.CATALOG, this)
                }
            }

            MenuTypeEnum.COMPETITION -> {
                binding?.railsRecycler?.apply {
                    adapter = competitionsGridPosterAdapter
                    // Competitions appear as a three-column grid with its own spacing decoration
                    // instead of a vertical list with dividers.
                    setGridVerticalLayoutManager(3)
                    gridCompetitionsRailsAndTeamsItemDecoration()
                    setupMenuTheme(MenuTypeEnum.COMPETITION, this)
                }
            }

            else -> Unit
        }

        // Collection starts only after the rails adapter is attached, so the first emission goes
        // straight into a bound list.
        observeData()

        // TabLayout selects the first tab added to an empty layout and reports it here. When
        // updateFilterTabs creates tabs from data, the first tab's name therefore reaches
        // submitFilteredList straight away. submitFilteredList runs before selectedFilter is
        // updated, but it takes the new name as an argument, so that order does not change the
        // list.
        binding?.filterTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val selectedItem = tab.text.toString()
                submitFilteredList(selectedItem)
                selectedFilter = selectedItem
            }

            // Unselect and reselect are ignored, so tapping the current tab again does not
            // re-filter.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Search callbacks are set for the four list types only; ON_AIR and COMPETITION get none.
        // Each text change filters the current railsState items by the text and by the genre id of
        // the selected tab.
        when (railsViewModel.resolveMenuType(navArgs.menuType, requireActivity().intent?.getStringExtra("deeplink"), arguments.extractDeepLinkData())) {
            MenuTypeEnum.RECENTLY_LIVE -> {
                binding?.searchBar?.setOnTextChange { text ->
                    val filteredRails = railsViewModel.filterItemsByKeywordAndGenre(
                        text,
                        railsViewModel.getSelectedGenreId(selectedFilter, railsViewModel.railsState.value.data?.filter),
                        railsViewModel.railsState.value.data?.items,
                    )

                    recentlyLiveHorizontalPosterAdapter.submitList(filteredRails)
                }
            }

            MenuTypeEnum.LIVE_NOW -> {
                binding?.searchBar?.setOnTextChange { text ->
                    val filteredRails = railsViewModel.filterItemsByKeywordAndGenre(
                        text,
                        railsViewModel.getSelectedGenreId(selectedFilter, railsViewModel.railsState.value.data?.filter),
                        railsViewModel.railsState.value.data?.items,
                    )

                    liveNowHorizontalAdapter.submitList(filteredRails)
                }
            }

            MenuTypeEnum.UPCOMING_LIVE -> {
                binding?.searchBar?.setOnTextChange { text ->
                    val filteredRails = railsViewModel.filterItemsByKeywordAndGenre(
                        text,
                        railsViewModel.getSelectedGenreId(selectedFilter, railsViewModel.railsState.value.data?.filter),
                        railsViewModel.railsState.value.data?.items
                    )

                    // Upcoming results are grouped by day and year before submission, as in
                    // observeData and submitFilteredList, because this adapter takes the grouped
                    // form.
                    railsUpcomingAdapter.submitList(railsViewModel.groupByDayYear(filteredRails))
                }
            }

            MenuTypeEnum.CATALOG -> {
                // Only the catalog treats empty text specially. An empty bar falls back to the
                // genre-only filter, while the other three menu types pass empty text to
                // filterItemsByKeywordAndGenre.
                binding?.searchBar?.setOnTextChange { text ->
                    if (text.isNotEmpty()) {
                        val filteredRails = railsViewModel.filterItemsByKeywordAndGenre(
                            text,
                            railsViewModel.getSelectedGenreId(selectedFilter, railsViewModel.railsState.value.data?.filter),
                            railsViewModel.railsState.value.data?.items,
                        )
                        latestVideosHorizontalAdapter.submitList(filteredRails)
                    } else {
                        latestVideosHorizontalAdapter.submitList(
                            railsViewModel.filterItemsByGenre(railsViewModel.getSelectedGenreId(selectedFilter, railsViewModel.railsState.value.data?.filter), false)
                        )
                    }
                }
            }

            else -> Unit
        }

        // The competition click is set for every menu type and open source. The
        // BANNER_BOTTOM_BANNER branch below sets the same handler again.
        competitionsGridPosterAdapter.setOnViewClickListener { item: CompetitionItemUiModel ->

            NavigationUtils.navigateFromCompetition(
                this,
                item = item
            )
        }

        // Selecting a side-menu filter item hands this fragment and the item to NavigationUtils,
        // which decides where to go.
        railsMenuAdapter.setOnViewClickListener { item: FilterItemUi ->
            NavigationUtils.navigateFromRailsMenu(railsFragment = this, item = item)
        }

        // Click routing depends only on where the screen was opened from. Each branch gives the
        // rail adapters a listener that opens the player with the NavigationType for that source.
        // Listeners are set on all adapters, not only the one attached to the recycler.
        when (railsViewModel.resolveOpenFrom(navArgs.openFrom, requireActivity().intent?.getStringExtra("deeplink"), arguments.extractDeepLinkData())) {
            // These three open sources share FROM_ALL_RAILS.
            RailsFragmentOpenFrom.DEEPLINK, RailsFragmentOpenFrom.HOME, RailsFragmentOpenFrom.RELATED_MENU -> {
                liveNowHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        railsresultslist = item,
                        navigationType = NavigationType.FROM_ALL_RAILS,
                        fragment = this
                    )
                }

                latestVideosHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        railsresultslist = item,
                        navigationType = NavigationType.FROM_ALL_RAILS,
                        fragment = this
                    )
                }
                recentlyLiveHorizontalPosterAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        railsresultslist = item,
                        navigationType = NavigationType.FROM_ALL_RAILS,
                        fragment = this
                    )
                }
                onAirHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        railsresultslist = item,
                        navigationType = NavigationType.FROM_ALL_RAILS,
                        fragment = this
                    )
                }

                railsUpcomingAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        railsresultslist = item,
                        navigationType = NavigationType.FROM_ALL_RAILS,
                        fragment = this
                    )
                }
            }

            // Opened from the home menu icon, the player is told the entry came from home. This
            // branch sets listeners on four rail adapters and leaves out onAirHorizontalAdapter.
            RailsFragmentOpenFrom.HOME_MENU_ICON -> {
                liveNowHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_HOME, this
                    )
                }

                latestVideosHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_HOME, this
                    )
                }

                recentlyLiveHorizontalPosterAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_HOME, this
                    )
                }

                railsUpcomingAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_HOME, this
                    )
                }
            }

            // Bottom-banner entries report FROM_CATALOG_BANNERS.
            RailsFragmentOpenFrom.BOTTOM_BANNER -> {
                liveNowHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_CATALOG_BANNERS, this
                    )
                }

                latestVideosHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_CATALOG_BANNERS, this
                    )
                }

                recentlyLiveHorizontalPosterAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_CATALOG_BANNERS, this
                    )
                }

                onAirHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_CATALOG_BANNERS, this
                    )
                }

                railsUpcomingAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_CATALOG_BANNERS, this
                    )
                }
            }

            // Sport deep links report FROM_SPORTS.
            RailsFragmentOpenFrom.DEEPLINK_SPORT -> {
                liveNowHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_SPORTS, this
                    )
                }

                latestVideosHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_SPORTS, this
                    )
                }

                recentlyLiveHorizontalPosterAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_SPORTS, this
                    )
                }

                onAirHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_SPORTS, this
                    )
                }

                railsUpcomingAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_SPORTS, this
                    )
                }
            }

            // Banner-in-bottom-banner entries report FROM_HEADER_BANNER. This is the only branch
            // that also sets the competition click, with the same target as the one set earlier.
            RailsFragmentOpenFrom.BANNER_BOTTOM_BANNER -> {
                liveNowHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        railsresultslist = item,
                        navigationType = NavigationType.FROM_HEADER_BANNER,
                        fragment = this
                    )
                }

                latestVideosHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_HEADER_BANNER, this
                    )
                }

                recentlyLiveHorizontalPosterAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_HEADER_BANNER, this
                    )
                }

                onAirHorizontalAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_HEADER_BANNER, this
                    )
                }

                railsUpcomingAdapter.setOnViewClickListener { item ->
                    NavigationUtils.navigateToPlayer(
                        item, NavigationType.FROM_HEADER_BANNER, this
                    )
                }
                competitionsGridPosterAdapter.setOnViewClickListener { item: CompetitionItemUiModel ->
                    NavigationUtils.navigateFromCompetition(
                        this,
                        item = item
                    )
                }
            }
        }

        when (railsViewModel.resolveMenuType(navArgs.menuType, requireActivity().intent?.getStringExtra("deeplink"), arguments.extractDeepLinkData())) {
            // The divider is hidden only above the competitions grid and shown for every list
            // type.
            MenuTypeEnum.COMPETITION -> binding?.dividerView?.makeMeGone()
            else -> binding?.dividerView?.makeMeVisible()
        }
        binding?.searchBar?.updateHint(false)
        // The search bar is recoloured only on tablets, matching the tablet-only top bar colour
        // set earlier.
        context?.let { if (it.isTablet()) binding?.searchBar?.setBackgroundColors() }
        // This check reads the nav argument directly, not the resolved menu type used everywhere
        // else in this method.
        when (navArgs.menuType) {
            MenuTypeEnum.COMPETITION -> {
                // Searches the tabs by exact text for selectedFilter, then selects that tab and
                // scrolls the strip to it. The loop stops at the first match and does nothing if
                // no tab matches.
                binding?.filterTabs?.let { filterTabs ->
                    for (i in 0 until filterTabs.tabCount) {
                        val tab = binding?.filterTabs?.getTabAt(i)
                        if (tab?.text == selectedFilter) {
                            binding?.filterTabs?.selectTab(tab, true)
                            binding?.filterTabs?.setScrollPosition(i, 0f, true, true)
                            break
                        }
                    }
                }
                // On tablets the competitions grid is filtered explicitly with the remembered
                // filter name.
                context?.let { if (it.isTablet()) submitFilteredList(selectedFilter) }
            }

            else -> Unit
        }

        // Debug logging of the raw intent data, the deeplink extra and the resolved menu type.
        // These three are what decide every branch above.
        Log.d("RailsFragment", "args open from ${requireActivity().intent.data}")
        Log.d("RailsFragment", "deeplink ${requireActivity().intent?.getStringExtra("deeplink")}")
        Log.d("RailsFragment", "MenuType ${railsViewModel.resolveMenuType(navArgs.menuType, requireActivity().intent?.getStringExtra("deeplink"), arguments.extractDeepLinkData()).name}")
    }

    /**
     * Both flows follow the same pattern. Failed hides the loader and shows an error dialog with
     * the response message; Exception hides the loader and passes the exception to
     * handleException; Success hides the loader and fills the tabs, side menu and adapter. Any
     * other status is ignored, so the loading view keeps its current visibility.
     */
    private fun observeData() {
        railsViewModel.railsState.collectWhenCreated(this) {
            val data = it.data
            when (it.state) {
                Status.Failed -> {
                    binding?.loadingView?.root?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        requireContext(), it.messege, findNavController(), requireActivity(), false
                    )
                    Log.d("RailsFragment", "Failed : ${it.messege?.Text}")
                }

                Status.Exception -> {
                    binding?.loadingView?.root?.makeMeGone()
                    dialogHelper.get().handleException(requireContext(), it.exception, findNavController())
                    Log.d("RailsFragment", "Exception : ${it.exception}")
                }

                Status.Success -> {
                    binding?.loadingView?.root?.makeMeGone()

                    Log.d("RailsFragment", "Success : ${it.data}")

                    // Search bar visibility follows the flag in each successful response; a
                    // missing flag or missing data hides it.
                    if (data?.searchBarAvailable == true) {
                        binding?.searchBar?.makeMeVisible()
                    } else {
                        binding?.searchBar?.makeMeGone()
                    }

                    // Filter tabs and the side menu are built from the same filter list. Building
                    // the tabs can fire onTabSelected for the first tab, which refilters before
                    // the submit below runs.
                    updateFilterTabs(data?.filter)
                    updateMenuItems(data?.filter)

                    when (railsViewModel.resolveMenuType(navArgs.menuType, requireActivity().intent?.getStringExtra("deeplink"), arguments.extractDeepLinkData())) {
                        MenuTypeEnum.ON_AIR -> onAirHorizontalAdapter.submitList(data?.items)

                        MenuTypeEnum.LIVE_NOW -> liveNowHorizontalAdapter.submitList(data?.items)

                        // Upcoming items are grouped by day and year here too, so the adapter
                        // always receives the grouped form.
                        MenuTypeEnum.UPCOMING_LIVE -> railsUpcomingAdapter.submitList(railsViewModel.groupByDayYear(data?.items))

                        MenuTypeEnum.RECENTLY_LIVE -> recentlyLiveHorizontalPosterAdapter.submitList(data?.items)

                        MenuTypeEnum.CATALOG -> {
                            // A catalog reload keeps the remembered keyword, combined with the
                            // selected tab's genre id from this emission's filter list. Without a
                            // keyword the full item list is shown.
                            if (searchText.isNotEmpty()) {
                                latestVideosHorizontalAdapter.submitList(
                                    railsViewModel.filterItemsByKeywordAndGenre(
                                        searchText,
                                        railsViewModel.getSelectedGenreId(selectedFilter, data?.filter),
                                        data?.items
                                    )
                                )
                            } else {
                                latestVideosHorizontalAdapter.submitList(data?.items)
                            }
                        }

                        else -> Unit
                    }
                }

                else -> Unit
            }
        }

        // Competitions have no search bar toggle; on success the items go straight to the grid
        // after the tabs and side menu are built.
        railsViewModel.competitionsState.collectWhenCreated(this) {
            val data = it.data
            when (it.state) {
                Status.Failed -> {
                    binding?.loadingView?.root?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        requireContext(), it.messege, findNavController(), requireActivity(), false
                    )
                    Log.d("RailsFragment", "Failed : ${it.messege?.Text}")
                }

                Status.Exception -> {
                    binding?.loadingView?.root?.makeMeGone()
                    dialogHelper.get().handleException(requireContext(), it.exception, findNavController())
                    Log.d("RailsFragment", "Exception : ${it.exception}")
                }

                Status.Success -> {
                    binding?.loadingView?.root?.makeMeGone()

                    Log.d("RailsFragment", "Success : ${it.data}")

                    updateFilterTabs(data?.filter)
                    updateMenuItems(data?.filter)

                    competitionsGridPosterAdapter.submitList(data?.items)
                }

                else -> Unit
            }

        }
    }

    /**
     * A null or empty filter list hides the side menu. A non-empty one is copied into a mutable
     * list before submission.
     */
    private fun updateMenuItems(filter: List<FilterItemUi?>?) {
        if (!filter.isNullOrEmpty()) {
            railsMenuAdapter.submitList(filter.toMutableList())
        } else {
            binding?.menuRecycler?.makeMeGone()
        }
    }

    /**
     * Adds one tab per filter item, labelled with the capitalised displayName; a null item or name
     * gives a tab with null text. Tab text is later passed back to getSelectedGenreId, so labels
     * must stay in the form that lookup expects. A null or empty list hides the tab strip.
     */
    private fun updateFilterTabs(filter: List<FilterItemUi?>?) {
        if (!filter.isNullOrEmpty()) {
            binding?.filterTabs?.makeMeVisible()
            for (item in filter) {
                val tab = binding?.filterTabs?.newTab()
                tab?.setText(item?.displayName?.capitalizeEachWord())
                if (tab != null) {
                    binding?.filterTabs?.addTab(tab)
                }
            }
        } else {
            binding?.filterTabs?.makeMeGone()
        }
    }

    /**
     * Refilters the current list for a tab name: getSelectedGenreId maps the name to an id using
     * the latest filter list, then the matching adapter gets the filtered items. ON_AIR passes
     * true as filterItemsByGenre's flag where the others pass false. UPCOMING results are grouped
     * by day and year, and COMPETITION filters locally from competitionsState.
     */
    fun submitFilteredList(
        selectedGenre: String
    ) {
        when (railsViewModel.resolveMenuType(navArgs.menuType, requireActivity().intent?.getStringExtra("deeplink"), arguments.extractDeepLinkData())) {
            MenuTypeEnum.CATALOG -> {
                latestVideosHorizontalAdapter.submitList(
                    railsViewModel.filterItemsByGenre(railsViewModel.getSelectedGenreId(selectedGenre, railsViewModel.railsState.value.data?.filter), false),
                )
            }

            MenuTypeEnum.RECENTLY_LIVE -> {
                recentlyLiveHorizontalPosterAdapter.submitList(
                    railsViewModel.filterItemsByGenre(railsViewModel.getSelectedGenreId(selectedGenre, railsViewModel.railsState.value.data?.filter), false),
                )
            }

            MenuTypeEnum.LIVE_NOW -> {
                liveNowHorizontalAdapter.submitList(
                    railsViewModel.filterItemsByGenre(railsViewModel.getSelectedGenreId(selectedGenre, railsViewModel.railsState.value.data?.filter), false),
                )
            }

            MenuTypeEnum.ON_AIR -> {
                onAirHorizontalAdapter.submitList(
                    railsViewModel.filterItemsByGenre(railsViewModel.getSelectedGenreId(selectedGenre, railsViewModel.railsState.value.data?.filter), true),
                )
            }

            MenuTypeEnum.UPCOMING_LIVE -> {
                railsUpcomingAdapter.submitList(
                    railsViewModel.groupByDayYear(railsViewModel.filterItemsByGenre(railsViewModel.getSelectedGenreId(selectedGenre, railsViewModel.railsState.value.data?.filter), false))
                )
            }

            MenuTypeEnum.COMPETITION -> {
                // The genre id for competitions is looked up in competitionsState's filter list,
                // not railsState's, because competition data arrives on that flow.
                val genreId = railsViewModel.getSelectedGenreId(selectedGenre, railsViewModel.competitionsState.value.data?.filter)
                Log.d("Rails FavCompetition Item Genre", genreId.toString())
                // When isNull() reports no genre id, the whole item list is shown. When there are
                // items and the upper-cased id is not empty, only items whose genre equals that
                // upper-cased id are kept; an id "abc" keeps items with genre "ABC". An empty id,
                // or no items, submits an empty list.
                competitionsGridPosterAdapter.submitList(
                    if (genreId.isNull()) railsViewModel.competitionsState.value.data?.items else if (!railsViewModel.competitionsState.value.data?.items.isNullOrEmpty() && genreId.toUpperCase()
                            ?.isEmpty() != true
                    ) {
                        railsViewModel.competitionsState.value.data?.items?.filter { it.genre == genreId.toUpperCase() }
                    } else {
                        listOf()
                    }
                )

            }


            else -> Unit
        }
    }

    /**
     * Tablets colour by menu type: one of two status and navigation bar colour resources, plus
     * dark_purple or mid_purple backgrounds for some types. Phones distinguish only COMPETITION
     * from everything else, and apply window insets through the host activity. Only the CATALOG
     * and COMPETITION tablet branches and nothing on phones read the view argument.
     */
    private fun setupMenuTheme(mte: MenuTypeEnum, view: RecyclerView?) {
        context?.let { ctx ->
            if (ctx.isTablet()) {
                when (mte) {
                    MenuTypeEnum.ON_AIR -> {
                        setStatusBarAndSystemNavigationColor(2131099686)
                    }

                    MenuTypeEnum.LIVE_NOW, MenuTypeEnum.UPCOMING_LIVE, MenuTypeEnum.RECENTLY_LIVE -> {
                        // These three list types share one look on tablets: a dark_purple
                        // background behind the list and the same bar colour as a catalog whose
                        // header compares equal to "Latest videos".
                        binding?.backgroundView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_purple))

                        setStatusBarAndSystemNavigationColor(
                            2131099685
                        )

                    }

                    // The theme here depends on the current header text. onViewCreated sets
                    // headerText first and calls setupMenuTheme later, so that order must hold.
                    // The comparison ignores case, since the header text is upper-cased.
                    MenuTypeEnum.CATALOG -> {
                        if (binding?.topBar?.getHeaderText()?.toString()?.equals("Latest videos", ignoreCase = true) == true) {
                            view!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_purple))
                            binding?.backgroundView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_purple))
                            setStatusBarAndSystemNavigationColor(
                                2131099685
                            )
                        } else {
                            view!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.mid_purple))
                            setStatusBarAndSystemNavigationColor(
                                2131099686
                            )
                        }

                    }

                    MenuTypeEnum.COMPETITION -> {
                        // The tablet competitions grid and the backgroundView share dark_purple,
                        // so the grid blends into the page.
                        view!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_purple))
                        binding?.backgroundView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_purple))
                        setStatusBarAndSystemNavigationColor(
                            2131099685
                        )

                    }

                    else -> {
                        setStatusBarAndSystemNavigationColor(
                            2131099686
                        )
                    }
                }
            }
            else {
                when (mte) {
                    MenuTypeEnum.COMPETITION -> {
                        // Change Top Bar Color
                        binding?.apply {
                            // On phones the competition page is dark_purple, with the bottom view
                            // and filter tabs made transparent so that background shows through
                            // them.
                            backgroundView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_purple))
                            topBar.setContainerColor(2131100626)
                            bottomView?.setBackgroundColor(Color.TRANSPARENT)
                            filterTabs?.setBackgroundColor(Color.TRANSPARENT)

                        }

                        // Change Status Bar and NavBar Color
                        val activity = requireActivity()
                        // MainActivity applies insets to its binding root; PlayerActivity uses its
                        // own insets listener. Any other activity type gets only the bar colour
                        // call below.
                        when (activity) {
                            is MainActivity -> {
                                val root = activity.binding.root
                                applyWindowInsets(2131099685, root)
                            }

                            is PlayerActivity -> activity.applyInsetsListener(2131099685)
                        }
                        // The insets call and the bar colour use the same colour resource, so the
                        // status bar, navigation bar and insets area match.
                        setStatusBarAndSystemNavigationColor(2131099685)
                    }

                    else -> {
                        // Change Status Bar and NavBar Color
                        val activity = requireActivity()
                        when (activity) {
                            is MainActivity -> {
                                val root = activity.binding.root
                                applyWindowInsets(2131099686, root)
                            }

                            is PlayerActivity -> activity.applyInsetsListener(2131099686)
                        }
                        // Every phone menu type except COMPETITION gets the other colour resource,
                        // for both the insets and the status and navigation bars.
                        setStatusBarAndSystemNavigationColor(2131099686)
                    }
                }
            }
        }
    }
}
