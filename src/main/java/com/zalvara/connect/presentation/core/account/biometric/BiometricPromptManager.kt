package com.zalvara.connect.presentation.core.account.biometric

import android.content.Context

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zalvara.connect.R

class BiometricPromptManager(
    val context: Context,
) {
    /**
     * Built once, when the manager is constructed, from the given context.
     */
    val biometricManager: BiometricManager = BiometricManager.from(context)

    /**
     * Turning on the biometric login asks for the user's biometric once; [callback] runs when it is accepted. A
     * device with no biometric enrolled shows nothing (the stored flag stays as set).
     */
    fun initializeBiometric(callback: () -> Unit, fragment: Fragment) {
        if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS) return
        val prompt = BiometricPrompt(fragment, ContextCompat.getMainExecutor(context), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = callback()
        })
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.biometric_prompt_title))
                .setNegativeButtonText(context.getString(android.R.string.cancel))
                .build()
        )
    }
}
