/*
 * Turns one callback slot into one of several actions for the related-content screen, chosen by
 * the type code fixed at construction. The actions are logging a banner view, opening the rails
 * screen with a bundle built for one menu, starting the player, or passing a deep link to the main
 * activity. Each branch casts the untyped argument to the type it expects, so the caller must pair
 * each code with the matching argument or the cast throws.
 */
package app.competition.handlers

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.competition.CompetitionViewModel
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamRelatedFragment
import com.zalvara.connect.presentation.handleDeepLink
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import com.zalvara.connect.presentation.utils.enums.RailsFragmentOpenFrom
import navigation.util.NavigationHelper

/**
 * CompetitionAndTeamRelatedFragment için geri çağırım işleyicileri.
 */
class CompetitionRelatedHandler(
    private val fragment: CompetitionAndTeamRelatedFragment,
    private val type: Int
) : (Any?) -> Unit {

    /**
     * The type code selects the branch on every call. The argument is reinterpreted per branch and
     * is never checked before it is cast.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val fragment = fragment
                // This nullable cast lets a null identifier through to the logger. Any non-null
                // value that is not a String throws.
                val liveCardIdentifier = p1 as String?
                val viewModel = fragment.viewModel
                val competitionUi = fragment.competition
                val brazeManager = fragment.brazeManager
                // The label is the competition's name unless isNull reports the competition as
                // absent. In that case the label is the first team item's name. Either path yields
                // null when an intermediate value is null or the items list is empty.
                val competitionUiValue: String? = if (!competitionUi.isNull()) {
                    competitionUi?.competition?.name
                } else {
                    fragment.team?.items?.firstOrNull()?.name
                }
                brazeManager.logBannerView(liveCardIdentifier, competitionUiValue)
            }
            // Type 1 opens the rails screen in RECENTLY_LIVE mode. It copies property,
            // propertyClass and the display name from the RelatedMenuUi argument and marks the
            // source as RELATED_MENU.
            1 -> NavigationHelper.navigateToAction(
                fragment.findNavController(),
                R.id.action_relatedContentsFragment_to_railsFragment,
                bundle = Bundle().apply {
                    putSerializable("menuType", MenuTypeEnum.RECENTLY_LIVE)
                    putSerializable("property", (p1 as RelatedMenuUi).property)
                    putSerializable("propertyClass", (p1 as RelatedMenuUi).propertyClass)
                    putSerializable("openFrom", RailsFragmentOpenFrom.RELATED_MENU)
                    putSerializable("header", (p1 as RelatedMenuUi).name)
                }
            )
            // Types 2, 3 and 4 behave identically. Each starts the player with match data built
            // only from the item's eventId, with a default used when eventId is null.
            2 -> PlayerActivity.start(fragment.requireContext(), MatchVideoData((p1 as CategoryUiItem).eventId ?: ""))
            3 -> PlayerActivity.start(fragment.requireContext(), MatchVideoData((p1 as CategoryUiItem).eventId ?: ""))
            4 -> PlayerActivity.start(fragment.requireContext(), MatchVideoData((p1 as CategoryUiItem).eventId ?: ""))
            // Type 5 differs from types 2 to 4: it hands the whole CategoryUiItem to
            // MatchVideoData instead of just its id.
            5 -> PlayerActivity.start(fragment.requireContext(), MatchVideoData(p1 as CategoryUiItem))
            // Types 6 and 7 both forward a non-null String to the main activity's deep-link
            // handler. The fragment must be hosted by MainActivity or this cast throws.
            6 -> (fragment.requireActivity() as MainActivity).handleDeepLink(
                fragment.findNavController(),
                p1 as String,
            )
            7 -> (fragment.requireActivity() as MainActivity).handleDeepLink(
                fragment.findNavController(),
                p1 as String,
            )
            // Type 8 is the only rails branch that also passes the menu's slug, alongside the
            // CATALOG menu type.
            8 -> NavigationHelper.navigateToAction(
                fragment.findNavController(),
                R.id.action_relatedContentsFragment_to_railsFragment,
                bundle = Bundle().apply {
                    putSerializable("menuType", MenuTypeEnum.CATALOG)
                    putSerializable("slug", (p1 as RelatedMenuUi).slug)
                    putSerializable("property", (p1 as RelatedMenuUi).property)
                    putSerializable("propertyClass", (p1 as RelatedMenuUi).propertyClass)
                    putSerializable("openFrom", RailsFragmentOpenFrom.RELATED_MENU)
                    putSerializable("header", (p1 as RelatedMenuUi).name)
                }
            )
            // Type 9 (LIVE_NOW) omits propertyClass. Only property, source and header reach the
            // rails screen.
            9 -> NavigationHelper.navigateToAction(
                fragment.findNavController(),
                R.id.action_relatedContentsFragment_to_railsFragment,
                bundle = Bundle().apply {
                    putSerializable("menuType", MenuTypeEnum.LIVE_NOW)
                    putSerializable("property", (p1 as RelatedMenuUi).property)
                    putSerializable("openFrom", RailsFragmentOpenFrom.RELATED_MENU)
                    putSerializable("header", (p1 as RelatedMenuUi).name)
                }
            )
            else -> NavigationHelper.navigateToAction(
                fragment.findNavController(),
                R.id.action_relatedContentsFragment_to_railsFragment,
                bundle = Bundle().apply {
                    putSerializable("menuType", MenuTypeEnum.UPCOMING_LIVE)
                    putSerializable("property", (p1 as RelatedMenuUi).property)
                    putSerializable("openFrom", RailsFragmentOpenFrom.RELATED_MENU)
                    putSerializable("header", (p1 as RelatedMenuUi).name)
                }
            )
        }
    }
}
