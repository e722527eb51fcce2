/*
 * Queues a banner visibility check on the RecyclerView each time it scrolls or settles, passing
 * along the shared alreadyTriggered set so reports stay deduplicated across tasks.
 */
package app.ui.support

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedHashSet

class BannerScrollListener(
    private val recyclerView: RecyclerView,
    private val alreadyTriggered: LinkedHashSet<View>,
    private val onBannerVisible: (categoryName: String?) -> Unit
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        super.onScrollStateChanged(rv, newState)
        // Only the transition to idle queues a check; other state changes rely on onScrolled.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.recyclerView.post(
                BannerVisibilityTask(
                    this.recyclerView,
                    this.alreadyTriggered,
                    this.onBannerVisible,
                    1
                )
            )
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(rv, dx, dy)
        // Each scroll step queues its own task, which runs later on the UI thread.
        this.recyclerView.post(
            BannerVisibilityTask(
                this.recyclerView,
                this.alreadyTriggered,
                this.onBannerVisible,
                2
            )
        )
    }
}
