package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab set-up for a pager whose tabs are configured elsewhere (the TV selection pager): the tabs are
 * left as they are. kind names the call site.
 */
class EmptyViewPagerAdapter(@JvmField val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }
}
