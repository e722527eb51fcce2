/*
 * Single-child wrapper that decides, during touch interception, whether the nearest ancestor
 * ViewPager2 or the wrapped scrolling child gets a drag. On each event it looks up the pager,
 * checks whether the first child can scroll either way along the pager's axis, and if so toggles
 * the parent's permission to intercept. The position saved on ACTION_DOWN is the reference for
 * every later ACTION_MOVE, and the return value is left to FrameLayout.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    private fun getChild(): View? {
        return if (childCount > 0)
            getChildAt(0)
        else null
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    fun canScrollInDirection(direction: Float, orientation: Int): Boolean {
        // direction is a finger delta, so it is negated: a rightward drag (+1) asks
        // canScrollHorizontally(-1); no child gives false, and orientation must be 0 (horizontal)
        // or 1 (vertical).
        val delta = -sign(direction).toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(delta) ?: false
            1 -> getChild()?.canScrollVertically(delta) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    // Keeps the parent ViewPager2 from intercepting while the child can still scroll in the pager's direction
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        getParentViewPager()?.let { vp ->
            val isVertical = vp.orientation == ViewPager2.ORIENTATION_VERTICAL
            val canScrollInTheSameDirection = canScrollInDirection(-1F, vp.orientation)
            if (canScrollInTheSameDirection || canScrollInDirection(1F, vp.orientation)) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchX = e.x
                        lastTouchY = e.y
                        // The gesture is claimed up front; the MOVE branch may hand it back.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dX = e.x - lastTouchX
                        val dY = e.y - lastTouchY
                        val scaleX = if (isVertical) 1f else 0.5f
                        val scaleY = if (isVertical) 0.5f else 1f
                        val touchSlopX = abs(dX) * scaleX
                        val touchSlopY = abs(dY) * scaleY
                        if (touchSlopX > touchSlop || touchSlopY > touchSlop) {
                            // True when the drag runs mostly across the pager's axis after the
                            // along-axis part is halved; e.g. horizontal pager, dX 20, dY 30 gives
                            // 10 against 30, so the parent may intercept.
                            val isEdgeTouch = !isVertical == (touchSlopY > touchSlopX)
                            if (isEdgeTouch) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                val delta = if (isVertical) dY else dX
                                // Along the axis the child keeps the gesture only while it can
                                // still move that way; at its end the pager takes over.
                                if (canScrollInDirection(delta, vp.orientation)) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
