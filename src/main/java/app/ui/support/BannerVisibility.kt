/*
 * Reports the category name of each banner row once it passes isVisibleMoreThan(50), then stays
 * quiet for that view until it drops below isVisibleMoreThan(10). trackBannerVisibility wires a
 * scroll listener and an initial posted check, all sharing one alreadyTriggered set.
 */
package app.ui.support

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.poster.BannerPosterViewHolder
import app.poster.CountDownBannerViewHolder
import com.zalvara.connect.extensions.isVisibleMoreThan
import java.util.LinkedHashSet

fun RecyclerView.trackBannerVisibility(
    onBannerVisible: (categoryName: String?) -> Unit
) {
    val alreadyTriggered = LinkedHashSet<View>()

    this.addOnScrollListener(BannerScrollListener(this, alreadyTriggered, onBannerVisible))

    // Covers banners already on screen before any scroll.
    this.post(BannerVisibilityTask(this, alreadyTriggered, onBannerVisible, 0))
}

fun checkBannerVisibility(
    recyclerView: RecyclerView,
    alreadyTriggered: LinkedHashSet<View>,
    onBannerVisible: (categoryName: String?) -> Unit
) {
    for (i in 0 until recyclerView.childCount) {
        val itemView = recyclerView.getChildAt(i) ?: continue
        val holder = recyclerView.getChildViewHolder(itemView)
        // View types 8 and 9 are the banner rows.
        val isBannerVH = holder.itemViewType == 8 ||
                holder.itemViewType == 9

        if (!isBannerVH) continue

        val isVisible = itemView.isVisibleMoreThan(50)
        if (isVisible) {
            // add returns false for a view already reported, so it fires once per appearance.
            if (alreadyTriggered.add(itemView)) {
                val categoryName: String? = when (holder) {
                    is BannerPosterViewHolder -> holder.banner.categoryItem?.name
                    is CountDownBannerViewHolder -> holder.poster.categoryItem?.name
                    else -> null
                }
                onBannerVisible(categoryName)
            }
        } else if (!itemView.isVisibleMoreThan(10)) {
            alreadyTriggered.remove(itemView)
        }
    }
}
