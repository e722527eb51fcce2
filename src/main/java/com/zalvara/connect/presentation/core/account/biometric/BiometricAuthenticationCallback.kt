/*
 * Receives BiometricPrompt results for a held zzci object; each override only evaluates an
 * expression (that object's class, or the error text as a String) and reports nothing further.
 */
package com.zalvara.connect.presentation.core.account.biometric

import androidx.biometric.BiometricPrompt

import com.android.billingclient.api.zzci

class BiometricAuthenticationCallback(
    private val callback: zzci,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        callback::class.java
    }

    override fun onAuthenticationFailed() {
        callback::class.java
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        errString.toString()
    }
}
