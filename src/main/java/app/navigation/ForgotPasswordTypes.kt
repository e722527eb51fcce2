package app.navigation

/**
 * The forgot-password input kinds: an email address, a phone number, or neither. The upper-case
 * names are the same values under the names the view model and text watcher use.
 */
sealed class ForgotPasswordTypes : ForgotPasswordType {
    object Email : ForgotPasswordTypes()
    object PhoneNumber : ForgotPasswordTypes()
    object Invalid : ForgotPasswordTypes()

    companion object {
        val EMAIL: ForgotPasswordType = Email
        val PHONE: ForgotPasswordType = PhoneNumber
        val INVALID: ForgotPasswordType = Invalid

        // Empty text never reaches detection (the watcher disables the button first), so input
        // with no usable kind is the invalid one.
        val EMPTY: ForgotPasswordType = Invalid
    }
}
