/*
 * Pushes a home header and a refresh layout into place as i changes, by rewriting their margins.
 * Only the size of i counts. It is divided by the pager's current height to get a fraction, which
 * scales a fixed 212 dp travel.
 */
package app.callbacks3

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.zalvara.connect.extensions.dpToPx
import com.zalvara.connect.presentation.core.home.HomeFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.f_2
import kotlin.math.abs

// Shifts the header and the refresh layout by the app bar offset, scaled to the pager height.
class AppBarOffsetListener(
    val header: ConstraintLayout?,
    val refreshLayout: SwipeRefreshLayout?,
    val viewPager: ViewPager2?,
    val fragment: HomeFragment
) : f_2 {
    override fun a(i: Int) {
        if (header != null) {
            val layoutParams = header.layoutParams as AppBarLayout.LayoutParams
            if (viewPager != null) {
                val height = viewPager.height
                // E.g. height 1000 px and i = -500 give fraction 0.5 and offset 106, so the top
                // margin is -106 dp and the bottom margin 106 dp; at fraction 1 both margins reach
                // 0.
                val fraction = abs(i).toFloat() / height
                val maxOffset = 212f
                val offset = fraction * maxOffset
                layoutParams.topMargin = fragment.requireContext().dpToPx(-212f + offset)
                layoutParams.bottomMargin = fragment.requireContext().dpToPx(maxOffset - offset)
            }
            // Reassigning the params makes the view lay out again, which editing the object alone
            // would not; it is reassigned even when nothing changed.
            header.layoutParams = layoutParams
        }
        if (refreshLayout != null) {
            val layoutParams = refreshLayout.layoutParams as CoordinatorLayout.LayoutParams
            if (viewPager != null) {
                val height = viewPager.height
                val fraction = abs(i).toFloat() / height
                // The refresh layout follows the same top-margin curve as the header, and its
                // bottom margin is left untouched.
                layoutParams.topMargin = fragment.requireContext().dpToPx(fraction * 212f + -212f)
            }
            refreshLayout.layoutParams = layoutParams
        }
    }
}
