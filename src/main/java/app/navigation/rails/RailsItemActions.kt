package app.navigation.rails

import android.util.Log
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.uiModel.competitions.competition.CompetitionItemUiModel
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.rails.FilterItemUi
import com.zalvara.connect.extensions.extractDeepLinkData
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.utils.enums.MenuTypeEnum
import navigation.util.NavigationHelper
import player.PlayerNavigator

/**
 * Click and search callbacks for [RailsFragment]; [action] selects which callback this instance runs.
 */
class RailsItemActions(val fragment: RailsFragment, val action: Int) : (Any?) -> Unit {

    /**
     * Each action expects one value type: CategoryUiItem, FilterItemUi, String or
     * CompetitionItemUiModel. A mismatched value throws ClassCastException, and any unlisted
     * action falls to the else branch as a CategoryUiItem.
     */
    override fun invoke(value: Any?) {
        with(fragment) {
            when (action) {
                0 -> openVideo(LiveTvVideoData(value as CategoryUiItem))
                1 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                2 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                3 -> openVideo(MatchVideoData(value as CategoryUiItem))
                4 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                5 -> openVideo(LiveTvVideoData(value as CategoryUiItem))
                6 -> {
                    val filterItemUi = value as FilterItemUi
                    selectedFilter = filterItemUi.displayName.toString()
                    Log.d("RailsFragment", "SelectedTab $selectedFilter")
                    railsMenuAdapter.selectedFilter = selectedFilter
                    binding?.tabs?.clearSelection()
                    // Changing the filter drops the previous query. Only action 23 sets searchText
                    // again.
                    searchText = ""
                    val rawMenuType = args.menuType
                    val deepLink = requireActivity().intent?.getStringExtra("deeplink")
                    val deepLinkData = arguments.extractDeepLinkData()
                    // The menu type comes from the nav args, the activity's "deeplink" intent
                    // extra and the argument deep-link data. It decides whether the filters come
                    // from competitionsState or railsState.
                    val menuType = viewModel.resolveMenuType(rawMenuType, deepLink, deepLinkData)
                    when (menuType) {
                        MenuTypeEnum.COMPETITION -> {
                            viewModel.updateSelection(
                                selectedFilter,
                                viewModel.competitionsState.stateFlow.value.data?.filter
                            )
                            // Clearing first makes the adapter drop its current list, so every row
                            // rebinds with the new selectedFilter even when the filter items
                            // compare equal to the old ones.
                            railsMenuAdapter.submitList(null)
                            railsMenuAdapter.submitList(viewModel.competitionsState.stateFlow.value.data?.filter?.toList())
                        }
                        else -> {
                            viewModel.updateSelection(
                                selectedFilter,
                                viewModel.railsState.stateFlow.value.data?.filter
                            )
                            railsMenuAdapter.submitList(null)
                            railsMenuAdapter.submitList(viewModel.railsState.stateFlow.value.data?.filter?.toList())
                        }
                    }
                    // This runs after the selection and adapter updates so it reads the newly
                    // assigned selectedFilter.
                    submitFilteredList(selectedFilter)
                }
                7 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                8 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                9 -> openVideo(MatchVideoData(value as CategoryUiItem))
                10 -> {
                    val query = value as String
                    // The genre is looked up by the selected filter's display name in the rails
                    // filters. The same lookup feeds actions 21, 22 and 23.
                    latestVideosHorizontalAdapter.submitList(
                        viewModel.filterItemsByKeywordAndGenre(
                            keyword = query,
                            genre = viewModel.findGenreByDisplayName(
                                selectedFilter,
                                viewModel.railsState.stateFlow.value.data?.filter
                            ),
                            items = viewModel.railsState.stateFlow.value.data?.items
                        )
                    )
                }
                11 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                12 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                13 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                14 -> openVideo(MatchVideoData(value as CategoryUiItem))
                15 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                16 -> openVideo(LiveTvVideoData(value as CategoryUiItem))
                17 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                18 -> {
                    val item = value as CategoryUiItem

                    // Binding happens before the early return, so the player is tied to this
                    // fragment even when the content is unchanged.
                    playerView?.bindRailsFragment(fragment)

                    // Skip reloading when the same event is already playing
                    if (playerView?.videoData?.eventId == item.eventId)
                        // If playerView is null, the left side is null, so an item with a null
                        // eventId also returns here.
                        return

                    playerView?.loadVideo(MatchVideoData(item.eventId), false)
                }
                19 -> {
                    val item = value as CategoryUiItem
                    playerView?.bindRailsFragment(fragment)
                    // Skip reloading when the same content is already playing
                    if (playerView?.videoData?.cmsContentId == item.cmsContentId)
                        return
                    // Unlike actions 18 and 20, this passes the whole item and true as the second
                    // loadVideo argument.
                    playerView?.loadVideo(MatchVideoData(item), true)
                }
                20 -> {
                    val item = value as CategoryUiItem

                    playerView?.bindRailsFragment(fragment)

                    // Skip reloading when the same event is already playing
                    if (playerView?.videoData?.eventId == item.eventId)
                        return

                    playerView?.loadVideo(MatchVideoData(item.eventId), false)
                }
                21 -> {
                    val query = value as String
                    // Submit filtered and grouped list to the adapter
                    railsUpcomingAdapter.submitList(
                        viewModel.groupByDay(
                            viewModel.filterItemsByKeywordAndGenre(
                                keyword = query,
                                genre = viewModel.findGenreByDisplayName(
                                    selectedFilter,
                                    viewModel.railsState.stateFlow.value.data?.filter
                                ),
                                items = viewModel.railsState.stateFlow.value.data?.items
                            )
                        )
                    )
                }
                22 -> {
                    val query = value as String
                    recentlyLiveHorizontalPosterAdapter.submitList(
                        viewModel.filterItemsByKeywordAndGenre(
                            keyword = query,
                            genre = viewModel.findGenreByDisplayName(
                                selectedFilter,
                                viewModel.railsState.stateFlow.value.data?.filter
                            ),
                            items = viewModel.railsState.stateFlow.value.data?.items
                        )
                    )
                }
                23 -> {
                    val query = value as String
                    // Update search text
                    this.searchText = query
                    liveNowHorizontalAdapter.submitList(
                        viewModel.filterItemsByKeywordAndGenre(
                            keyword = query,
                            genre = viewModel.findGenreByDisplayName(
                                selectedFilter,
                                viewModel.railsState.stateFlow.value.data?.filter
                            ),
                            items = viewModel.railsState.stateFlow.value.data?.items
                        )
                    )
                }
                24 -> {
                    val competition = value as CompetitionItemUiModel
                    // Actions 24 and 25 both navigate by competition.id through PlayerNavigator
                    // rather than opening the player directly.
                    NavigationHelper.navigateToDirections(
                        findNavController(),
                        PlayerNavigator.toDirections(competition.id)
                    )
                }
                25 -> {
                    val competition = value as CompetitionItemUiModel
                    NavigationHelper.navigateToDirections(
                        findNavController(),
                        PlayerNavigator.toDirections(competition.id)
                    )
                }
                26 -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
                27 -> openVideo(MatchVideoData(value as CategoryUiItem))
                else -> openVideo(MatchVideoData((value as CategoryUiItem).eventId))
            }
        }
    }

    /**
     * requireContext throws IllegalStateException if the fragment is no longer attached when a
     * click arrives.
     */
    private fun openVideo(videoData: VideoData) {
        PlayerNavigator.openPlayer(
        fragment.requireContext(),
        videoData
    )
    }
}
