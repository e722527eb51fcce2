/*
 * The page count comes from titles, and each page is built by calling the factory at the same
 * index. fragmentFactories must therefore have at least as many entries as titles.
 */
package app.ui.components

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsPagerAdapter(
    fragmentActivity: FragmentActivity
): FragmentStateAdapter(fragmentActivity) {

    val titles = ArrayList<String>()
    val fragmentFactories = ArrayList<() -> Fragment>()

    override fun createFragment(position: Int): Fragment {
        return fragmentFactories[position]()
    }

    override fun getItemCount(): Int {
        return titles.size
    }

}
