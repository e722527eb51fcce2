/*
 * On every scroll step, passes the dayStarts entry at the first visible position to
 * updateMonthLabel.
 */
package app.tvguide.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment

class TvGuideScrollListener(
  val fragment: TvGuideFragment,
) : RecyclerView.OnScrollListener() {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    val firstVisibleItemIndex = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    // findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing is visible;
    // other positions are used directly as indexes into dayStarts.
    if (firstVisibleItemIndex > -1) {
      val visibleDate = fragment.dayStarts[firstVisibleItemIndex]
      fragment.updateMonthLabel(visibleDate)
    }
  }
}
