package tv.anypoint.flower.sdk.core.util

/** What the platform the SDK runs on can play. */
object PlatformUtil {
    /**
     * Whether overlay ads must use a single-file creative (MP4, WEBM). Android's players stream HLS
     * and DASH, so they don't.
     */
    fun prefersSingleMedia(): Boolean = false
}
