/*
 * A ViewPager2 adapter over two parallel lists. tabList sets the page count, and each page is
 * built by invoking the function stored at the same index of fragmentCreatorList.
 */
package com.zalvara.connect.presentation.utils.custom_views

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BeinPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    private val tabList = ArrayList<Any>()
    /**
     * Each entry is cast to () -> Fragment when its page is built. The list needs at least as many
     * entries as tabList, or createFragment throws on the index.
     */
    private val fragmentCreatorList = ArrayList<Any>()


    override fun getItemCount(): Int {
        return tabList.size
    }

    /** Builds the page at position with the creator stored at the same index. */
    @Suppress("UNCHECKED_CAST")
    override fun createFragment(position: Int): Fragment {
        return (fragmentCreatorList[position] as () -> Fragment)()
    }
    
}
