/*
 * Exposes constant build identification fields: version, head and dirty.
 */
package tv.anypoint.flower.sdk.core.util

class FlowerSdkVersion {
  val version: String = "2.8.3"
  val head: String = "24ac091a1a143b2d36daef69e6ec9afc23209be0"
  val dirty: Boolean = true
}
