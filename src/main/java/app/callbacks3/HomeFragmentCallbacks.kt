/*
 * Routes home-screen item events by callbackId to a player, a deep link, a navigation destination,
 * a reminder action or a pager move. Each instance holds one fragment and one id. invoke casts its
 * single argument to the type that id expects, so a mismatched argument throws ClassCastException.
 * Players start through PlayerNavigator with the fragment's context, navigation goes through
 * NavigationHelper with the fragment's NavController, and links go through
 * MainActivity.handleDeepLink. The reminder cases also use the fragment's view model and its
 * stored epgUi.
 */
package app.callbacks3

import androidx.navigation.fragment.findNavController
import app.binding.HomeFragmentBinding
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import com.zalvara.connect.extensions.cancelReminder
import com.zalvara.connect.presentation.core.tv_guide.receiver.ReminderReceiver
import com.zalvara.connect.extensions.checkAlarmPermission
import com.zalvara.connect.extensions.requestNotificationPermission
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.core.home.HomeFragment
import com.zalvara.connect.presentation.handleDeepLink
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import directions.HomeDirections
import navigation.util.NavigationHelper
import player.PlayerNavigator

// callbackId picks which of the home screen's item callbacks this instance runs.
class HomeFragmentCallbacks(
    val fragment: HomeFragment,
    val callbackId: Int
) : ((Any?) -> Unit) {
    override fun invoke(it: Any?) {
        when (callbackId) {
            0 -> {
                // A null eventId becomes an empty string instead of skipping the player; cases 8
                // and 18 do exactly the same.
                val item = it as CategoryUiItem
                PlayerNavigator.startPlayer(fragment.requireContext(), MatchVideoData(item.eventId.orEmpty()))
            }

            1 -> {
                // Only true opens the competition menu list, titled from a string resource; false
                // does nothing.
                if (it as Boolean) {
                    NavigationHelper.navigate(
                        fragment.findNavController(),
                        HomeDirections.actionToMenuList(
                            menuType = MenuTypeEnum.COMPETITION, header = fragment.getString(2132017833)
                        ),
                        false
                    )
                }
            }

            2 -> {
                // A null competition id is passed through as it is.
                NavigationHelper.navigate(
                    fragment.findNavController(),
                    HomeDirections.actionToCompetitionAndTeam(
                        competitionId = it as String?, openFrom = CompetitionAndTeamFragmentOpenFrom.COMPETITION
                    ),
                    false
                )
            }

            3 -> {
                val item = it as CategoryUiItem
                // The view model flag is set before the player starts.
                fragment.viewModel.openedLiveTv = true
                PlayerNavigator.startPlayer(fragment.requireContext(), LiveTvVideoData(item))
            }

            4 -> {
                val item = it as CategoryUiItem
                // Passes the whole item, whereas 0, 8 and 18 pass only eventId (10 does for an event).
                PlayerNavigator.startPlayer(fragment.requireContext(), MatchVideoData(item))
            }

            5 -> {
                // Cases 5 and 6 are identical, and the cast to MainActivity throws if the host
                // activity is of another type.
                val url = it as String
                (fragment.requireActivity() as MainActivity).handleDeepLink(
                    fragment.findNavController(),
                    url,
                    false,
                    true
                )
            }

            6 -> {
                val url = it as String
                (fragment.requireActivity() as MainActivity).handleDeepLink(
                    fragment.findNavController(),
                    url,
                    false,
                    true
                )
            }

            7 -> {
                val ui = it as HomeItemUi
                // Cases 7, 9, 11 and 13 differ only in menu type, and each titles the list with
                // the row's name.
                NavigationHelper.navigate(
                    fragment.findNavController(),
                    HomeDirections.actionToMenuList(menuType = MenuTypeEnum.LIVE_NOW, header = ui.name),
                    false
                )
            }

            8 -> {
                val item = it as CategoryUiItem
                PlayerNavigator.startPlayer(fragment.requireContext(), MatchVideoData(item.eventId.orEmpty()))
            }

            9 -> {
                val ui = it as HomeItemUi
                NavigationHelper.navigate(
                    fragment.findNavController(),
                    HomeDirections.actionToMenuList(menuType = MenuTypeEnum.UPCOMING_LIVE, header = ui.name),
                    false
                )
            }

            10 -> {
                // A null eventId picks MatchVideoData(item), while any non-null eventId, even an
                // empty one, picks the eventId form.
                val item = it as CategoryUiItem
                // An event's poster opens its event page; a video without an event plays the item, as 4 does.
                PlayerNavigator.startPlayer(fragment.requireContext(), item.eventId?.let(::MatchVideoData) ?: MatchVideoData(item))
            }

            11 -> {
                val ui = it as HomeItemUi
                NavigationHelper.navigate(
                    fragment.findNavController(),
                    HomeDirections.actionToMenuList(menuType = MenuTypeEnum.RECENTLY_LIVE, header = ui.name),
                    false
                )
            }

            12 -> {
                val ui = it as HomeItemUi
                // Unlike the other menu-list cases, the catalog list also receives the row's slug.
                NavigationHelper.navigate(
                    fragment.findNavController(),
                    HomeDirections.actionToMenuList(menuType = MenuTypeEnum.CATALOG, slug = ui.slug, header = ui.name),
                    false
                )
            }

            13 -> {
                val ui = it as HomeItemUi
                NavigationHelper.navigate(
                    fragment.findNavController(),
                    HomeDirections.actionToMenuList(menuType = MenuTypeEnum.ON_AIR, header = ui.name),
                    false
                )
            }

            14 -> {
                val ui = it as EpgUi?
                val context = fragment.requireContext()
                // Without alarm permission nothing happens: no item is stored, no reminder is
                // added and no notification prompt is shown.
                if (context.checkAlarmPermission()) {
                    // The item is kept on the fragment even when null, but addReminder runs only
                    // for a non-null item.
                    fragment.epgUi = ui
                    if (ui != null) {
                        fragment.viewModel.addReminder(ui)
                    }
                    val context1 = fragment.requireContext()
                    val activity = fragment.requireActivity()
                    val title = fragment.getString(2132017728)
                    val message = fragment.getString(2132017730)
                    val buttonText = fragment.getString(2132017729)
                    // The reminder is added before notification permission is requested, so the
                    // outcome of that request does not undo it. The callback gets the same item,
                    // and the fragment's permission launcher is passed alongside it.
                    val callback = NotificationPermissionCallback(0, ui, fragment)
                    context1.requestNotificationPermission(
                        activity,
                        title,
                        message,
                        buttonText,
                        fragment.permissionLauncher,
                        callback
                    )
                }
            }

            15 -> {
                val ui = it as EpgUi?
                if (ui != null) {
                    // A null item is ignored. The reminder's alarm is cancelled with it, as the
                    // reminders list does.
                    fragment.viewModel.removeReminder(ui)
                    fragment.requireContext().cancelReminder(ui, ReminderReceiver::class.java)
                }
            }

            16 -> {
                val item = it as CategoryUiItem
                // Cases 16 and 17 are identical. Unlike cases 5 and 6, they use a safe cast, so a
                // host that is not MainActivity skips the link silently.
                val activity = fragment.requireActivity() as? MainActivity
                if (activity != null) {
                    activity.handleDeepLink(fragment.findNavController(), item.url, false, true)
                }
            }

            17 -> {
                val item = it as CategoryUiItem
                val activity = fragment.requireActivity() as? MainActivity
                if (activity != null) {
                    activity.handleDeepLink(fragment.findNavController(), item.url, false, true)
                }
            }

            18 -> {
                val item = it as CategoryUiItem
                PlayerNavigator.startPlayer(fragment.requireContext(), MatchVideoData(item.eventId.orEmpty()))
            }

            19 -> {
                // The banner id may be null and is logged under the fixed tag HOME.
                fragment.brazeHelper.logBannerView(it as String?, "HOME")
            }

            else -> {
                // Any callbackId outside 0 to 19 lands here and needs an Int argument; without a
                // binding, the pager is left alone.
                val position = it as Int
                val homeBinding = fragment.binding as HomeFragmentBinding?

                // Moves the pager to the page after the given index
                homeBinding?.viewPager?.setCurrentItem(position + 1)
            }
        }
    }
}
