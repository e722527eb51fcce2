/*
 * Handles clicks on the reminders screen, choosing the action by kind. Kind 0 closes the bottom
 * sheet and drops the selection, and kind 1 deletes the selected reminder and reloads the list.
 * Any other value notifies the parent AuthNavHostFragment.
 */
package app.tvguide.ui

import android.view.View
import app.binding.BottomSheetHolder2
import app.login.sheet.AuthNavHostFragment
import com.zalvara.connect.extensions.cancelReminder
import com.zalvara.connect.presentation.core.tv_guide.RemindersFragment
import com.zalvara.connect.presentation.core.tv_guide.receiver.ReminderReceiver

class ReminderClickListener(
  val fragment: RemindersFragment,
  val kind: Int,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 -> with(fragment) {
          (binding as BottomSheetHolder2?)?.bottomSheet?.hide(false)
          selectedEvent = null
        }
      1 -> with(fragment) {
          // With no selected event nothing is removed or cancelled, but the sheet still closes and
          // the list still reloads.
          selectedEvent?.let {
            viewModel.removeReminder(it)
            requireContext().cancelReminder(it, ReminderReceiver::class.java)
          }
          selectedEvent = null
          (binding as BottomSheetHolder2?)?.bottomSheet?.hide(false)
          // Clear the list before the reminders are loaded again
          adapter.submitList(null)
          viewModel.loadReminders()
        }
      else -> (fragment.parentFragment as? AuthNavHostFragment)?.notifyDestroy()
    }
  }
}
