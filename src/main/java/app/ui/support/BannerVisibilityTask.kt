/*
 * Runnable posted to the RecyclerView that performs one banner visibility check; every kind value
 * leads to the same checkBannerVisibility call, so kind only records which trigger queued it.
 */
package app.ui.support

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedHashSet

// kind 0: initial check, 1: scrolling settled, 2: scrolled.
class BannerVisibilityTask(
    private val recyclerView: RecyclerView,
    private val alreadyTriggered: LinkedHashSet<View>,
    private val onBannerVisible: (categoryName: String?) -> Unit,
    private val kind: Int
) : Runnable {
    /**
     * No branch differs, so a new kind needs no handling here.
     */
    override fun run() {
        when (kind) {
            0 -> checkBannerVisibility(recyclerView, alreadyTriggered, onBannerVisible)
            1 -> checkBannerVisibility(recyclerView, alreadyTriggered, onBannerVisible)
            else -> checkBannerVisibility(recyclerView, alreadyTriggered, onBannerVisible)
        }
    }
}
