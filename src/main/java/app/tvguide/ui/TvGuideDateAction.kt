/*
 * Reacts to a picked date: kind 0 handles a day chosen in the days list, and other kinds handle an
 * hour slot. Both paths keep the days list, the hours list and the loaded guides in step.
 */
package app.tvguide.ui

import app.base.fragments.MultiTaskRunnable
import app.binding.TvGuideBinding
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment
import java.time.LocalDateTime

class TvGuideDateAction(
  val fragment: TvGuideFragment,
  val kind: Int,
) : Function1<LocalDateTime, Any> {
  override operator fun invoke(date: LocalDateTime): Any =
      when (kind) {
    // Everything in this branch runs only when the days recycler already has a first child.
    0 -> with(fragment) {
        (binding as TvGuideBinding?)?.daysRecycler?.getChildAt(0)?.let { firstChild ->
          // Select the current hour of the clicked day
          hoursAdapter.setSelectedDateTime(
            timeSlots.first { it.dayOfMonth == date.dayOfMonth && it.hour == LocalDateTime.now().hour }
          )
          // indexOf needs an exact LocalDateTime match, so date must be one of the dayStarts
          // values.
          val index = dayStarts.indexOf(date)
          TvGuideFragment.scrollToCenter(index, (binding as TvGuideBinding?)?.daysRecycler, firstChild)
          (binding as TvGuideBinding?)?.hoursRecycler?.postDelayed(MultiTaskRunnable(5, this, date), 100L)
          // first throws NoSuchElementException when timeSlots has no slot on that day at the
          // current hour. Example: clicking the day with dayOfMonth 12 at 14:37 selects and loads
          // the slot for day 12, hour 14.
          viewModel.setTvGuides(
            timeSlots.first { it.dayOfMonth == date.dayOfMonth && it.hour == LocalDateTime.now().hour }
          )
        }
        Unit
      }
    else -> with(fragment) {
        val hourIndex = timeSlots.indexOf(date)
        (binding as TvGuideBinding?)?.hoursRecycler?.smoothScrollToPosition(hourIndex)
        val dayIndex = dayStarts.indexOfFirst { it.dayOfMonth == date.dayOfMonth }
        val tvGuideBinding = binding as TvGuideBinding?
        val daysRecycler = tvGuideBinding?.daysRecycler
        tvGuideBinding?.daysRecycler?.getChildAt(0)?.let { firstChild ->
          TvGuideFragment.scrollToCenter(dayIndex, daysRecycler, firstChild)
          // The day is marked and guides are loaded only if some entry of dayStarts shares the
          // date's day of month.
          dayStarts.firstOrNull { it.dayOfMonth == date.dayOfMonth }?.let {
            daysAdapter.setSelectedDate(it)
            viewModel.setTvGuides(date)
          }
        }
        Unit
      }
  }
}
