/*
 * Routes TabLayout selection events to a target chosen by an integer code: a ViewPager, a
 * HomeFragment, a RailsFragment, or a ViewPager2 for any other code. The target is held as Any and
 * cast only when a tab is selected, so a classId that doesn't match the object passed in throws
 * ClassCastException. Unselect and reselect events do nothing.
 */
package com.google.android.material.tabs

import android.util.Log
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel
import com.zalvara.connect.presentation.core.home.HomeFragment
import com.zalvara.connect.presentation.core.home.rails.RailsFragment
import com.google.android.material.tabs.TabLayout.Tab

class ViewPagerOnTabSelectedListener(val viewPager: Any, val classId : Int) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: Tab) {
        when(classId) {
            0 -> { (viewPager as ViewPager).currentItem = tab.position }
            1 -> { viewPager as HomeFragment
                // Calling stop then start restarts the home reload timer; the safe calls skip both
                // when the timer is null.
                viewPager.homeReloadTimer?.stop()
                viewPager.homeReloadTimer?.start()

                // The pagination progress bar is chosen only when the stored request equals the
                // genre looked up from the tab's uppercased text.
                if (viewPager.viewModel.homeRequestModel == HomeMenuRequestModel(viewPager.viewModel.findGenreByDisplayName(viewPager.viewModel.filterMenuList, tab.text.toString().uppercase())).genre){
                    viewPager.configureProgressBar(isFilter = false, isPagination = true)
                }else{
                    viewPager.configureProgressBar(isFilter = false, isPagination = false)
                }
                // Home data is requested for that genre, while filterName keeps the tab text in
                // its original case.
                viewPager.viewModel.getHome(HomeMenuRequestModel(viewPager.viewModel.findGenreByDisplayName(viewPager.viewModel.filterMenuList, tab.text.toString().uppercase())), false)
                viewPager.viewModel.filterName = tab.text.toString()
                // The filter list is updated in place and stored back
                val filterMenuList = viewPager.viewModel.filterMenuList
                viewPager.viewModel.updateSportFilterItems(filterMenuList, tab.text.toString().uppercase())
                viewPager.viewModel.filterMenuList = filterMenuList
            }
            2 -> {
                // The tab's label, not its position, is stored on the fragment and passed to the
                // navigation call.
                val selectedTabValue = tab.text.toString()
                viewPager as RailsFragment
                viewPager.selectedTab = selectedTabValue
                Log.d("RailsFragment", "SelectedTab ${viewPager.selectedTab}")
                viewPager.navigateToSelectedTabOrSelectedMenuItem(viewPager.selectedTab)
            }
            else ->  { (viewPager as ViewPager2).currentItem = tab.position }
        }

    }

    override fun onTabUnselected(tab: Tab) {

    }

    override fun onTabReselected(tab: Tab) {
        // No-op
    }
}
