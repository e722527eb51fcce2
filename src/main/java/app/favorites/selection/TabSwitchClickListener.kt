/*
 * Switches between the two pages of a pager on click: kind 0 shows the first indicator and page 0,
 * and any other kind shows the second indicator and page 1. setCurrentItem gets smoothScroll
 * false, so the page jumps without animation, and the cast to ViewPager2 throws if vpPlayers holds
 * another type.
 */
package app.favorites.selection

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.ListBinding
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible

// kind 0 switches to the first page; any other kind switches to the second page.
class TabSwitchClickListener(
    @JvmField val bind: ListBinding,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The indicators are nullable, so a layout without them still switches pages.
                bind.firstTabIndicator?.makeMeVisible()
                bind.secondTabIndicator?.makeMeGone()
                (bind.beinPager.binding.vpPlayers as ViewPager2).setCurrentItem(0, false)
            }

            else -> {
                bind.firstTabIndicator?.makeMeGone()
                bind.secondTabIndicator?.makeMeVisible()
                (bind.beinPager.binding.vpPlayers as ViewPager2).setCurrentItem(1, false)
            }
        }
    }
}
