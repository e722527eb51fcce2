/*
 * Adapts the androidx BiometricPrompt callback to a BiometricAuthListener: each outcome runs the
 * base implementation first, then goes to the delegate, with errors passed on as message text
 * only.
 */
package biometric

import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult

import auth.BiometricAuthListener

class BiometricAuthCallback(val delegate: BiometricAuthListener) :
    AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        var errorMessage = errString.toString()
        delegate.onAuthError(errorMessage)
    }

    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        delegate.onAuthSucceeded()
    }

    /**
     * This fires on an unrecognized attempt, not a terminal error, so the delegate can receive it
     * several times during one prompt.
     */
    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        delegate.onAuthFailed()
    }
}
