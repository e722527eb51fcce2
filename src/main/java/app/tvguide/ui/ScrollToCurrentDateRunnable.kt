/*
 * Centers either the days list on today (kind 0) or the hours list on the current hour (other
 * kinds) through TvGuideFragment.scrollToCenter.
 */
package app.tvguide.ui

import app.binding.TvGuideBinding
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment
import java.time.LocalDateTime

class ScrollToCurrentDateRunnable(
  val fragment: TvGuideFragment,
  val kind: Int,
) : Runnable {
  override fun run() {
    when (kind) {
      // Scroll the days list to today
      0 -> with(fragment) {
          // Only the day of month is compared; indexOfFirst yields -1 when no entry matches, and
          // that value is passed on as is.
          val dayIndex = dayStarts.indexOfFirst { it.dayOfMonth == LocalDateTime.now().dayOfMonth }
          val tvGuideBinding = binding as TvGuideBinding?
          val daysRecycler = tvGuideBinding?.daysRecycler
          // Nothing scrolls until the recycler has at least one child laid out, since that first
          // child is what scrollToCenter receives.
          tvGuideBinding?.daysRecycler?.getChildAt(0)?.let { firstChild ->
            TvGuideFragment.scrollToCenter(dayIndex, daysRecycler, firstChild)
          }
        }
      // Scroll the hours list to the current hour
      else -> with(fragment) {
          // Example: at 14:37 on day 5 this finds the slot with dayOfMonth 5 and hour 14.
          val currentTimeIndex = timeSlots.indexOfFirst {
            it.dayOfMonth == LocalDateTime.now().dayOfMonth && it.hour == LocalDateTime.now().hour
          }
          val tvGuideBinding = binding as TvGuideBinding?
          val hoursRecycler = tvGuideBinding?.hoursRecycler
          tvGuideBinding?.hoursRecycler?.getChildAt(0)?.let { firstChild ->
            TvGuideFragment.scrollToCenter(currentTimeIndex, hoursRecycler, firstChild)
          }
        }
    }
  }
}
