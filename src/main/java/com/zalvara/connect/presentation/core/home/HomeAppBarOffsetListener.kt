/*
 * Moves a content layout and a pull-to-refresh container as the app bar collapses. Each offset
 * callback turns the absolute offset into a fraction of the pager height and slides the margins
 * from a pulled-up position toward zero. Either view may be null and is then skipped.
 */
package com.zalvara.connect.presentation.core.home

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout

import com.zalvara.connect.extensions.dpToPx

import kotlin.math.abs

// Shifts the layout margins in step with how far the app bar has collapsed.
class HomeAppBarOffsetListener(
    private val layout: ConstraintLayout?,
    private val swipeRefreshLayout: SwipeRefreshLayout?,
    private val pager: ViewPager2,
    private val fragment: HomeFragment
) : AppBarLayout.OnOffsetChangedListener {
    private val maxMarginDp = 212F

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        layout?.apply {
            val params = layoutParams as AppBarLayout.LayoutParams
            val maxDistance = pager.height
            val distance = abs(verticalOffset)
            // The offset is made positive because a collapsing app bar reports negative values.
            // With a pager 1000 px tall and an offset of -500, the ratio is 0.5.
            val distantRatio: Float = distance.toFloat() / maxDistance

            // The top margin runs from -212 dp at ratio 0 to 0 at ratio 1, and the bottom margin
            // mirrors it. At ratio 0.5 the top is -106 dp and the bottom is +106 dp.
            val newTopMargin = -maxMarginDp + (distantRatio * maxMarginDp)
            params.topMargin = fragment.requireContext().dpToPx(newTopMargin)

            val newBottomMargin = maxMarginDp - (distantRatio * maxMarginDp)
            params.bottomMargin = fragment.requireContext().dpToPx(newBottomMargin)

            layoutParams = params
        }

        swipeRefreshLayout?.apply {
            // Only the top margin moves here, and this cast needs the view to sit in a
            // CoordinatorLayout.
            val params = layoutParams as CoordinatorLayout.LayoutParams
            val maxDistance = pager.height
            val distance = abs(verticalOffset)
            val distantRatio: Float = distance.toFloat() / maxDistance

            val newTopMargin = -maxMarginDp + (distantRatio * maxMarginDp)
            params.topMargin = fragment.requireContext().dpToPx(newTopMargin)

            layoutParams = params
        }
    }
}
