package com.zalvara.connect.presentation.core.search

import app.search.adapters.CompetitionSearchAdapter
import app.search.adapters.RecentSearchAdapter
import app.search.adapters.SearchSuggestionAdapter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewbinding.ViewBinding
import app.network.callbacks.ClientCallback
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.extensions.capitalizeEachWord
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.hideKeyboard
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.searchCompetitionAndTeamHorizontalItemDecoration
import com.zalvara.connect.extensions.searchVerticalItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toUpperCase
import app.search.handlers.SearchFragmentCallbacks
import app.search.handlers.SearchFragmentClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SearchFragmentBinding
import device.isTv
import javax.inject.Inject
import app.home.posters.LatestVideosAdapter
import app.text.GeneralUtils
import app.poster.list.LatestVideosAdapter as SearchVideosAdapter
import tabs.SearchCategoryTabFactory
import app.ui.components.DividerDecoration
import app.ui.components.TabsPagerAdapter

/**
 * SearchFragment provides the search user interface, allowing users to perform
 * text-based searches, view recent searches, and interact with search results.
 */
@AndroidEntryPoint
class SearchFragment :
    Hilt_SearchFragment<SearchFragmentBinding, SearchViewModel>() {

    /**
     * Passes false for attach because the fragment machinery adds the returned root to the
     * container itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchFragmentBinding {
        return SearchFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to this fragment, so search state outlives a rebuilt view but not removal of the
     * fragment.
     */
    val viewModel: SearchViewModel by viewModels()

    /**
     * Adapter for displaying search suggestions dynamically as the user types.
     */
    @Inject
    lateinit var searchSuggestionAdapter: SearchSuggestionAdapter

    /**
     * Adapter for displaying recent search queries.
     */
    @Inject
    lateinit var recentSearchAdapter: RecentSearchAdapter

    /**
     * Adapter for video results on devices that are not TVs.
     */
    @Inject
    lateinit var latestVideosHorizontalAdapter: SearchVideosAdapter

    /**
     * Adapter for video results on TVs.
     */
    @Inject
    lateinit var latestVideosAdapter: LatestVideosAdapter

    /**
     * Adapter for competition and team results based on search key
     */
    @Inject
    lateinit var competitionAndTeamAdapter: CompetitionSearchAdapter

    /**
     * Initializes the UI and observes search suggestions and search results data.
     *
     * @param view The view returned from onCreateView.
     * @param savedInstanceState The saved state of the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A search already ran, so the screen is no longer in its initial state
        if (viewModel.isSearching) viewModel.isInitial = false

        // All list setup is skipped when there is no binding.
        binding?.let { binding ->
            binding.rvSearchSuggestion.apply {
                adapter = searchSuggestionAdapter
                setVerticalLayoutManager()
            }
            binding.rvRecentSearch.apply {
                adapter = recentSearchAdapter
                setVerticalLayoutManager()
            }
            binding.rvCompetitionAndTeam.apply {
                adapter = competitionAndTeamAdapter
                setHorizontalLayoutManager()
                searchCompetitionAndTeamHorizontalItemDecoration()
            }
            // Configure video adapters
            latestVideosHorizontalAdapter.onBind = ClientCallback(8)

            // On TV the video list is horizontal and uses latestVideosAdapter; elsewhere it is
            // vertical, has dividers and uses latestVideosHorizontalAdapter.
            val isTv = requireContext().isTv()

            binding.rvCatchup.apply {
                if (isTv) {
                    setHorizontalLayoutManager()
                    linearHomeItemDecoration()
                    adapter = latestVideosAdapter
                } else {
                    setVerticalLayoutManager()
                    searchVerticalItemDecoration()
                    addItemDecoration(
                        DividerDecoration(
                            requireContext(),
                            DividerItemDecoration.VERTICAL,
                            true
                        )
                    )
                    adapter = latestVideosHorizontalAdapter
                }
            }
        }

        // Handle search suggestion state
        viewModel.suggestionStateFlow.listen(this) { uiState ->
            val b: SearchFragmentBinding? = binding
            // Only Failed, Exception and Success change the UI; any other state leaves it as it
            // is.
            when (uiState.state) {
                // The shimmer is hidden on every final state so the placeholder never stays over
                // the dialog or the list.
                Status.Failed -> {
                    b?.suggestionShimmer?.let { suggestionShimmer ->
                        suggestionShimmer.shimmerContainer.makeMeGone()
                    }
                    getDialogHelper().get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    // The message text may be null, in which case only the prefix carries
                    // information.
                    GeneralUtils.logAppend(
                        StringBuilder("Search Suggestion Failed : "),
                        uiState.messege?.text,
                        TAG
                    )
                }

                Status.Exception -> {
                    b?.suggestionShimmer?.let { suggestionShimmer ->
                        suggestionShimmer.shimmerContainer.makeMeGone()
                    }
                    getDialogHelper().get().handleException(
                        requireContext(),
                        uiState.exception,
                        findNavController()
                    )
                    GeneralUtils.logUiStateException(
                        uiState,
                        StringBuilder("Search Suggestion Exception : "),
                        TAG
                    )
                }

                Status.Success -> {
                    b?.suggestionShimmer?.let { suggestionShimmer ->
                        suggestionShimmer.shimmerContainer.makeMeGone()
                    }
                    Log.d(TAG, "Search Suggestion Success : ${uiState.data}")
                    searchSuggestionAdapter.submitList(uiState.data?.Items)
                }

                else -> {}
            }
        }

        // Handle search result state
        viewModel.resultStateFlow.collectWhenCreated(this) { uiState ->
            val results: SearchFragmentBinding? = binding

            // The competition row is shown on every emission, before the status is checked;
            // setContentVisibility hides it again when a result has no content.
            results?.rvCompetitionAndTeam?.let { searchContent ->
                searchContent.makeMeVisible()
            }

            when (uiState.state) {
                Status.Failed -> {
                    resetShimmer()
                    getDialogHelper().get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    GeneralUtils.logAppend(
                        StringBuilder("Search Result Failed : "),
                        uiState.messege?.text,
                        TAG
                    )
                }

                Status.Exception -> {
                    resetShimmer()
                    getDialogHelper().get().handleException(
                        requireContext(),
                        uiState.exception,
                        findNavController()
                    )
                    GeneralUtils.logUiStateException(
                        uiState,
                        StringBuilder("Search Result Exception : "),
                        TAG
                    )
                }

                Status.Success -> {
                    Log.d(TAG, "Search Result Success : ${uiState.data}")
                    resetShimmer()
                    // Set on any successful response, even one with success false, so a rebuilt
                    // view does not start in the initial state.
                    viewModel.isSearching = true
                    val data = uiState.data
                    // A null body or a success flag of false or null goes to the no-content
                    // branch.
                    if (data?.success == true) {
                        setContentVisibility(true)
                        val teams = data.competitionsAndTeams?.items
                        competitionAndTeamAdapter.submitList(teams)
                        val searchKey = viewModel.searchKey

                        // Null counts add 0; category counts 3, null and 5 give "8 results", and
                        // null data gives 0.
                        val totalResults = data.data?.sumOf {
                            it.count ?: 0
                        } ?: 0
                        binding?.let { binding ->
                            binding.tvFoundResults?.text =
                                getString(2132017924, searchKey.toUpperCase())

                            binding.tvResultCount?.text =
                                "$totalResults results"
                        }

                        binding?.apply {
                            beinPager.apply {
                                // Old tabs are removed first so repeated searches do not stack
                                // tabs.
                                clearTabs()
                                setTabBackgroundColor(Color.TRANSPARENT)

                                // One tab per category, such as "Videos (12)"; a null name or
                                // count appears as "null" in the title.
                                data.data?.forEach { category ->
                                    val title = category.name?.capitalizeEachWord()
                                    val count = category.count
                                    addTab(
                                        "$title ($count)",
                                        SearchCategoryTabFactory(data, category, this@SearchFragment, 1)
                                    )
                                }

                                // TV-only styling; this color replaces the transparent background
                                // set above.
                                if (requireContext().isTv()) {
                                    setTabBackgroundColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            2131099685
                                        )
                                    )
                                    // Clearing endToEnd leaves the tab bar anchored only at its
                                    // start; the cast throws if the parent is not a
                                    // ConstraintLayout.
                                    binding.tabLayout.apply {
                                        layoutParams =
                                            (layoutParams as ConstraintLayout.LayoutParams).apply {
                                                endToEnd = ConstraintLayout.LayoutParams.UNSET
                                            }

                                        // ConstraintLayout params are also margin params, so this
                                        // edits the same object; the margins are raw pixels, not
                                        // dp.
                                        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                            leftMargin = 70  // px
                                        }
                                    }
                                    binding.vpPlayers.apply {
                                        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                            topMargin = 40
                                        }
                                    }
                                }
                                // The adapter is attached only after every tab is added; without a
                                // host activity a null factory is passed.
                                attachAdapter(
                                    activity?.let { TabsPagerAdapter(it) },
                                    true
                                )
                            }
                        }
                    } else {
                        // The header, tabs and competition row are swapped for the no-content
                        // message.
                        setContentVisibility(false)
                        binding?.let { binding ->
                            // Set text dynamically
                            binding.tvNoContentTitle.text =
                                getString(2132017923, viewModel.searchKey)
                            binding.tvNoContentDescription.text =
                                getString(2132017973)
                        }

                        // The first category's items fill the fallback video list; null or empty
                        // categories leave that list unchanged.
                        data?.data?.takeIf { it.isNotEmpty() }?.let { categories ->
                            if (!requireContext().isTv()) {
                                latestVideosHorizontalAdapter.submitList(categories.firstOrNull()?.items)
                            } else {
                                latestVideosAdapter.submitList(categories.firstOrNull()?.items)
                            }
                        }
                    }
                }

                else -> {}
            }
        }

        // Listen to recent searches
        viewModel.recentSearches.listen(this) { searches ->
            val isRecentSearchEmpty = viewModel.recentSearches.value.isEmpty()
            // Current text of the search bar, null without a binding
            val searchViewText = binding?.let {
                // none() is true for empty text; a null binding or text makes the check false, so
                // the list is hidden.
                it.searchBar.getText()
            }

            // Show recent searches when there are some and the search text is empty
            if (!isRecentSearchEmpty && searchViewText?.none() == true) {
                // showRecentSearches also clears suggestions and competition results before the
                // list is submitted.
                showRecentSearches()
                recentSearchAdapter.submitList(searches.toList())
            } else {
                binding?.clRecentSearch?.makeMeGone()
            }
        }

        // Handle search query changes
        binding?.let { it.searchBar.setOnTextChange(SearchQueryHandler(this)) }
        // The clear button and cancel below use the same listener class with different mode
        // numbers.
        binding?.ibClear?.setOnClickListener(SearchFragmentClickListener(this, 1))

        // Suggestion click
        searchSuggestionAdapter.onSuggestionClick = SearchFragmentCallbacks(this, 5)

        // Handle Enter / IME action of the search field
        binding?.searchBar?.binding?.let {
            // The keyboard's Enter or IME action is handled here rather than through the
            // text-change handler.
            it.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        }

        // Handle item click on TV
        if (requireContext().isTv()) {
            // Only the adapter attached to rvCatchup on this device type gets a click handler.
            latestVideosAdapter.onItemClick = SearchFragmentCallbacks(this, 1)
        } else {
            // Handle item click on other devices
            latestVideosHorizontalAdapter.onItemClick = SearchFragmentCallbacks(this, 2)
        }

        // Handle recent search query click and remove recent search query click
        recentSearchAdapter.onRecentSearchClick = SearchFragmentCallbacks(this, 6)
        // Removing a recent search goes back to the fragment through mode 3.
        recentSearchAdapter.onRemoveClick = SearchFragmentCallbacks(this, 3)

        binding?.tvCancel?.setOnClickListener(SearchFragmentClickListener(this, 0))
        // Search bar listeners
        binding?.searchBar?.clearStatusListener = SearchFragmentCallbacks(this, 4)

        binding?.searchBar?.statusListener = SearchFragmentCallbacks(this, 0)
        binding?.searchBar?.statusListener = SearchFragmentCallbacks(this, 0)

        // Handle search result competition or team click
        competitionAndTeamAdapter.onItemClick = SearchFragmentCallbacks(this, 7)

        // Hint and colors are applied after all listeners are in place.
        binding?.searchBar?.let {
            it.updateHint(true)
            it.setBackgroundColors()
        }
    }

    companion object {
        /**
         * Log tag shared by every Log.d and GeneralUtils call in this fragment.
         */
        private const val TAG = "SearchFragment"
    }

    /**
     * Shows the result views when true, the no-content view otherwise.
     */
    private fun setContentVisibility(showFeaturedAndTabLayout: Boolean) {
        // The two branches are mirror images; llResultHeader and tvResultCount are nullable, so
        // some layouts lack them.
        binding?.let { b ->

            if (showFeaturedAndTabLayout) {
                b.beinPager.makeMeVisible()
                b.llNoContent.makeMeGone()
                b.llResultHeader?.makeMeVisible()
                b.rvCompetitionAndTeam.makeMeVisible()
            } else {
                b.beinPager.makeMeGone()
                b.llNoContent.makeMeVisible()
                b.rvCompetitionAndTeam.makeMeGone()
                b.llResultHeader?.makeMeGone()
            }
        }
    }

    /**
     * Hides the shimmer layout.
     */
    private fun resetShimmer() {
        // Called at the start of every final result state, so the placeholder is cleared before
        // any dialog or content.
        binding?.let {
            it.shimmerLayout.makeMeGone()
            it.shimmerLayout.startShimmer()
        }
    }

    /**
     * Clears search suggestions and competition results from the UI.
     */
    fun clearResults() {
        // Video lists and recent searches are left untouched.
        searchSuggestionAdapter.submitList(emptyList())
        binding?.let {
            binding ->
            binding.beinPager.makeMeGone()
        }
        competitionAndTeamAdapter.submitList(emptyList())
    }

    /**
     * Moves focus to the container and hides the keyboard.
     */
    fun dismissKeyboard() {
        // Focus moves to the container first so the search field loses it before the keyboard is
        // hidden.
        binding?.mainContainer?.requestFocus()
        requireActivity().hideKeyboard()
    }

    /**
     * Shows the recent search list and hides the result views.
     */
    fun showRecentSearches() {
        // Marks the screen initial again; onViewCreated resets this only when a search has already
        // succeeded.
        viewModel.isInitial = true
        binding?.let { b->
            b.rvRecentSearch.makeMeVisible()
            b.rvSearchSuggestion.makeMeGone()
            // Results, header and no-content view are all hidden so only the recent list remains.
            b.datacontainer.makeMeGone()

            b.beinPager.makeMeGone()
            b.llResultHeader?.makeMeGone()
            b.llNoContent.makeMeGone()
        }
        clearResults()
        // The recent block is shown only when there is at least one stored query.
        if (viewModel.recentSearches.value.isNotEmpty()) {
            binding?.clRecentSearch?.makeMeVisible()
            recentSearchAdapter.submitList(viewModel.recentSearches.value.toList())
        } else {
            binding?.clRecentSearch?.makeMeGone()
        }
    }

    /**
     * Starts shimmer animation as a placeholder for search results.
     */
    fun showShimmer() {
        // Pairs with resetShimmer, which hides the same layout on every final result state.
        binding?.let { b->
            b.shimmerLayout.makeMeVisible()
            b.shimmerLayout.startShimmer()
        }
    }

    /**
     * Reloads every search tab fragment that is still added and has a view.
     */
    override fun onResume() {
        super.onResume()
        // Each entry is cast to SearchTabsFragment, which throws for any other type; only tabs
        // that are added, attached and have a view are reloaded.
        viewModel.tabFragments.forEach {
            val fragment = it as SearchTabsFragment
            if (fragment.isAdded && !fragment.isDetached &&
                fragment.view != null
            ) {
                fragment.viewModel.reload()
            }
        }
    }

    /** The view model, for the listeners that call it as a function. */
    fun viewModel(): SearchViewModel = viewModel

    /** Hides the keyboard (after a search is submitted from a suggestion or a recent entry). */
    fun hideKeyboard() = dismissKeyboard()

    /**
     * The search bar was cleared: back to the initial screen with the recent searches.
     */
    fun onSearchBarCleared() {
        showRecentSearches()
    }

    /**
     * A search starts from a suggestion or a recent entry: old results go, the shimmer shows.
     */
    fun onSearchStarted() {
        clearResults()
        showShimmer()
    }

    /**
     * The search text was put in the bar: it becomes the search key and the results area shows.
     */
    fun onSearchTextSet() {
        viewModel.searchKey = binding?.searchBar?.getText().orEmpty()
        showSearchResults()
    }

    /**
     * Shows the results area in place of the suggestions and recent searches.
     */
    fun showSearchResults() {
        binding?.let { b ->
            b.rvSearchSuggestion.makeMeGone()
            b.clRecentSearch.makeMeGone()
            b.datacontainer.makeMeVisible()
        }
        showShimmer()
    }

    /**
     * After a submitted search: the typed text is the search key and later typing asks for
     * suggestions again.
     */
    fun resetSearchState() {
        viewModel.searchKey = binding?.searchBar?.getText().orEmpty()
        viewModel.isSearchingShowOn = true
        viewModel.isInitial = true
    }
}
