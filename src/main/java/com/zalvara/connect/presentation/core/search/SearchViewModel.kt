/*
 * Holds the state of the search screen. Suggestions and results are fetched through their use
 * cases in viewModelScope, mapped to UI models, and published through two StateFlows that start at
 * Loading. Each fetch cancels the previous job of its kind before launching a new one. Recent
 * searches are read from and written to the cache store through RecentSearchCache, while
 * RecentSearchFeed pushes a list to recentSearches. The companion helpers pick one category's
 * items out of a result and flatten channel guides into a single sorted list.
 */
package com.zalvara.connect.presentation.core.search

import androidx.lifecycle.viewModelScope
import app.cache.CacheStore
import sorting.EpgStartTimeComparator
import app.datastore.mapping.DataStoreRepository
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.SearchResultMapper
import com.zalvara.connect.domain.mappers.SearchSuggestionMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.search.RecentSearchUi
import com.zalvara.connect.domain.models.search.searchResult.SearchResultModel
import com.zalvara.connect.domain.models.search.searchSuggestion.SearchSuggestionModel
import com.zalvara.connect.domain.request.search.SearchResultRequest
import com.zalvara.connect.domain.request.search.SearchSuggestionRequest
import com.zalvara.connect.domain.uiModel.content.tvGuide.EpgWithChannel
import com.zalvara.connect.domain.uiModel.search.SearchSuggestionUiModel
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchCategoryResultUi
import com.zalvara.connect.domain.uiModel.search.searchResult.SearchResultUiModel
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import com.zalvara.connect.domain.usecases.GetSearchResultUseCase
import com.zalvara.connect.domain.usecases.GetSearchSuggestionUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseCacheDataViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment

/**
 * The cache store and data store repository are handed straight to the base class, which owns the
 * recent searches and the reminders.
 */
