/*
 * Routes search-screen events to one of several handler bodies, chosen by the integer type fixed
 * at construction, so one class can serve as many different lambdas for SearchFragment. Each
 * invoke casts its untyped argument to the kind its branch expects, so pairing a type with the
 * wrong argument kind throws a ClassCastException. Branches toggle the activity's bottom
 * navigation, start the match player, edit recent searches, react to search-bar clear states, run
 * a search, or navigate to a competition or team screen. The search branches share state through
 * the fragment's view model, mainly the isInitial flag.
 */
package app.search.handlers

import com.zalvara.connect.domain.models.search.RecentSearchUi
import com.zalvara.connect.domain.request.search.SearchResultRequest
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.search.searchResult.CompetitionAndTeamItemUi
import com.zalvara.connect.extensions.hideWithAnim
import com.zalvara.connect.extensions.showWithAnim
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.core.search.SearchFragment
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.utils.custom_views.CustomSearchBarClearStatus
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import androidx.navigation.fragment.findNavController
import player.PlayerNavigator
import navigation.util.NavigationHelper
import app.proxy.StringUtils
import com.zalvara.connect.presentation.core.search.CompetitionAndTeamDirection

/**
 * type is only read in invoke and never changed, so each instance always runs the same branch.
 */
class SearchFragmentCallbacks(
    private val fragment: SearchFragment,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // True hides the bottom navigation with an animation and false shows it again; a
                // null argument throws, because the cast is to a non-null Boolean.
                val isVisible = p1 as Boolean
                if (isVisible)
                    (fragment.requireActivity() as MainActivity).binding.bottomNav.hideWithAnim()
                else
                    (fragment.requireActivity() as MainActivity).binding.bottomNav.showWithAnim()
                return Unit
            }
            1 -> {
                // Types 1 and 2 run the same code: the argument must be a CategoryUiItem, wrapped
                // whole in MatchVideoData for the player.
                PlayerNavigator.startPlayer(
                    fragment.requireContext(),
                    MatchVideoData(p1 as CategoryUiItem)
                )
                return Unit
            }
            2 -> {
                PlayerNavigator.startPlayer(
                    fragment.requireContext(),
                    MatchVideoData(p1 as CategoryUiItem)
                )
                return Unit
            }
            3 -> {
                // The nullable cast lets a null entry pass on to removeRecentSearch instead of
                // failing here.
                p1 as RecentSearchUi?
                fragment.viewModel.removeRecentSearch(p1)
                return Unit
            }
            4 -> {
                // the first status marks the search as initial, the other two refresh the search bar state
                when ((p1 as CustomSearchBarClearStatus).ordinal) {
                    0 -> fragment.viewModel.isInitial = true
                    1 -> fragment.onSearchBarCleared()
                    2 -> fragment.onSearchBarCleared()
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            5 -> {
                // A null text is set into the bar as null but is stored and searched as an empty
                // string, so null gives RecentSearchUi("") and SearchResultRequest("").
                p1 as String?

                fragment.viewModel.isInitial = false
                fragment.onSearchStarted()
                // The binding is nullable; when it is null the text is not set, but the steps
                // after this still run.
                fragment.binding?.searchLayout?.setText(p1)
                fragment.onSearchTextSet()
                fragment.viewModel.addRecentlySearch(RecentSearchUi(p1 ?: ""))
                fragment.viewModel.getSearchResult(SearchResultRequest(p1 ?: ""))
                fragment.hideKeyboard()
                return Unit
            }
            6 -> {
                // Same flow as type 5, but the text comes from the recent entry's key and the edit
                // text also takes focus; a null entry is searched as "".
                val recentSearchUi = p1 as RecentSearchUi?
                fragment.viewModel.isInitial = false
                fragment.onSearchStarted()
                fragment.binding?.apply {
                    this.searchLayout.setText(recentSearchUi?.key)
                    this.searchEditText.requestFocus()
                }
                fragment.onSearchTextSet()
                fragment.viewModel.addRecentlySearch(RecentSearchUi(recentSearchUi?.key ?: ""))
                fragment.viewModel.getSearchResult(SearchResultRequest(recentSearchUi?.key ?: ""))
                fragment.hideKeyboard()
                return Unit
            }
            else -> {
                // The cast is non-null, so a null item throws before isInitial changes.
                p1 as CompetitionAndTeamItemUi
                fragment.viewModel.isInitial = false


                // anything that is not a team opens as a competition
                when (when (p1.type) {
                    "LEAGUE" -> CompetitionAndTeamDirection.LEAGUE
                    "TEAM" -> CompetitionAndTeamDirection.TEAM
                    else -> CompetitionAndTeamDirection.LEAGUE
                }) {
                    CompetitionAndTeamDirection.LEAGUE -> {
                        // For a league, the slug is passed positionally as the first argument,
                        // with COMPETITION as the origin.
                        NavigationHelper.navigateToDirections(
                            fragment.findNavController(), StringUtils.toCompetitionAndTeam(
                                p1.slug, CompetitionAndTeamFragmentOpenFrom.COMPETITION
                            )
                        )
                    }
                    CompetitionAndTeamDirection.TEAM -> {
                        // For a team, the same slug goes by name as teamSlug, so type "TEAM" with
                        // slug "abc" gives toCompetitionAndTeam(openFrom = TEAM, teamSlug =
                        // "abc").
                        NavigationHelper.navigateToDirections(
                            fragment.findNavController(), StringUtils.toCompetitionAndTeam(
                                openFrom = CompetitionAndTeamFragmentOpenFrom.TEAM, teamSlug = p1.slug
                            )
                        )
                    }
                }


                return Unit
            }
        }
    }

}
