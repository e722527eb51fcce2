/*
 * Builds the success log text lazily, reading the service's fingerprintId only when the logger
 * invokes it.
 */
package tv.anypoint.flower.android.sdk.device

import v2.a_2

internal class FingerprintLoadedMessage(
  private val service: AndroidDeviceService,
  private val result: a_2
) : () -> String {
  override fun invoke() = "Load fingerprint ID: ${service.fingerprintId}(${result.a})"
}
