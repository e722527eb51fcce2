package com.zalvara.connect.presentation.core.account.biometric

import android.content.Context

import androidx.biometric.BiometricManager

class BiometricPromptManager(
    val context: Context,
) {
    /**
     * Built once, when the manager is constructed, from the given context.
     */
    val biometricManager: BiometricManager = BiometricManager.from(context)
}
