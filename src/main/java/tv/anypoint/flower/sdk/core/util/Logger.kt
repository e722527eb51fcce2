/*
 * Wraps a KmLog so each level method first checks the global KmLogging flag for that level and
 * returns early when it is off, which means the message lambda is only evaluated when the entry
 * will be written. Entries go to the wrapped log under its own tag, and the error and warn
 * overloads that take a throwable pass it along.
 */
package tv.anypoint.flower.sdk.core.util

import ref.ott.org.lighthousegames.logging.KmLog
import ref.ott.org.lighthousegames.logging.KmLogging
import tv.anypoint.flower.sdk.core.common.SdkContainer

class Logger(
  private val logger: KmLog
) {

  private val sdkContainer: SdkContainer by lazy {
    SdkContainer.instance
  }

  fun error(msg: () -> Any?){
    if (KmLogging.isLoggingError().not()) {
      return
    }
    // Passing null here means no throwable is attached to the entry.
    logger.errorApi(logger.tagName, "${msg()}", null)
  }

  fun warn(msg: () -> Any?){
    if (KmLogging.isLoggingWarning().not()) {
      return
    }
    logger.warnApi(logger.tagName, "${msg()}", null)
  }

  fun error(e: Throwable?, msg: () -> Any?){
    if (KmLogging.isLoggingError().not()) {
      return
    }
    logger.errorApi(logger.tagName, "${msg()}", e)
  }

  fun warn(e: Throwable?, msg: () -> Any?){
    if (KmLogging.isLoggingWarning().not()) {
      return
    }
    logger.warnApi(logger.tagName, "${msg()}", e)
  }

  fun debug(msg: () -> Any?){
    if (KmLogging.isLoggingDebug().not()) {
      return
    }
    logger.debugApi(logger.tagName, "${msg()}")
  }

  fun info(msg: () -> Any?){
    if (KmLogging.isLoggingInfo().not()) {
      return
    }
    logger.infoApi(logger.tagName, "${msg()}")
  }

  fun verbose(msg: () -> Any?){
    if (KmLogging.isLoggingVerbose().not()) {
      return
    }
    logger.verboseApi(logger.tagName, "${msg()}")
  }
}
