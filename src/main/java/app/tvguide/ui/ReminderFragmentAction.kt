/*
 * A no-argument action for RemindersFragment: kind 0 pops the navigation back stack and returns
 * Unit, and any other kind returns the activity-scoped TvGuideViewModel, the same instance other
 * fragments of that activity get.
 */
package app.tvguide.ui

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.core.tv_guide.RemindersFragment
import com.zalvara.connect.presentation.core.tv_guide.TvGuideViewModel

class ReminderFragmentAction(
  val fragment: RemindersFragment,
  val kind: Int,
) : Function0<Any> {
  override operator fun invoke(): Any =
      when (kind) {
    0 -> {
        fragment.findNavController().popBackStack()
        Unit
      }
    else -> ViewModelProvider(fragment.requireActivity()).get(TvGuideViewModel::class.java)
  }
}
