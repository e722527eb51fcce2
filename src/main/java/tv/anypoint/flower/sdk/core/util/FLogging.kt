/*
 * Base for companion objects that supply a logger tagged FlowerSDK, or FlowerSDK:filename when a
 * filename is given.
 */
package tv.anypoint.flower.sdk.core.util

import ref.ott.org.lighthousegames.logging.logging

open class FLogging(filename: String? = null) {
  val logger: Logger

  init {
    val base = "FlowerSDK"
    val name = filename?.let {
      "$base:$it"
    } ?: base
    logger = Logger(logging(name))
  }
}
