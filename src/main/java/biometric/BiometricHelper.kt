/*
 * Holds a BiometricManager taken once from the given context.
 */
package biometric

import android.content.Context

import androidx.biometric.BiometricManager

class BiometricHelper  constructor(val context: Context) {
    val biometricManager = BiometricManager.from(context)
}
