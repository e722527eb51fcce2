package com.zalvara.connect.presentation.utils.custom_views

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal strip (the TV guide's days and hours) whose smooth scrolls put the target item in
 * the middle. A plain scrollToPosition keeps the default alignment.
 */
class CenterLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private inner class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Moves the item's centre onto the list's centre: box 0..1000 and item 700..900 give -300.
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
            (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? =
            this@CenterLayoutManager.computeScrollVectorForPosition(targetPosition)
    }
}
