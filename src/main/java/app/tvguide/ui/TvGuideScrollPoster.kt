/*
 * Queues a TvGuideChannelAnimator on the recycler view to run on a later main-thread turn; nothing
 * happens without a binding.
 */
package app.tvguide.ui

import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment

class TvGuideScrollPoster(
    private val fragment: TvGuideProgramsFragment,
    private val scrollOffset: Float
) : () -> Unit {
    override fun invoke() {
        fragment.binding?.recyclerView?.postDelayed(TvGuideChannelAnimator(fragment, scrollOffset), 0L)
    }
}
