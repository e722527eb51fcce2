/*
 * Counts down a resend delay once per timer tick for one of three screens, chosen by the
 * constructor used. Each tick formats the remaining seconds, posts the text to the fragment
 * through the handler, and at zero posts a finishing action and cancels the timer. run executes on
 * the Timer's thread, so all view work is posted through the handler. remainingSeconds is the
 * task's only mutable state.
 */
package app.signup

import android.os.Handler
import com.zalvara.connect.presentation.base.BaseFragment
import app.base.fragments.MultiTaskRunnable
import app.callbacks.PostedAction
import app.callbacks2.DispatchRunnable
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordViewModel
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import java.util.Timer
import java.util.TimerTask

/**
 * kind selects the branch in run: 0 for verify phone, 1 for forgot password, any other value for
 * update phone. remainingSeconds starts as the initial count.
 */
class CountdownTimerTask private constructor(val kind: Int, val handler: Handler, val timer: Timer, val fragment: BaseFragment<*>, var remainingSeconds: Long) : TimerTask() {
    /**
     * When resetState is false, the count resumes from the navigation argument
     * signUpPhoneResetKey; otherwise it starts from timeToReset.
     */
    constructor(resetState: Boolean, fragment: VerifyPhoneFragment, timeToReset: Long, handler: Handler, timer: Timer) : this(0, handler, timer, fragment, if (!resetState) fragment.navArgs.value.signUpPhoneResetKey else timeToReset)
    constructor(seconds: Long, handler: Handler, timer: Timer, fragment: ForgotPasswordFragment) : this(1, handler, timer, fragment, seconds)
    /**
     * Without a reset, the start comes from editPhoneResetKey for UPDATE_PHONE_NUMBER and from
     * forgotPasswordResetKey for any other status.
     */
    constructor(resetState: Boolean, fragment: UpdateVerifyPhoneFragment, timeToReset: Long, handler: Handler, timer: Timer) : this(2, handler, timer, fragment, if (resetState) timeToReset else if (fragment.args.updateVerifyPhoneStatus == UpdateVerifyPhoneStatus.UPDATE_PHONE_NUMBER) fragment.args.editPhoneResetKey else fragment.args.forgotPasswordResetKey)

    override fun run() {
        when (kind) {
            0 -> {
                // The count drops before formatting, so a start of 60 first shows 59s and the last
                // tick shows 00s.
                remainingSeconds--
                val text = if (remainingSeconds >= 60) "%dm %02ds".format(remainingSeconds / 60, remainingSeconds % 60) else "%02ds".format(remainingSeconds)
                val verifyPhoneFragment = fragment as VerifyPhoneFragment
                handler.post(MultiTaskRunnable(16, verifyPhoneFragment, text))
                // The finishing runnable is posted after the final text, so the handler runs them
                // in that order. Cancelling stops further ticks.
                if (remainingSeconds == 0L) { handler.post(DispatchRunnable(verifyPhoneFragment, 17)); timer.cancel() }
            }
            1 -> {
                // Shows the current value first and counts down afterwards, mirroring the value into the view model
                val text = if (remainingSeconds >= 60) "%dm %02ds".format(remainingSeconds / 60, remainingSeconds % 60) else "%02ds".format(remainingSeconds)
                val forgotPasswordFragment = fragment as ForgotPasswordFragment
                handler.post(androidx.window.layout.CallbackRunnable(21, forgotPasswordFragment, text))
                if (remainingSeconds == 0L) { handler.post(PostedAction(forgotPasswordFragment, 14)); timer.cancel() }
                // Tracing a start of 3: the ticks show 03s, 02s, 01s and 00s. After the 01s tick
                // the count is 0 and sending is already false. The 00s tick finishes and leaves
                // lastSentTime at -1.
                remainingSeconds--
                val viewModel: ForgotPasswordViewModel = forgotPasswordFragment.viewModel
                viewModel.lastSentTime = remainingSeconds
                viewModel.sending = remainingSeconds > 0
            }
            else -> {
                // Uses the same decrement-first order as kind 0.
                remainingSeconds--
                val text = if (remainingSeconds >= 60) "%dm %02ds".format(remainingSeconds / 60, remainingSeconds % 60) else "%02ds".format(remainingSeconds)
                val updateVerifyPhoneFragment = fragment as UpdateVerifyPhoneFragment
                handler.post(androidx.window.layout.CallbackRunnable(23, updateVerifyPhoneFragment, text))
                if (remainingSeconds == 0L) { handler.post(PostedAction(updateVerifyPhoneFragment, 17)); timer.cancel() }
            }
        }
    }
}
