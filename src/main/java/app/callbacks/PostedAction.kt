package app.callbacks

import androidx.core.content.ContextCompat
import com.google.android.material.carousel.CarouselLayoutManager
import com.zalvara.connect.R
import com.zalvara.connect.extensions.makeMeClickable
import com.zalvara.connect.extensions.makeMeFocusable
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment

/**
 * A posted action picked by kind. 12: a carousel's bounds
 * changed, so it lays out again; 14: the forgot-password resend countdown ended; 17: the
 * update/verify-phone resend countdown ended. A target of another type throws ClassCastException.
 */
class PostedAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            12 -> (target as CarouselLayoutManager).requestLayout()
            14 -> {
                val fragment = target as ForgotPasswordFragment
                // The countdown row goes away and the submit button sends again.
                fragment.binding?.run {
                    llTimer.makeMeGone()
                    fabSubmit.enable()
                }
            }
            else -> {
                val fragment = target as UpdateVerifyPhoneFragment
                // As at the end of the sign-up OTP countdown: the resend row is active again.
                fragment.binding?.run {
                    llContainerResend.makeMeClickable()
                    llContainerResend.makeMeFocusable()
                    btvTimer.makeMeGone()
                    tvResendCode.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.color_text_field_on_red))
                    tvResendCode.text = fragment.getString(R.string.change_verification_code)
                }
            }
        }
    }
}
