/*
 * Routes one generic callback to one of many fixed actions: each instance pairs a target object
 * with a case index, and invoke casts the target and its single argument to the types that case
 * expects before acting. The cases refresh favorites lists, navigate between subscription screens
 * and forward adapter clicks. They also install HTTP client plugins and tear down engines and
 * jobs, advance showcase pages, select TV guide days and times, and react to cast session changes
 * in the main activity. The dispatcher holds no mutable state; any state touched belongs to the
 * target. One case forwards to another dispatcher, so instances can be chained.
 */
package callbacks

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.favorites.menu.FavoriteMenuItemUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.rails.FilterItemUi
import com.zalvara.connect.domain.uiModel.search.searchResult.CompetitionAndTeamItemUi
import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi
import app.cast.ChromecastManager.ChromecastSessionState
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.core.home.showcase.ShowcaseProgressContainerView
import com.zalvara.connect.presentation.core.tv_guide.RemindersFragment
import com.zalvara.connect.presentation.core.tv_guide.adapter.TvGuideDaysAdapter
import com.zalvara.connect.presentation.subscription.subs.CurrentSubscriptionFragment
import com.zalvara.connect.presentation.subscription.subs.SubscriptionFragment
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import app.binding.BottomSheetHolder2
import app.favorites.selection.CompetitionFavoritesFragment
import app.favorites.selection.TeamFavoritesFragment
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.AndroidClientEngine
import app.main.SubscriptionDetailAction
import navigation.util.NavigationHelper
import com.zalvara.connect.presentation.subscription.packages.model.MyOfferUi
import presentation.rails.FilterItemAdapter
import presentation.rails.UpcomingLiveCategoryAdapter
import app.search.adapters.CompetitionSearchAdapter
import app.search.adapters.SearchSuggestionAdapter
import com.zalvara.connect.presentation.poster.vertical.adapter.OnAirAdapter
import app.tvguide.TimeAdapter
import device.DeviceUtils
import java.time.LocalDateTime

/**
 * Single callback type shared by several views, adapters and clients; [caseIndex] selects
 * which callback runs against [target].
 */
