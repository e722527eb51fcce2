/*
 * Handles a logout result for the AccountFragment it holds. On success it waits for the fragment's
 * user data to be cleared and then opens SplashActivity as the root of a new task. On failure or
 * exception it passes the message or the exception to the fragment's dialog helper. Every binding
 * access uses a safe cast, so a binding that is not an AccountBinding leaves the overlay as it is.
 */
package com.zalvara.connect.presentation.core.account

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.AccountBinding
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.logout.Logout
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.Splash.SplashActivity
import kotlinx.coroutines.runBlocking

class AccountLogoutHandler(private val fragment: AccountFragment) {

    /**
     * Success shows the loading overlay; Failed and Exception hide it. Only Success leaves the screen by restarting
     * the task.
     */
    suspend operator fun invoke(state: UIState<Logout>) {
        when (state.state) {
            Status.Success -> {
                (fragment.binding as? AccountBinding)
                    ?.loadingOverlay?.container?.makeMeVisible()
                // runBlocking holds this call until clearUserDataCoroutine returns, so the splash
                // screen starts only after the user data has been cleared.
                runBlocking {
                    fragment.clearUserDataCoroutine()
                }
                (fragment.requireContext()).apply {
                    startActivity(
                        Intent(this, SplashActivity::class.java).apply {
                            // CLEAR_TASK together with NEW_TASK finishes every activity in the
                            // current task, so Back cannot return to the account screen after
                            // logout.
                            flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    )
                }

            }

            Status.Failed -> {
                (fragment.binding as? AccountBinding)
                    ?.loadingOverlay?.container?.visibility = View.GONE
                // The message comes from state.messege, and the helper also gets the nav
                // controller and the activity.
                fragment.dialogHelper.get().showErrorDialog(
                    context = fragment.requireContext(),
                    message = state.messege,
                    navController = fragment.findNavController(),
                    activity = fragment.requireActivity(),
                )

            }

            Status.Exception -> {
                (fragment.binding as? AccountBinding)
                    ?.loadingOverlay?.container?.visibility = View.GONE
                fragment.dialogHelper.get()
                    .handleException(fragment.requireContext(), state.exception, fragment.findNavController())
            }

            else -> {

            }
        }
    }

}
