package app.signup

import com.zalvara.connect.presentation.login.signup.fragments.SignUpEmailFragment

/**
 * Outcome of the sign-up email check (DeviceUtils.validateEmail): kind 0 is a valid email or phone
 * number and enables the next button, kind 1 disables it.
 */
class SignUpEmailValidationCallback(
    private val fragment: SignUpEmailFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.binding?.nextButton?.enable()
            else -> fragment.binding?.nextButton?.disable()
        }
    }
}
