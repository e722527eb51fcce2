/*
 * Draws a divider drawable over a RecyclerView's attached children: at each child's right edge for
 * HORIZONTAL orientation, and at its bottom edge for any other value. includeLast decides whether
 * the last attached child also gets one, and clipToPadding limits the dividers to the padded area.
 */
package app.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import kotlin.math.roundToInt

class DividerDecoration(
    context: Context,
    private val orientation: Int,
    private val includeLast: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * The drawable is loaded once at construction; !! throws there if getDrawable returns null.
     */
    private val divider = ContextCompat.getDrawable(
        context, R.drawable.vertical_divider
    )!!

    /**
     * Reused for every child; each getDecoratedBoundsWithMargins call overwrites it.
     */
    private val bounds = Rect()

    /**
     * Drawing in onDrawOver puts the dividers on top of the item views.
     */
    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (orientation) {
            LinearLayout.HORIZONTAL -> {
                // The clip below is set only for this pass; restore removes it so later drawing on
                // the canvas is not clipped.
                canvas.save()

                val top: Int
                val bottom: Int

                // With clipToPadding, dividers span only the padded height and are clipped to it;
                // otherwise they span the full height.
                if (parent.clipToPadding) {
                    top = parent.paddingTop
                    bottom = parent.height - parent.paddingBottom
                    canvas.clipRect(
                        parent.paddingLeft, top, parent.width - parent.paddingRight, bottom
                    )
                } else {
                    top = 0
                    bottom = parent.height
                }

                // Without includeLast, the last attached view is skipped, so 5 children give 4
                // dividers. This is the last view on screen, not necessarily the last adapter
                // item. With no children the range is empty.
                val childCount = if (includeLast) parent.childCount
                else parent.childCount - 1

                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                    // The divider ends at the decorated right edge plus the rounded translation
                    // and extends inward: right 300, translationX 4.6 and width 2 give 303 to 305.
                    val end = bounds.right + child.translationX.roundToInt()
                    val start = end - divider.intrinsicWidth

                    divider.setBounds(start, top, end, bottom)
                    divider.draw(canvas)
                }

                canvas.restore()
            }

            else -> {
                canvas.save()

                val left: Int
                val right: Int

                if (parent.clipToPadding) {
                    left = parent.paddingLeft
                    right = parent.width - parent.paddingRight
                    canvas.clipRect(
                        left, parent.paddingTop, right,
                        parent.height - parent.paddingBottom
                    )
                } else {
                    left = 0
                    right = parent.width
                }

                val childCount = if (includeLast) parent.childCount
                else parent.childCount - 1

                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // As in the horizontal case: bottom 500, translationY -1.2 and height 2 give
                    // top 497 and bottom 499.
                    val bottom = bounds.bottom + child.translationY.roundToInt()
                    val top = bottom - divider.intrinsicHeight

                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }

                canvas.restore()
            }
        }
    }
}
