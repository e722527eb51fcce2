/*
 * Draws a divider drawable on top of a RecyclerView's items. For any orientation other than
 * HORIZONTAL the divider runs along the bottom edge of each child, and for HORIZONTAL it runs
 * along the right edge. With addForAll false, the last attached child gets no divider. When the
 * list clips to its padding, drawing is clipped to the padded area and the divider spans it, and
 * otherwise it spans the full width or height.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.apac.R
import kotlin.math.roundToInt

class BeinDividerItemDecorator(private val orientation: Int, context: Context, private val addForAll: Boolean) : RecyclerView.ItemDecoration() {
    private val mDivider: Drawable
    private val mBounds: Rect = Rect()

    init {
        // The !! throws at construction if the drawable cannot be resolved.
        mDivider = ContextCompat.getDrawable(context, R.drawable.bein_divider)!!
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation != RecyclerView.HORIZONTAL) {
            // save and restore bracket the clipRect so the clip does not affect later drawing on
            // the same canvas.
            c.save()
            val left: Int
            val right: Int
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                c.clipRect(
                    left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }
            // For example, with 5 attached children and addForAll false, i runs 0 to 3. With no
            // children the count is -1 and the range is empty.
            val childCount = if (!addForAll) (parent.childCount - 1) else parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // Adding translationY makes the divider follow an item while it animates. The
                // divider is drawn inside the item's bottom edge, spanning intrinsicHeight pixels
                // upward.
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                val top = bottom - mDivider.intrinsicHeight
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
            c.restore()
        } else {
            c.save()
            val top: Int
            val bottom: Int
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                c.clipRect(
                    parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom
                )
            } else {
                top = 0
                bottom = parent.height
            }
            val childCount = if (!addForAll) (parent.childCount - 1) else parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // This branch goes through layoutManager, and the !! throws if none is set.
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, mBounds)
                val right = mBounds.right + child.translationX.roundToInt()
                // The divider is drawn inside the item's right edge, spanning intrinsicWidth
                // pixels leftward.
                val left = right - mDivider.intrinsicWidth
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
            c.restore()
        }
    }
}
