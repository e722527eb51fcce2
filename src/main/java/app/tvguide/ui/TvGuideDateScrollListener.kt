/*
 * When a list whose item tags index timeSlots stops scrolling, reads the slot under the header's
 * far corner and passes it to updateDayLabel.
 */
package app.tvguide.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.TvGuideBinding
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment

class TvGuideDateScrollListener(
  val fragment: TvGuideFragment,
) : RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)
    // Only the idle state counts, so the label changes once per scroll rather than on every frame.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      with(fragment) {
        val headerView = (binding as TvGuideBinding?)?.headerView ?: return
        // Item lying under the header's far corner
        val firstVisibleView = recyclerView.findChildViewUnder(
          headerView.width.toFloat(),
          headerView.height.toFloat()
        ) ?: return

        // Each item's tag must be an Int position into timeSlots; slots whose year equals
        // dummyDate's year leave the label unchanged.
        val firstVisibleDate = timeSlots[firstVisibleView.tag as Int]
        if (firstVisibleDate.year == dummyDate.year) {
          return
        }
        updateDayLabel(firstVisibleDate)
      }
    }
  }
}