class CallbackDispatcher(
    val target: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * The result is Unit in every case, whatever a forwarded callback returns, so callers cannot
     * read a value back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        // Every index from 1 to 28 has its own branch; any other value falls through to the
        // byte-formatting branch, so a wrong index fails there with a ClassCastException.
        when (caseIndex) {
            // Kind 0 (an offer callback on a holder class that exists nowhere) is constructed nowhere.
            1 -> {
                // The view model's list is mapped through copy() before submission, so the adapter
                // receives a new list rather than the view model's own.
                val fragment = target as CompetitionFavoritesFragment
                val favorites = fragment.viewModel.getFavoritesByType("competition")
                fragment.favoritesSelectionAdapter.submitList(favorites.map { it.copy() })
            }
            2 -> {
                // Same steps as case 1, with favorites of the "team" type.
                val fragment = target as TeamFavoritesFragment
                val favorites = fragment.viewModel.getFavoritesByType("team")
                fragment.favoritesSelectionAdapter.submitList(favorites.map { it.copy() })
            }
            3 -> {
                val scope = param as HttpClient
                // The registry is created once per client as concurrent Attributes and is reused
                // by later plugin installs on the same client.
                val installedPlugins = scope.attributes.computeIfAbsent(AttributeKey<Attributes>("ApplicationPluginRegistry")) { Attributes(concurrent = true) }
                val plugin = target as HttpClientPlugin<Any, Any>
                // The client's registered configuration block is not public API: the plugin is
                // prepared with its default configuration.
                val pluginData = plugin.prepare()
                // Installation comes before registration, so if install throws, the plugin key is
                // not recorded in the registry.
                plugin.install(pluginData, scope)
                installedPlugins.put(plugin.key, pluginData)
            }
            4 -> {
                (target as AndroidClientEngine).close()
            }
            5 -> {
                val fragment = target as CurrentSubscriptionFragment
                // The CurrentUi passed in becomes the argument of the detail navigation action.
                NavigationHelper.navigate(fragment.findNavController(), SubscriptionDetailAction(param as CurrentUi))
            }
            6 -> {
                // Only true navigates back; false does nothing, and a null or non-Boolean argument
                // throws.
                if (param as Boolean) {
                    NavigationHelper.navigateBack((target as SubscriptionFragment).findNavController())
                }
            }
            // The adapter's reminder callback is cast to take a CurrentUi, so param must be one.
            7 -> { ((target as OnAirAdapter).onReminderClick as (CurrentUi) -> Unit).invoke(param as CurrentUi) }
            // Cases 8 to 15 all forward to a function held as target; each cast only checks the
            // argument type, CategoryUiItem here.
            8 -> { (target as (Any?) -> Any?).invoke(param as CategoryUiItem) }
            9 -> { (target as (Any?) -> Any?).invoke(param as CategoryUiItem) }
            10 -> { (target as (Any?) -> Any?).invoke(param as FavoriteMenuItemUi) }
            11 -> { (target as (Any?) -> Any?).invoke(param as CategoryUiItem) }
            12 -> { (target as (Any?) -> Any?).invoke(param as CategoryUiItem) }
            // Cases 13 and 14 use a nullable cast, so a null EpgUi is passed through to the
            // function.
            13 -> { (target as (Any?) -> Any?).invoke(param as EpgUi?) }
            14 -> { (target as (Any?) -> Any?).invoke(param as EpgUi?) }
            15 -> { (target as (Any?) -> Any?).invoke(param as CategoryUiItem) }
            16 -> {
                val cause = param as Throwable?
                val logger = KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle")
                val job = target as CompletableJob
                // A non-null cause means the engine job failed; null means it finished normally.
                if (cause != null) {
                    // The engine job failed -- fail the request with the same cause
                    logger.trace("Cancelling request because engine Job failed with error: $cause")
                    // The cause is attached so the request job fails with the engine's error
                    // rather than with a plain cancellation.
                    job.cancel("Engine failed", cause)
                } else {
                    // the job was completed normally
                    logger.trace("Cancelling request because engine Job completed")
                    job.complete()
                }
            }
            // Case 17 releases a registered handle; case 18 cancels a job without a cause.
            17 -> { (target as DisposableHandle).dispose() }
            18 -> { (target as Job).cancel(null) }
            // In cases 19, 20, 23 and 24, when the adapter's callback is null, the safe call skips
            // the whole invocation, including the argument cast.
            19 -> { (target as FilterItemAdapter).binding?.invoke(param as FilterItemUi) }
            20 -> { (target as UpcomingLiveCategoryAdapter).onViewClick?.invoke(param as CategoryUiItem) }
            // Delegates to another dispatcher, whose own case index then decides what runs with
            // the category.
            21 -> { (target as CallbackDispatcher).invoke(param as CategoryUiItem) }
            22 -> {
                val page = param as Int
                val view = target as ShowcaseProgressContainerView
                // With three progress views, page 2 is the last, so the listener gets -1 and
                // paging restarts at page 0, while page 1 is reported as 1. With no progress
                // views, size - 1 is -1, so every page is reported as is.
                if (page == view.progressViews.size - 1) {
                    view.onPageFinishListener?.invoke(-1)
                    view.setCurrentPage(0)

                } else {
                    view.onPageFinishListener?.invoke(page)
                }
            }
            23 -> {
                (target as CompetitionSearchAdapter).onItemClick?.invoke(param as CompetitionAndTeamItemUi)
            }
            24 -> { (target as SearchSuggestionAdapter).onSuggestionClick?.invoke(param as String) }
            25 -> {
                val fragment = target as RemindersFragment
                // The event is stored before the sheet opens, so the sheet can read it; a null
                // binding or sheet skips opening but keeps the selection.
                fragment.selectedEvent = param as EpgUi
                (fragment.binding as BottomSheetHolder2?)?.bottomSheet?.open()
            }
            26 -> {
                val index = param as Int
                val adapter = target as TvGuideDaysAdapter
                // The listener sees the tapped day before the adapter marks it selected; an index
                // outside currentList throws IndexOutOfBoundsException.
                adapter.dayListener?.invoke(adapter.currentList[index])
                adapter.setSelectedDate(adapter.currentList[index] as LocalDateTime)
            }
            27 -> {
                val index = param as Int
                val adapter = target as TimeAdapter
                // Same order as case 26, applied to the time list.
                adapter.itemDecoration?.invoke(adapter.currentList[index])
                adapter.setSelectedDateTime(adapter.currentList[index] as LocalDateTime)
            }
            28 -> {
                val state = param as ChromecastSessionState
                val activity = target as MainActivity
                when (state) {
                    ChromecastSessionState.CONNECTED -> {
                        // Connecting replaces the local mini player with one built for the cast
                        // device, labelled with its friendly name, or with an empty label when no
                        // device is known.
                        activity.closeMiniPlayer(finish = true)
                        val miniPlayerLayout = activity.binding.miniPlayerLayout as CoordinatorLayout
                        activity.miniPlayer = DeviceUtils.createMiniPlayer(
                            miniPlayerLayout,
                            activity,
                            activity.chromecastManager.castDevice?.friendlyName ?: ""
                        )
                    }
                    ChromecastSessionState.ENDING -> {
                        activity.closeMiniPlayer(finish = true)
                        // Ending rebuilds the local mini player and re-enables the back press
                        // callback.
                        activity.setupMiniPlayer()
                        activity.backPressCallback?.isEnabled = true
                    }
                    ChromecastSessionState.NOT_CONNECTED -> {
                        // Not connected disables the back press callback before closing the mini
                        // player; any other session state changes nothing.
                        activity.backPressCallback?.isEnabled = false
                        activity.closeMiniPlayer(finish = true)
                    }
                    else -> Unit
                }
            }
            else -> {
                // Formats the byte as two zero-padded lowercase hex digits, so 10 becomes "0a"; a
                // negative byte is shown unsigned, so -1 becomes "ff".
                val formatted = "%02x".format(param as Byte)
                (target as StringBuilder).append(formatted)
            }
        }
        return Unit
    }
}
