/*
 * Reacts to a tab being selected by acting on the target object, which must be of the type its
 * callbackId expects or the cast throws. For home it restarts the refresh timer, sets the loading
 * state and reloads content for the genre looked up from the tab text. For pagers it jumps to the
 * tab's position. For rails it clears the search and refilters by the tab text. Unselect and
 * reselect events do nothing.
 */
package app.callbacks3

import android.util.Log
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.zalvara.connect.presentation.databinding.FragmentRailsBinding
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.presentation.core.home.HomeFragment
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import viewanim.DelayedRunnable

// callbackId picks the target: 0 home genres, 1 ViewPager, 2 ViewPager2, else rails filters.
class TabSelectionListener(
    val target: Any,
    val callbackId: Int
) : OnTabSelectedListener {

    private fun onViewPagerTabUnselected(tab: Tab) {
    }

    private fun onViewPagerTabReselected(tab: Tab) {
    }

    private fun onViewPager2TabUnselected(tab: Tab) {
    }

    private fun onViewPager2TabReselected(tab: Tab) {
    }

    override fun onTabSelected(tab: Tab) {
        when (callbackId) {
            0 -> {
                val homeFragment = target as HomeFragment
                // A timer that exists is cancelled and started again, so each selection restarts
                // it; with no timer this step is skipped.
                val fetchTimer = homeFragment.refreshTimer
                if (fetchTimer != null) {
                    fetchTimer.cancel()
                    fetchTimer.start(false)
                }
                val currentGenre = homeFragment.viewModel.currentGenre
                // The genre is looked up from the selected category and the upper-cased tab text,
                // then compared with the current genre, which is read before getHome runs.
                val genreDisplayName =
                    homeFragment.viewModel.findGenreByDisplayName(
                        homeFragment.viewModel.selectedCategory,
                        tab.text.toString().toUpperCase()
                    )
                val menuRequestModel = HomeMenuRequestModel(genreDisplayName)
                val genre = menuRequestModel.Genre
                // Equal genres pass true as the second loading-state argument, and differing ones
                // pass false.
                if (currentGenre == genre) {
                    homeFragment.updateLoadingState(false, true)
                } else {
                    homeFragment.updateLoadingState(false, false)
                }
                // The same lookup is repeated to build a fresh request for getHome.
                homeFragment.viewModel.getHome(
                    HomeMenuRequestModel(
                        homeFragment.viewModel.findGenreByDisplayName(
                            homeFragment.viewModel.selectedCategory,
                            tab.text.toString().toUpperCase()
                        )
                    ), false
                )
                // selectedGenre keeps the tab text as shown, while the lookups and
                // markSelectedItem use the upper-cased form.
                homeFragment.viewModel.selectedGenre = tab.text.toString()
                val viewModel = homeFragment.viewModel
                val selectedCategory1 = homeFragment.viewModel.selectedCategory
                homeFragment.viewModel.markSelectedItem(
                    selectedCategory1,
                    tab.text.toString().toUpperCase()
                )
                // Writes back the category read before markSelectedItem, so it ends as it was when
                // read.
                viewModel.selectedCategory = selectedCategory1
            }

            1 -> {
                val position = tab.position
                (target as ViewPager).setCurrentItem(position)
            }

            2 -> {
                // ViewPager2 scrolls smoothly to the page, while case 1 uses ViewPager's
                // one-argument setCurrentItem.
                val position = tab.position
                (target as ViewPager2).setCurrentItem(position, true)
            }

            else -> {
                val textValue = tab.text.toString()
                val fragment = target as RailsFragment
                fragment.selectedFilter = textValue
                Log.d("RailsFragment", "SelectedTab ${fragment.selectedFilter}")
                val railsFilterBinding =
                    fragment.binding as FragmentRailsBinding?
                if (railsFilterBinding != null) {
                    val searchBar =
                        railsFilterBinding.cSearchBar
                    if (searchBar != null) {
                        searchBar.clearText()
                    }
                }
                // The search text is emptied before submitFilteredList runs, so that call sees
                // only the tab filter and an empty search.
                fragment.searchText = ""
                fragment.submitFilteredList(fragment.selectedFilter)
            }
        }
    }

    override fun onTabUnselected(tab: Tab) {
    }

    override fun onTabReselected(tab: Tab) {
    }
}
