/*
 * Loads rails and competitions through their use cases, each wrapped in a DataLoader, and
 * publishes the results as UIState values on two StateFlows that both start in Loading. Only a
 * Success result goes through a mapper; the other statuses go through the matching UIState
 * builder. The companion holds stateless helpers for keyword and genre filtering, filter-chip
 * selection, and resolving the menu type and entry point from a deep link path. The instance
 * methods forward to those helpers. filterItemsByGenre reads whatever rails data the state holds
 * at the time of the call, and groupByDayYear buckets items by the day of their start time.
 */
package com.zalvara.connect.presentation.core.home.rails

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.RailsCompetitionMapper
import com.zalvara.connect.domain.mappers.RailsMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.competitions.CompetitionsModel
import com.zalvara.connect.domain.models.rails.RailsModel
import com.zalvara.connect.domain.models.rails.UpcomingLiveUiModel
import com.zalvara.connect.domain.request.home.RailsRequestModel
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionsUiModel
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.rails.FilterItemUi
import com.zalvara.connect.domain.uiModel.rails.RailsUiModel
import com.zalvara.connect.domain.usecases.GetCompetitionsUseCase
import com.zalvara.connect.domain.usecases.GetRailsUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.base.BaseViewModel
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import com.zalvara.connect.presentation.utils.enums.RailsFragmentOpenFrom
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RailsViewModel(
    private val getRailsUseCase: GetRailsUseCase,
    private val getCompetitionsUseCase: GetCompetitionsUseCase,
    private val railsMapper: RailsMapper,
    private val railsCompetitionMapper: RailsCompetitionMapper
) : BaseViewModel() {

    /**
     * Starts in Loading, so collectors show a loading state before the first getRails result
     * arrives.
     */
    private val railsMutableState: MutableStateFlow<UIState<RailsUiModel>> =
        MutableStateFlow(UIState(Status.Loading))
    val railsState = railsMutableState.asStateFlow()

    /**
     * Holds the coroutine of the latest rails request; getRails cancels it before launching a new
     * one, so an earlier request is stopped rather than left to publish after a newer one.
     */
    private var railsJob: Job? = null


    val competitionsMutableState: MutableStateFlow<UIState<CompetitionsUiModel>> =
        MutableStateFlow(UIState(Status.Loading))
    val competitionsState = competitionsMutableState.asStateFlow()


    companion object{
        // Keeps an item when its title, subtitle or genre contains the keyword, ignoring case.
        // When tabGenre is not blank, its genre must also equal tabGenre exactly, with case
        // counting. For keyword "cup" and tabGenre "FOOTBALL", an item titled "World Cup" with
        // genre "FOOTBALL" is kept, but one with genre "football" is dropped. An empty keyword
        // matches any item with a non-null title, subtitle or genre. Null items never match, and a
        // null list gives an empty list.
        fun filterItemsByKeywordAndGenre(keyword: String, tabGenre: String?, items: List<CategoryUiItem?>?): List<CategoryUiItem?> {
            Log.d("Filter keyword genre", "Tab Genre: $tabGenre, Keyword: $keyword")

            val filteredItems = items?.filter { item ->
                // Log details of each item being filtered
                Log.d("Filter item details", "Event Name: ${item?.eventName}, Program Name: ${item?.programName}, Genre: ${item?.genre}")

                // Elvis binds tighter than ||, so each missing field counts as false on its own
                // and the three checks are then OR-ed.
                val matchesKeyword =
                    item?.title?.contains(keyword, ignoreCase = true) ?: false ||
                            item?.subtitle?.contains(keyword, ignoreCase = true) ?: false ||
                            item?.genre?.contains(keyword, ignoreCase = true) ?: false

                val matchesTabGenre = tabGenre.isNullOrBlank() || item?.genre == tabGenre

                val isMatching = matchesKeyword && matchesTabGenre

                // Log result of matching condition for each item
                Log.d("Filter result for item", "Contains Keyword: $matchesKeyword, Matches Genre: $matchesTabGenre, Result: $isMatching")

                isMatching
            }

            return filteredItems ?: emptyList()
        }

         // Both sides are upper-cased, so "Football" finds an item shown as "FOOTBALL". Returns
         // the genre of the first match, or null when the list is null or nothing matches.
         fun findGenreByDisplayName(displayName: String?, items: List<FilterItemUi>?): String? {
            val upperDisplayName = displayName.toUpperCase()
            return items?.find { it.displayName.toUpperCase() == upperDisplayName }?.genre
        }

         // Mutates the given items in place. Every item whose displayName equals the argument
         // exactly is selected, so duplicates are all selected, and every other item is cleared.
         // Unlike findGenreByDisplayName, this comparison is case-sensitive.
         fun updateSelection(displayName: String?, items: List<FilterItemUi>?) {
            items?.forEach { item ->
                if (displayName == item.displayName) {
                    item.isSelected = true
                } else {
                    item.isSelected = false
                }
            }
        }

        // The first substring that matches decides the result, checked in the order written. For
        // example, pathSegment "" with deepLinkPath "x/rails/upcoming" gives UPCOMING_LIVE. A
        // non-empty path with no known substring gives LIVE_NOW, not args; args is used only when
        // both paths are null or empty.
        fun resolveMenuType(
            args: MenuTypeEnum,
            pathSegment: String?,
            deepLinkPath: String?
        ): MenuTypeEnum {
            // An empty pathSegment falls back to deepLinkPath.
            val effectivePath = pathSegment?.takeIf { it.isNotEmpty() } ?: deepLinkPath
            return if (!effectivePath.isNullOrEmpty()) {
                when {
                    effectivePath.contains("rails/live") -> MenuTypeEnum.LIVE_NOW
                    effectivePath.contains("rails/upcoming") -> MenuTypeEnum.UPCOMING_LIVE
                    effectivePath.contains("rails/recent") -> MenuTypeEnum.RECENTLY_LIVE
                    effectivePath.contains("rails/onair") -> MenuTypeEnum.ON_AIR
                    effectivePath.contains("rails/catalog") -> MenuTypeEnum.CATALOG
                    effectivePath.contains("competitions") -> MenuTypeEnum.COMPETITION
                    else -> MenuTypeEnum.LIVE_NOW
                }
            } else {
                args
            }
        }

        // Any non-empty path gives DEEPLINK whatever its content; otherwise the passed value is
        // kept.
        fun resolveOpenFrom(
            args: RailsFragmentOpenFrom,
            pathSegment: String?,
            deepLinkPath: String?
        ): RailsFragmentOpenFrom {
            // As in resolveMenuType, an empty pathSegment falls back to deepLinkPath.
            val effectivePath = pathSegment?.takeIf { it.isNotEmpty() } ?: deepLinkPath
            return when {
                !effectivePath.isNullOrEmpty() -> RailsFragmentOpenFrom.DEEPLINK
                else -> args
            }
        }

    }


    // The screens call the helpers through the view model instance.
    fun filterItemsByKeywordAndGenre(keyword: String, genre: String?, items: List<CategoryUiItem?>?) =
        Companion.filterItemsByKeywordAndGenre(keyword, genre, items)
    fun findGenreByDisplayName(displayName: String?, items: List<FilterItemUi>?) = Companion.findGenreByDisplayName(displayName, items)
    /**
     * Returns the same genre string as findGenreByDisplayName for the same arguments.
     */
    fun getSelectedGenreId(displayName: String?, items: List<FilterItemUi>?) = Companion.findGenreByDisplayName(displayName, items)
    fun updateSelection(displayName: String?, items: List<FilterItemUi>?) = Companion.updateSelection(displayName, items)
    fun resolveMenuType(args: MenuTypeEnum, pathSegment: String?, deepLinkPath: String?) =
        Companion.resolveMenuType(args, pathSegment, deepLinkPath)
    fun resolveOpenFrom(args: RailsFragmentOpenFrom, pathSegment: String?, deepLinkPath: String?) =
        Companion.resolveOpenFrom(args, pathSegment, deepLinkPath)

    fun getRails(railsRequestModel: RailsRequestModel) {
        // A fresh loader is built on every call, so cancelling across calls relies on railsJob
        // rather than on this loader.
        val loader = DataLoader<RailsModel>(State.IdleState, DataLoader.JobType.CancelAndRestart)

        railsJob?.cancel()
        railsJob = viewModelScope.launch {

            // Suspends until the use case result is wrapped with a status. Each known status is
            // then emitted through its matching builder, with only Success mapped through
            // railsMapper. Any other status emits nothing and leaves the previous state in place.
            val loadState = loader.sendWithUIState {
                getRailsUseCase(railsRequestModel)
            }

            when (loadState.state) {
                Status.Success -> railsMutableState.emit(
                    succes(loadState, railsMapper.map(loadState.data))
                )

                Status.Failed -> railsMutableState.emit(
                    failed(loadState)
                )

                Status.Loading -> railsMutableState.emit(
                    loading(loadState)
                )

                Status.Exception -> railsMutableState.emit(
                    exception(loadState)
                )

                else -> {}
            }

        }
    }

    /**
     * A null genre returns the current items unfiltered, which is null when no data has been
     * published yet. An empty genre or an empty item list gives an empty list. Otherwise the match
     * is exact and case-sensitive, against the first program's genre when isProgramGenre is set
     * and against the item's own genre otherwise. An item with no programs has a null program
     * genre, so it is dropped.
     */
    fun filterItemsByGenre(genre: String?, isProgramGenre: Boolean): List<CategoryUiItem?>? {
        Log.d("Rails Filter Genre", genre.toString())
        return if (genre == null) {
            railsMutableState.value.data?.items
        } else if (railsMutableState.value.data?.items.isNullOrEmpty() || genre.isEmpty()) {
            emptyList()
        } else if (isProgramGenre) {
            railsMutableState.value.data?.items?.filter { item ->
                val programGenre = item?.program?.firstOrNull()?.genre
                Log.d(
                    "Rails Item Genre",
                    programGenre.toString()
                )
                programGenre == genre
            }?.toMutableList()
        } else {
            railsMutableState.value.data?.items?.filter { item ->
                Log.d(
                    "Rails Item Genre",
                    item?.genre.toString()
                )
                item?.genre == genre
            }?.toMutableList()
        }
    }

    /**
     * Items are grouped by dayOfYear only, so the same calendar day in different years falls in
     * one group. Items whose start time does not convert share the null key. For start times of
     * Jan 3 10:00, Jan 4 09:00 and Jan 3 18:00, the result is key 3 with two items, then key 4
     * with one.
     */
    fun groupByDayYear(items: List<CategoryUiItem?>?): ArrayList<UpcomingLiveUiModel> {
        val groupedItems = mutableMapOf<Int?, MutableList<CategoryUiItem?>>()
        items?.forEach { item ->
            val dateTime = item?.eventStartTime.convertDateTo()
            val dayYear = dateTime?.dayOfYear
            groupedItems.getOrPut(dayYear) { mutableListOf() }.add(item)
        }
        // The map keeps insertion order, so groups appear in the order their day was first seen.
        // Null items are removed from each group here.
        return groupedItems.mapTo(ArrayList()) { UpcomingLiveUiModel(it.value.filterNotNull(), it.key) }
    }

    fun getCompetitions() {
        val loader = DataLoader<CompetitionsModel>(State.IdleState, DataLoader.JobType.CancelAndRestart)

        // This launch is not stored or cancelled, so repeated calls run side by side and whichever
        // finishes last sets the state.
        viewModelScope.launch {
            val loadState = loader.sendWithUIState {
                getCompetitionsUseCase.getCompetitions()
            }
            // Uses the same status-to-builder mapping as getRails, with railsCompetitionMapper
            // applied only on Success.
            when (loadState.state) {
                Status.Success -> {

                    competitionsMutableState.emit(
                        succes(loadState, railsCompetitionMapper.map(loadState.data))
                    )
                }

                Status.Failed -> {

                    competitionsMutableState.emit(
                        failed(loadState)
                    )
                }

                Status.Loading -> {

                    competitionsMutableState.emit(
                        loading(loadState)
                    )
                }

                Status.Exception -> {

                    competitionsMutableState.emit(
                        exception(loadState)
                    )
                }

                else -> {}
            }
        }
    }

}
