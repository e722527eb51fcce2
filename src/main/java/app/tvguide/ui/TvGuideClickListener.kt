/*
 * Handles clicks on the TV guide screen. Kind 0 opens the reminders full-screen dialog, or the
 * error screen when offline, and any other kind scrolls the guide back to the present time.
 */
package app.tvguide.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.base.fragments.MultiTaskRunnable
import com.zalvara.connect.R
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment
import com.zalvara.connect.presentation.login.NavigationAction
import androidx.navigation.NavOptionsBuilder
import app.network.callbacks.ClientCallback
import device.DeviceUtils

class TvGuideClickListener(
  val fragment: TvGuideFragment,
  val kind: Int,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 -> with(fragment) {
          // With no connection the app navigates to Error404Fragment, using nav options from the
          // ClientCallback block, instead of opening the dialog.
          if (!DeviceUtils.isOnline(requireContext())) {
            findNavController().navigate(
              ActionOnlyNavDirections(R.id.action_to_Error404Fragment),
              navOptions(ClientCallback(10) as NavOptionsBuilder.() -> Unit)
            )
          } else {
            val fragmentManager = childFragmentManager
            val action = NavigationAction.REMINDER
            // Looking the dialog up by its tag in the child fragment manager keeps a second click
            // from adding another copy while one is shown.
            val shownDialog = fragmentManager.findFragmentByTag("FullScreenDialog")
            val bundle = Bundle()
            bundle.putString("navigationAction", action.name)
            // The dialog receives the action as its enum name under the navigationAction key.
            fullscreenDialog.arguments = bundle
            // Show the dialog only if it is not already shown
            if (shownDialog == null) {
              fullscreenDialog.show(fragmentManager, "FullScreenDialog")
            }
          }
        }
      else -> fragment.scrollToNow()
    }
  }
}
