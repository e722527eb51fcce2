package app.tvguide.ui

import com.zalvara.connect.extensions.animateView
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment

/**
 * A [Runnable] that slides the channel list by the scroll offset, fades it in
 * and hides the loading indicator.
 */
class TvGuideChannelAnimator(
    private val fragment: TvGuideProgramsFragment,
    private val scrollOffset: Float
) : Runnable {
    override fun run() {
        // A null binding (view already destroyed) makes this a no-op.
        fragment.binding?.apply {
            // Slides from 0 to -scrollOffset. For example, scrollOffset 240 ends 240 px left of
            // the layout position.
            recyclerView.animateView(
                "translationX",
                0f,
                -scrollOffset
            )
            recyclerView.fadeIn(
                changeVisibility = false,
            )
            shimmerLayout.makeMeGone()
        }
    }
}
