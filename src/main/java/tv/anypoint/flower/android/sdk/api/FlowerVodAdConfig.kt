package tv.anypoint.flower.android.sdk.api

/**
 * A data configuration class used for VOD ads.
 *
 * @property adTagUrl The ad tag URL for Google IMA.
 * @property contentId The content id of the ad.
 * @property contentDuration The duration of the content in milliseconds.
 * @property requestTimeout The timeout in milliseconds of a HTTP request to fetch VAST XML document.
 * @property minPrepareDuration The minimum duration of a preparable ad in milliseconds.
 * @property rewindDuration The duration of the rewind to build a continuous playlist.
 * @property extraParams The extra parameters to add to the Google IMA tag URL.
 * @property adTagHeaders The headers to be attached to a HTTP request to fetch VAST XML document.
 */
data class FlowerVodAdConfig(
    override val adTagUrl: String,
    val contentId: String,
    val contentDuration: Long,
    val requestTimeout: Long? = null,
    val minPrepareDuration: Long? = null,
    val rewindDuration: Long? = null,
    val extraParams: Map<String, String>? = null,
    val adTagHeaders: Map<String, String>? = null,
) : FlowerAdConfig
