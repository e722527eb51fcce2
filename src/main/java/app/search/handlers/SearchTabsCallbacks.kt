/*
 * Turns result clicks and reminder toggles in SearchTabsFragment into one invoke body chosen by
 * the integer type. Player branches clear isInitial and then start either a match player or a live
 * TV player. A match player is built from a whole CategoryUiItem or from just its eventId, where a
 * null id becomes an empty string; a live TV player is built from an EpgUi. Reminder branches add
 * or remove an EpgUi reminder in the view model. Adding also stores the event as the fragment's
 * pendingEpg and requests notification permission, passing a SearchTabsDeferredAction that sets an
 * alarm for the same event.
 */
package app.search.handlers

import player.PlayerNavigator
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.checkAlarmPermission
import com.zalvara.connect.extensions.requestNotificationPermission
import com.zalvara.connect.presentation.core.search.SearchTabsFragment
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.player.match.MatchVideoData

class SearchTabsCallbacks(
    private val fragment: SearchTabsFragment,
    private val type: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                p1 as CategoryUiItem

                fragment.viewModel.isInitial = false
                // Only the event id reaches MatchVideoData here; a null eventId becomes "".
                PlayerNavigator.startPlayer(
                    fragment.requireContext(),
                    MatchVideoData(p1.eventId.orEmpty())
                )
                return Unit
            }
            1 -> {
                p1 as CategoryUiItem

                fragment.viewModel.isInitial = false
                PlayerNavigator.startPlayer(
                    fragment.requireContext(),
                    MatchVideoData(p1.eventId.orEmpty())
                )
                return Unit
            }
            2 -> {
                // Without alarm permission the branch returns before anything is stored, so no
                // reminder is added and no permission request is made.
                p1 as EpgUi?

                if (!fragment.requireContext().checkAlarmPermission()) {
                    return Unit
                }
                // pendingEpg is set even when the event is null, while addReminder runs only for a
                // non-null event.
                fragment.pendingEpg = p1
                p1?.let { fragment.viewModel.addReminder(it) }

                // The activity, three string resources and the fragment's launcher go to the
                // permission request, along with a deferred action for this event built with type
                // 1.
                fragment.requireContext().requestNotificationPermission(
                    fragment.requireActivity(),
                    fragment.getString(2132017728),
                    fragment.getString(2132017730),
                    fragment.getString(2132017729),
                    fragment.permissionLauncher,
                    SearchTabsDeferredAction(p1, fragment, 1)
                )
                return Unit
            }
            3 -> {
                // A null event is ignored; removing touches only the view model, and pendingEpg is
                // left as it was.
                p1 as EpgUi?

                p1?.let { fragment.viewModel.removeReminder(it) }
                return Unit
            }
            // The cast is non-null, so a null EpgUi throws after isInitial has already been
            // cleared.
            4 -> {
                fragment.viewModel.isInitial = false
                PlayerNavigator.startPlayer(
                    fragment.requireContext(),
                    LiveTvVideoData(p1 as EpgUi)
                )
                return Unit
            }
            5 -> {
                p1 as CategoryUiItem

                fragment.viewModel.isInitial = false
                PlayerNavigator.startPlayer(
                    fragment.requireContext(),
                    MatchVideoData(p1.eventId.orEmpty())
                )
                return Unit
            }
            6 -> {
                // Types 6 and 10 pass the whole item to MatchVideoData, while types 0, 1, 5 and
                // the else branch pass only its eventId.
                p1 as CategoryUiItem

                fragment.viewModel.isInitial = false
                PlayerNavigator.startPlayer(
                    fragment.requireContext(),
                    MatchVideoData(p1)
                )
                return Unit
            }
            7 -> {
                // Same steps as type 2, except that the deferred action is built with type 0.
                p1 as EpgUi?

                if (!fragment.requireContext().checkAlarmPermission()) {
                    return Unit
                }
                fragment.pendingEpg = p1
                p1?.let { fragment.viewModel.addReminder(it) }

                fragment.requireContext().requestNotificationPermission(
                    fragment.requireActivity(),
                    fragment.getString(2132017728),
                    fragment.getString(2132017730),
                    fragment.getString(2132017729),
                    fragment.permissionLauncher,
                    SearchTabsDeferredAction(p1, fragment, 0)
                )

                return Unit
            }
            8 -> {
                // Same as type 3: only a non-null event is removed from the view model's
                // reminders.
                p1 as EpgUi?

                p1?.let { fragment.viewModel.removeReminder(it) }
                return Unit
            }
            9 -> {
                fragment.viewModel.isInitial = false
                PlayerNavigator.startPlayer(
                    fragment.requireContext(),
                    LiveTvVideoData(p1 as EpgUi)
                )
                return Unit
            }
            10 -> {
                p1 as CategoryUiItem

                fragment.viewModel.isInitial = false
                PlayerNavigator.startPlayer(
                    fragment.requireContext(),
                    MatchVideoData(p1)
                )
                return Unit
            }
            else -> {
                // Any type above 10, or a negative one, lands here and behaves like type 0.
                p1 as CategoryUiItem

                fragment.viewModel.isInitial = false
                PlayerNavigator.startPlayer(
                    fragment.requireContext(),
                    MatchVideoData(p1.eventId.orEmpty())
                )
                return Unit
            }
        }
    }
}
