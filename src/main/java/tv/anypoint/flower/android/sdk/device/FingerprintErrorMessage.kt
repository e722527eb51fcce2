/*
 * Supplies the lazy log text used when handling the fingerprint result throws.
 */
package tv.anypoint.flower.android.sdk.device

internal object FingerprintErrorMessage : () -> String {
  override fun invoke() = "Failed to load fingerprint ID."
}
