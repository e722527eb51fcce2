/*
 * Turns a click or a search-text change on the rails screen into an action on the given fragment,
 * with the integer action code fixed when the instance is built. Each instance is itself a (Any?)
 * -> Unit callback, and invoke casts the value to the type its branch expects. Most codes build
 * player data from a CategoryUiItem and start the player through openVideo. Code 6 applies a
 * filter tab, and codes 10 and 21 to 23 filter the rail items into one adapter each. Codes 18 to
 * 20 swap content in a player already on screen, and 24 and 25 go to the competition screen.
 */
package app.navigation.rails

import android.util.Log
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionItemUiModel
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.rails.FilterItemUi
import com.zalvara.connect.extensions.extractDeepLinkData
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import com.zalvara.connect.presentation.core.home.rails.RailsViewModel
import com.zalvara.connect.presentation.player.base.BaseVideoData
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.utils.NavigationUtils
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import player.PlayerNavigator

/**
 * Click and search callbacks for [RailsFragment]; [action] selects which callback this instance runs.
 */
class RailsItemActions(val fragment: RailsFragment, val action: Int) : (Any?) -> Unit {

    /**
     * Each branch casts value with a plain as, so the caller must pass the type that branch
     * expects. A different type, or null, throws ClassCastException or NullPointerException. Codes
     * not listed fall through to the last branch.
     */
    override fun invoke(value: Any?) {
        // Inside with, unqualified names such as selectedFilter, binding and railsViewModel
        // resolve on the fragment. openVideo still resolves to this class's private method,
        // because the fragment has no member of that name in scope.
        with(fragment) {
            when (action) {
                // Live TV data is built from the whole item. Most match branches pass only
                // eventId, and orEmpty turns a null id into an empty string.
                0 -> openVideo(LiveTvVideoData(value as CategoryUiItem))
                1 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                2 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                // This branch uses the MatchVideoData constructor that takes the whole item
                // instead of just its eventId.
                3 -> openVideo(MatchVideoData(value as CategoryUiItem))
                4 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                5 -> openVideo(LiveTvVideoData(value as CategoryUiItem))
                6 -> {
                    val filterItemUi = value as FilterItemUi
                    // The same string is stored on the fragment and on the menu adapter, so both
                    // use one key for the active filter.
                    selectedFilter = filterItemUi.displayName.toString()
                    Log.d("RailsFragment", "SelectedTab $selectedFilter")
                    railsMenuAdapter.selectedFilter = selectedFilter
                    // Passing null clears the tab selection.
                    binding?.tabLayout?.selectTab(null)
                    // The search text is reset, so the new filter starts from an unsearched list.
                    searchText = ""
                    val rawMenuType = navArgs.menuType
                    val deepLink = requireActivity().intent?.getStringExtra("deeplink")
                    val deepLinkData = extractDeepLinkData(arguments)
                    // The menu type is worked out from the navigation argument, the activity's
                    // "deeplink" intent extra and the deep-link data in the fragment arguments. It
                    // decides which state holds the filter list to refresh.
                    val menuType = RailsViewModel.resolveMenuType(rawMenuType, deepLink, deepLinkData)
                    when (menuType) {
                        MenuTypeEnum.COMPETITION -> {
                            // The chosen name and the competitions filter list go to
                            // updateSelection, and the refreshed list is then shown in the menu.
                            RailsViewModel.updateSelection(
                                selectedFilter,
                                railsViewModel.competitionsState.value.data?.filter
                            )
                            // Submitting null first and then a fresh copy from toList makes
                            // ListAdapter treat the content as new, so the changed selection is
                            // redrawn. Resubmitting the same list instance would be ignored.
                            railsMenuAdapter.submitList(null)
                            railsMenuAdapter.submitList(railsViewModel.competitionsState.value.data?.filter?.toList())
                        }
                        else -> {
                            RailsViewModel.updateSelection(
                                selectedFilter,
                                railsViewModel.railsState.value.data?.filter
                            )
                            railsMenuAdapter.submitList(null)
                            railsMenuAdapter.submitList(railsViewModel.railsState.value.data?.filter?.toList())
                        }
                    }
                    // This runs after either branch, so the content list is filtered with the new
                    // selection once the menu is updated.
                    submitFilteredList(selectedFilter)
                }
                7 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                8 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                9 -> openVideo(MatchVideoData(value as CategoryUiItem))
                10 -> {
                    val query = value as String
                    // Items and the genre both come from railsState. The genre is the filter whose
                    // display name matches selectedFilter, and the query keyword narrows it
                    // further.
                    latestVideosHorizontalAdapter.submitList(
                        RailsViewModel.filterItemsByKeywordAndGenre(
                            keyword = query,
                            tabGenre = RailsViewModel.findGenreByDisplayName(
                                selectedFilter,
                                railsViewModel.railsState.value.data?.filter
                            ),
                            items = railsViewModel.railsState.value.data?.items
                        )
                    )
                }
                11 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                12 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                13 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                14 -> openVideo(MatchVideoData(value as CategoryUiItem))
                15 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                16 -> openVideo(LiveTvVideoData(value as CategoryUiItem))
                17 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                18 -> {
                    val item = value as CategoryUiItem

                    // The list shown over the player closes before the early return, so it closes
                    // even when the content is unchanged.
                    playerView?.closeFragment(fragment)

                    // Skip reloading when the same event is already playing
                    if (playerView?.videoData?.eventId == item.eventId)
                        return

                    playerView?.playVideoData(MatchVideoData(item.eventId.orEmpty()), false)
                }
                19 -> {
                    val item = value as CategoryUiItem
                    playerView?.closeFragment(fragment)
                    // Skip reloading when the same content is already playing
                    if ((playerView?.videoData as? BaseVideoData)?.cmsContentId == item.cmsContentId)
                        return
                    // Unlike codes 18 and 20, this passes the whole item and true as the second
                    // argument.
                    playerView?.playVideoData(MatchVideoData(item), true)
                }
                20 -> {
                    val item = value as CategoryUiItem

                    playerView?.closeFragment(fragment)

                    // Skip reloading when the same event is already playing
                    if (playerView?.videoData?.eventId == item.eventId)
                        return

                    // A null eventId is sent as an empty string.
                    playerView?.playVideoData(MatchVideoData(item.eventId.orEmpty()), false)
                }
                21 -> {
                    val query = value as String
                    // Submit filtered and grouped list to the adapter
                    railsUpcomingAdapter.submitList(
                        railsViewModel.groupByDayYear(
                            RailsViewModel.filterItemsByKeywordAndGenre(
                                keyword = query,
                                tabGenre = RailsViewModel.findGenreByDisplayName(
                                    selectedFilter,
                                    railsViewModel.railsState.value.data?.filter
                                ),
                                items = railsViewModel.railsState.value.data?.items
                            )
                        )
                    )
                }
                22 -> {
                    val query = value as String
                    recentlyLiveHorizontalPosterAdapter.submitList(
                        RailsViewModel.filterItemsByKeywordAndGenre(
                            keyword = query,
                            tabGenre = RailsViewModel.findGenreByDisplayName(
                                selectedFilter,
                                railsViewModel.railsState.value.data?.filter
                            ),
                            items = railsViewModel.railsState.value.data?.items
                        )
                    )
                }
                23 -> {
                    val query = value as String
                    // Update search text
                    this.searchText = query
                    liveNowHorizontalAdapter.submitList(
                        RailsViewModel.filterItemsByKeywordAndGenre(
                            keyword = query,
                            tabGenre = RailsViewModel.findGenreByDisplayName(
                                selectedFilter,
                                railsViewModel.railsState.value.data?.filter
                            ),
                            items = railsViewModel.railsState.value.data?.items
                        )
                    )
                }
                24 -> {
                    val competition = value as CompetitionItemUiModel
                    // Actions 24 and 25 both open the competition screen by competition.id rather
                    // than opening the player directly.
                    NavigationUtils.navigateFromCompetition(this, competition)
                }
                25 -> {
                    val competition = value as CompetitionItemUiModel
                    NavigationUtils.navigateFromCompetition(this, competition)
                }
                26 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
                27 -> openVideo(MatchVideoData(value as CategoryUiItem))
                else -> openVideo(MatchVideoData((value as CategoryUiItem).eventId.orEmpty()))
            }
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this must
     * run while the fragment is added.
     */
    private fun openVideo(videoData: VideoData) {
        PlayerNavigator.openPlayer(
        fragment.requireContext(),
        videoData
    )
    }
}
