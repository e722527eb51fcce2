/*
 * Wraps a subclass's manifest rewrite in a logged, guarded call. manipulate runs doManipulate
 * through a TaskRunner and sets instant to the current time just before it. On any throwable it
 * logs the error, reports a FlowerError to the ads manager's listeners and returns an empty string
 * in place of the manifest. The constructor dereferences the ads manager's manipulation proxy,
 * player adapter and linear TV handler with !!, so all three must be set before a manipulator is
 * built.
 */
package tv.anypoint.flower.sdk.core.manifest

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.api.FlowerError
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.manifest.hls.parser.HlsParseException
import tv.anypoint.flower.sdk.core.media.MediaItemManageService
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.util.TaskRunner

/**
 * Base class for manifest manipulators; subclasses rewrite the manifest text in [doManipulate].
 */
abstract class ManifestManipulator(
  val mediaId: String,
  val adsManager: FlowerAdsManagerImpl,
  val mediaItemManageService: MediaItemManageService
) {
  companion object : FLogging()

  /**
   * Resolved on first use, so the container instance only has to exist by then.
   */
  val sdkContainer: SdkContainer by lazy { SdkContainer.instance }

  /** The creative type this manipulator inserts (HLS or DASH). */
  abstract val creativeType: CreativeType

  val mediaItemManager: MediaItemManageService
    get() = mediaItemManageService

  val manipulationProxy = adsManager.manipulationProxy!!
  val mediaPlayerAdapter = adsManager.mediaPlayerAdapter!!
  val linearTvAdHandler = adsManager.linearTvAdHandler!!
  protected val httpClient by lazy { sdkContainer.httpClient }

  var enabled = true

  var started = false
  var contentId: String? = null


  var baseUrl: String? = null

  lateinit var instant: Instant

  private val taskRunner = TaskRunner()

  private val listeners: MutableList<(Any?) -> Unit> = mutableListOf()
  abstract fun doManipulate(text: String, requestUri: String): String

  /** End of the content delivered so far, in ms of the media item. */
  abstract fun getLastPeriodEnd(): Long

  fun manipulate(text: String, requestUri: String): String {
    return try {
      taskRunner.run {
        logger.verbose { "Manipulate start - mediaId: $mediaId, text.length: ${text.length}, requestUri: $requestUri" }
        // Set before doManipulate so subclasses can read it as the time of this pass; reading
        // instant before the first manipulate call throws because it is lateinit.
        instant = Clock.System.now()
        doManipulate(text, requestUri).also {
          logger.verbose { "Manipulate end - mediaId: $mediaId, text.length: ${it.length}, requestUri: $requestUri" }
        }
      }
    } catch (e: Throwable) {
      // The exception type only changes the log message; both branches report the same error to
      // listeners.
      if (e is HlsParseException) {
        logger.error(e) { "Failed to parse m3u8 playlist" }
      } else {
        logger.error(e) { "Failed to manipulate playlist" }
      }
      manipulationProxy.flowerAdsManager.adsManagerListeners.onError(FlowerError(e.message))
      ""
    }
  }

  fun notifyListeners() {
    listeners.forEach { it(null) }
  }
}
