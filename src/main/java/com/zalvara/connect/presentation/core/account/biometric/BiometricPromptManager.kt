package com.zalvara.connect.presentation.core.account.biometric

import android.content.Context

import androidx.biometric.BiometricPrompt
import androidx.navigation.NavArgsLazy

class BiometricPromptManager(
    val context: Context,
) {
    /**
     * Built once, when the manager is constructed, from the given context.
     */
    val biometricManager: NavArgsLazy = NavArgsLazy(BiometricPrompt(context))
}
