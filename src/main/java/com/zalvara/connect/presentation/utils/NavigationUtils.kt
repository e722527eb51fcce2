package com.zalvara.connect.presentation.utils

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionItemUiModel
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.rails.FilterItemUi
import com.zalvara.connect.extensions.extractDeepLinkData
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import com.zalvara.connect.presentation.core.home.rails.RailsFragmentDirections
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import com.zalvara.connect.presentation.utils.enums.NavigationType
import navigation.util.NavigationHelper
import player.PlayerNavigator

/**
 * Where the rails screen sends its clicks: a rail item opens the player, a competition opens its
 * page, a menu entry filters the list.
 */
object NavigationUtils {

    /**
     * An event opens the match player by its id, a channel (on air) live TV, a catalog video by its
     * content, and an item with none of them live TV. [navigationType] tells where the item was listed.
     */
    fun navigateToPlayer(railsresultslist: CategoryUiItem, navigationType: NavigationType, fragment: Fragment) {
        Log.d("NavigationUtils", "open player from $navigationType")
        val videoData = when {
            !railsresultslist.eventId.isNullOrEmpty() -> MatchVideoData(railsresultslist.eventId)
            railsresultslist.channelId != null -> LiveTvVideoData(railsresultslist)
            !railsresultslist.cmsContentId.isNullOrEmpty() -> MatchVideoData(railsresultslist)
            else -> LiveTvVideoData(railsresultslist)
        }
        PlayerNavigator.openPlayer(fragment.requireContext(), videoData)
    }

    fun navigateFromCompetition(fragment: Fragment, item: CompetitionItemUiModel) {
        NavigationHelper.navigate(
            fragment.findNavController(),
            RailsFragmentDirections.ActionRailsFragmentToCompetitionAndTeamFragment(
                item.id, CompetitionAndTeamFragmentOpenFrom.COMPETITION, null
            )
        )
    }

    /**
     * Selects the menu entry (its display name becomes the selected filter), redraws the menu and
     * resubmits the list filtered by that entry's genre; the search text is dropped.
     */
    fun navigateFromRailsMenu(railsFragment: RailsFragment, item: FilterItemUi) {
        with(railsFragment) {
            selectedFilter = item.displayName.toString()
            railsMenuAdapter.selectedFilter = selectedFilter
            searchText = ""
            val menuType = railsViewModel.resolveMenuType(
                navArgs.menuType,
                requireActivity().intent?.getStringExtra("deeplink"),
                arguments.extractDeepLinkData()
            )
            val filter = if (menuType == MenuTypeEnum.COMPETITION) {
                railsViewModel.competitionsState.value.data?.filter
            } else {
                railsViewModel.railsState.value.data?.filter
            }
            railsViewModel.updateSelection(selectedFilter, filter)
            railsMenuAdapter.submitList(null)
            railsMenuAdapter.submitList(filter?.toList())
            submitFilteredList(selectedFilter)
        }
    }
}
