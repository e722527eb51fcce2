/*
 * Reacts to layout changes, with kind choosing how the untyped target is cast and handled: 0
 * reveals the controls' time bar, 1 repositions view.m after a resize, 2 decides whether the
 * target's children fit a vertical layout and posts follow-up work, and any other kind posts a
 * PostedAction for a CarouselLayoutManager. A target whose type does not match its kind throws
 * ClassCastException.
 */
package app.player.ui

import android.view.View
import android.view.ViewGroup
import app.callbacks.PostedAction
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView
import com.google.android.exoplayer2.ui.E_2
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.z
import com.google.android.material.carousel.CarouselLayoutManager
import kotlin.math.max
import player.PlayerNavigator

class LayoutChangeListener(
    private val target: Any,
    private val kind: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                val controls = target as PlayerControlsView
                val startMargin =
                    (v.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
                // The time bar is only ever shown here, never hidden; without margin params the
                // margin counts as 0.
                if (startMargin > PlayerNavigator.dpToPx(controls.context, 30)) {
                    controls.binding.timeBar().visibility = View.VISIBLE
                }
            }

            1 -> {
                val view = target as StyledPlayerControlView
                // Width and height are compared, not positions, so a pure move does nothing.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    if (view.m.isShowing) {
                        view.q()
                        val padding = view.n
                        // The x offset is view width minus view.m width minus n, e.g. 1000 - 300 -
                        // 16 = 684; the y offset is minus view.m height minus n.
                        view.m.update(v, view.getWidth() - view.m.getWidth() - padding, -view.m.height - padding, -1, -1)
                    }
                }
            }

            2 -> {
                val view = target as E_2
                val parentWidth = view.a.width - view.a.paddingLeft - view.a.paddingRight
                val parentHeight = view.a.height - view.a.paddingBottom - view.a.paddingTop
                val titleView: View? = view.c
                val titleViewWidth =
                    E_2.c(titleView) - (if (titleView != null) titleView.paddingLeft + titleView.paddingRight else 0)
                val titleViewHeight =
                    (if (titleView == null) 0 else titleView.height +
                        ((titleView.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.let { it.topMargin + it.bottomMargin } ?: 0)) -
                        (if (titleView != null) titleView.paddingTop + titleView.paddingBottom else 0)
                val playButtonWidth = E_2.c(view.i)
                val rewindButtonWidth = E_2.c(view.k)
                val minimumWidthForVerticalLayout =
                    max(titleViewWidth, rewindButtonWidth + playButtonWidth)
                val bottomView: View? = view.d
                val bottomViewHeight =
                    if (bottomView == null) 0 else bottomView.height +
                        ((bottomView.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.let { it.topMargin + it.bottomMargin } ?: 0)
                // Room for the bottom view twice plus the title; e.g. a 48 bottom view with no
                // margins and a 40 title need parentHeight above 136, while parentWidth must
                // exceed the larger of title width and rewind plus play widths.
                val verticalLayoutHeight = bottomViewHeight * 2 + titleViewHeight
                val verticalLayoutAllowed =
                    parentWidth > minimumWidthForVerticalLayout && parentHeight > verticalLayoutHeight
                // view.A holds the opposite of the fit, so z(view, 1) is posted only when the
                // outcome flips; repeat layouts with the same outcome post nothing.
                if (view.A == verticalLayoutAllowed) {
                    view.A = !verticalLayoutAllowed
                    v.post(z(view, 1))
                }
                val hasLayoutChanged = (right - left != oldRight - oldLeft)
                // Only a width change, and only while the vertical layout is allowed, posts
                // z(view, 2).
                if (!view.A && hasLayoutChanged) {
                    v.post(z(view, 2))
                }
            }

            else -> {
                val carouselLayoutManager = target as CarouselLayoutManager
                // Any bounds change, including a move at the same size, posts the action.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    v.post(PostedAction(carouselLayoutManager, 12))
                }
            }
        }
    }
}
