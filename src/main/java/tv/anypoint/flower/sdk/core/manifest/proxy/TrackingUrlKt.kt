/*
 * Reads, appends and removes the tracking-id query parameter that ManipulationProxy uses to key
 * its manipulators.
 */
package tv.anypoint.flower.sdk.core.manifest.proxy

import io.ktor.http.URLBuilder
import io.ktor.http.Url
import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID

/** The query parameter that tags a media URL with its tracking id (ManipulationProxy's key). */
const val FLOWER_MEDIA_TRACKING_ID = "flowerMediaTrackingId"

/**
 * Parsed with Ktor's Url; returns "" when the parameter is absent.
 */
internal val String.trackingId: String
    get() {
        val url = Url(this)
        return url.parameters[FLOWER_MEDIA_TRACKING_ID].orEmpty()
    }

@JvmName("trackingIdOf")
internal fun String.getTrackingId(): String = trackingId

/**
 * Example: "a.m3u8" becomes "a.m3u8?flowerMediaTrackingId=s", and "a?x=1" becomes
 * "a?x=1&flowerMediaTrackingId=s".
 */
internal fun String.appendTrackingId(
    sessionId: String = UUID.generateUUID().toString(),
): String {
    val param = "${FLOWER_MEDIA_TRACKING_ID}=$sessionId"
    if (!this.contains("?")) {
        return "$this?$param"
    }
    // This is a substring test, so an id already present is kept and sessionId is ignored.
    if (this.contains("${FLOWER_MEDIA_TRACKING_ID}=")) {
        return this
    }
    if (this.endsWith("&") || this.endsWith("?")) {
        return this + param
    }
    return "$this&$param"
}

/** Call form used by the creative media classes: `appendTrackingId(url, sessionId)`. */
@JvmName("appendTrackingIdTo")
internal fun appendTrackingId(url: String, sessionId: String): String = url.appendTrackingId(sessionId)

/**
 * Rebuilds the URL through Ktor's URLBuilder, so other parts may come back encoded differently.
 */
internal fun String.clearTrackingId(): String {
    val builder = URLBuilder(this)
    builder.parameters.remove(FLOWER_MEDIA_TRACKING_ID)
    return builder.buildString()
}
