package com.zalvara.connect.extensions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Layout managers and item spacing of the app's lists (home rails, "see all" lists, search, teams).

fun RecyclerView.setVerticalLayoutManager() {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
}

fun RecyclerView.setHorizontalLayoutManager() {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
}

fun RecyclerView.setGridVerticalLayoutManager(spanCount: Int) {
    layoutManager = GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
}

/**
 * Gap between the items of a list: [gapDp] between neighbours, [edgeDp] before the first and after
 * the last item when [withEdges], along the list's orientation (a grid spaces its cells on both axes).
 */
class SpacingItemDecoration(
    private val orientation: Int,
    private val gapPx: Int,
    private val edgePx: Int,
    private val withEdges: Boolean,
    private val spanCount: Int = 1,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        if (spanCount > 1) {
            outRect.right = gapPx / 2
            outRect.left = gapPx / 2
            outRect.bottom = gapPx
            if (withEdges && position < spanCount) outRect.top = edgePx
            return
        }
        val first = position == 0
        val last = position == count - 1
        val before = if (first) (if (withEdges) edgePx else 0) else gapPx / 2
        val after = if (last) (if (withEdges) edgePx else 0) else gapPx / 2
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}

private fun RecyclerView.addSpacing(orientation: Int, gapDp: Int, edgeDp: Int, withEdges: Boolean, spanCount: Int = 1) {
    // A rebound list must not stack the same spacing twice.
    for (i in itemDecorationCount - 1 downTo 0) {
        if (getItemDecorationAt(i) is SpacingItemDecoration) removeItemDecorationAt(i)
    }
    addItemDecoration(SpacingItemDecoration(orientation, context.dpToPx(gapDp), context.dpToPx(edgeDp), withEdges, spanCount))
}

/** A home rail: items side by side, 8 dp apart; [withEdges] adds 16 dp before the first and after the last. */
fun RecyclerView.linearHomeItemDecoration(withEdges: Boolean = false) =
    addSpacing(RecyclerView.HORIZONTAL, 8, 16, withEdges)

/** The home screen's column of rails. */
fun RecyclerView.homeContainerVerticalDecoration() = addSpacing(RecyclerView.VERTICAL, 24, 16, true)

/** A "see all" list, one item under the other. */
fun RecyclerView.railsVerticalItemDecoration(withEdges: Boolean = false) =
    addSpacing(RecyclerView.VERTICAL, 12, 16, withEdges)

/** Search results and suggestions. */
fun RecyclerView.searchVerticalItemDecoration() = addSpacing(RecyclerView.VERTICAL, 8, 8, true)

/** A grid on the home screen (upcoming, competitions). */
fun RecyclerView.gridHomeItemDecoration() = addSpacing(RecyclerView.VERTICAL, 8, 0, false, spanCount = 2)

/** The competitions grid of the rails screen and a competition's teams grid. */
fun RecyclerView.gridCompetitionsRailsAndTeamsItemDecoration(withEdges: Boolean = false) =
    addSpacing(RecyclerView.VERTICAL, 12, 16, withEdges, spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 2)

/** Scrolls smoothly back to the first item (used after a list is replaced). */
fun RecyclerView.smoothScrollToTop() = smoothScrollToPosition(0)

/** The home row of favourite competitions and teams: logos side by side, 12 dp apart. */
fun RecyclerView.favCompetitionAndTeamDecoration() = addSpacing(RecyclerView.HORIZONTAL, 12, 16, true)

/** The competitions and teams row of the search screen: items side by side, 8 dp apart. */
fun RecyclerView.searchCompetitionAndTeamHorizontalItemDecoration() = addSpacing(RecyclerView.HORIZONTAL, 8, 16, true)
