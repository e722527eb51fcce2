/*
 * A no-argument action for TvGuideFragment: kind 0 returns the activity-scoped TvGuideViewModel,
 * and any other kind scrolls the guide to the present time, reloads reminders and returns Unit.
 */
package app.tvguide.ui

import androidx.lifecycle.ViewModelProvider
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel

class TvGuideInitAction(
  val fragment: TvGuideFragment,
  val kind: Int,
) : Function0<Any> {
  override operator fun invoke(): Any =
      when (kind) {
    0 -> ViewModelProvider(fragment.requireActivity()).get(TvGuideViewModel::class.java)
    else -> {
        fragment.scrollToNow()
        fragment.viewModel.loadReminders()
        Unit
      }
  }
}