class SearchViewModel(
    private val suggestionUseCase: GetSearchSuggestionUseCase,
    private val searchResultUseCase: GetSearchResultUseCase,
    private val suggestionMapper: SearchSuggestionMapper,
    private val searchResultMapper: SearchResultMapper,
    cacheDataStore: CacheStore,
    dataStoreRepository :DataStoreRepository
) : BaseCacheDataViewModel(cacheDataStore,dataStoreRepository ) {

    /**
     * Collectors see Loading until the first suggestion request sets a result; only the read-only
     * view is exposed.
     */
    private val _suggestionState = MutableStateFlow<UIState<SearchSuggestionUiModel>>(UIState(Status.Loading))
    val suggestionStateFlow = _suggestionState.asStateFlow()

    /**
     * Like the suggestion flow, this flow starts at Loading and is written only by
     * getSearchResult.
     */
    private val _resultState = MutableStateFlow<UIState<SearchResultUiModel>>(UIState(Status.Loading))
    val resultStateFlow = _resultState.asStateFlow()

    /**
     * Tracks the suggestion request that is running, so that the next request can cancel it.
     */
    private var suggestionJob: Job? = null

    /**
     * Tracks the result request that is running, so that a new search cancels it.
     */
    private var resultJob: Job? = null


    var isInitial = true
    var isSearching = false
    var searchKey = ""
    private val recentSearches2 = ArrayList<RecentSearchUi>()

    /** The text in the search bar, stored on every change. */
    var query = ""

    /** False while suggestions for the typed text are asked for; true after a submitted search. */
    var isSearchingShowOn = false

    /** The pages of the results pager, reloaded when the search screen resumes. */
    val tabFragments = ArrayList<Fragment>()

    /** The stored recent searches. */
    val cache = RecentSearchCache()

    /** Publishes a list of recent searches to [recentSearches]. */
    val cachedData = RecentSearchFeed()

    inner class RecentSearchCache {
        // Null entries are dropped from the stored list; the result is null when the store returns
        // nothing.
        fun read(): List<RecentSearchUi>? = cacheDataStore.loadRecentSearches()?.filterNotNull()

        // The list is copied into a new ArrayList before it is saved.
        fun write(list: List<RecentSearchUi>) = cacheDataStore.saveRecentSearches(ArrayList(list))
    }

    inner class RecentSearchFeed {
        fun submit(list: List<RecentSearchUi>) {
            // Replaces the current value with the given list rather than appending to it.
            recentSearches.value = list
        }
    }

    /** Asks for suggestions; a newer request cancels the one still running. */
    fun getSearchSuggestion(request: SearchSuggestionRequest) =
        getSearchSuggestion(DataLoader(State.IdleState, DataLoader.JobType.CancelAndRestart), request)

    /**
     * Forwards to the base class's addRecentlySearch.
     */
    fun addRecentSearch(recentSearchUi: RecentSearchUi) = addRecentlySearch(recentSearchUi)

    /** A results page shows again: its reminder marks follow the stored reminders. */
    fun reload() = loadReminders()

    /**
     * The caller supplies the loader, so its settings apply to this request; the short overload
     * above creates a new one on each call.
     */
    fun getSearchSuggestion(loader: DataLoader<SearchSuggestionModel>, request: SearchSuggestionRequest) {
        suggestionJob?.cancel()
        suggestionJob = viewModelScope.launch {
            // A single state is returned per request, and exactly one matching value is emitted
            // for it.
            loader.sendWithUIState { suggestionUseCase(request = request) }.apply {
                when (state) {
                    Status.Loading -> _suggestionState.emit(loading(this))
                    // Success with null data emits succes with null, because the mapper runs only
                    // on non-null data.
                    Status.Success -> _suggestionState.emit(succes(this, data?.let { suggestionMapper.map(it) }))
                    Status.Failed -> _suggestionState.emit(failed(this))
                    Status.Exception -> _suggestionState.emit(exception(this))
                    else -> {}
                }
            }
        }

    }

    fun getSearchResult(request: SearchResultRequest) {
        // A new loader is made on each call, so no loader state carries over between searches;
        // dropping an older search depends on cancelling resultJob.
        val loader = DataLoader<SearchResultModel>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        resultJob?.cancel()
        resultJob = viewModelScope.launch {
            loader.sendWithUIState { searchResultUseCase(request = request) }.apply {
                when (state) {
                    Status.Loading -> _resultState.emit(loading(this))
                    // The model is mapped to the UI model here, so collectors receive only
                    // SearchResultUiModel.
                    Status.Success -> _resultState.emit(succes(this, data?.let { searchResultMapper.map(it) }))
                    Status.Failed -> _resultState.emit(failed(this))
                    Status.Exception -> _resultState.emit(exception(this))
                    else -> {}

                }
            }
        }
    }

    companion object {

        /**
         * Returns the items of the first category whose type matches. The result is null when
         * categories is null, when no category matches, or when the matching category has no
         * items.
         */
        fun findItemsByType(type: Int?, categories: List<SearchCategoryResultUi>?): List<Any>? {
            return categories?.find { it.type == type }?.items
        }

        /**
         * Works like findItemsByType but returns the category's itemsTvGuide list.
         */
        fun findTvGuideItemsByType(type: Int?, categories: List<SearchCategoryResultUi>?): List<Any>? {
            return categories?.find { it.type == type }?.itemsTvGuide
        }

        /**
         * Pairs every guide entry with its channel. For example, channel A with two entries and
         * channel B with one entry give three items, ordered A1, A2, B1 before sorting.
         */
        fun flattenEpgWithChannels(channelsWithEpgs: List<TvGuideItemUi>?): ArrayList<EpgWithChannel> {
            val result = ArrayList<EpgWithChannel>()

            // A null channel list, or a channel whose epgList is null, adds nothing, so the result
            // is empty rather than null.
            channelsWithEpgs?.forEach { channelWithEpg ->
                channelWithEpg.epgList?.forEach { epg ->
                    val epgWithChannel = EpgWithChannel(
                        epg = epg,
                        channel = channelWithEpg.channel
                    )
                    result.add(epgWithChannel)
                }
            }

            // Sort only when there is more than one entry
            if (result.count() > 1) {
                // The list is sorted in place with EpgStartTimeComparator; a list of zero or one
                // item is returned as built.
                result.sortWith(EpgStartTimeComparator(2))
            }

            return result
        }
    }

}
