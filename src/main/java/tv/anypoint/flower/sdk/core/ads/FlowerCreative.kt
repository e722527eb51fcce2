/*
 * Describes an ad creative with a fixed url and a mutable type and size.
 */
package tv.anypoint.flower.sdk.core.ads

interface FlowerCreative {
  val url: String
  var type: String?
  var width: Int
  var height: Int
}
