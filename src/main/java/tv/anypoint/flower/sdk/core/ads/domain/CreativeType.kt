/*
 * Maps creative media to a fixed set of types, either by MIME value or by the file extension in a
 * URL's path; both lookups throw a Throwable when nothing matches.
 */
package tv.anypoint.flower.sdk.core.ads.domain

import io.ktor.http.Url
import java.util.Locale

enum class CreativeType(val value: String) {
    HLS("application/x-mpegURL"),
    DASH("application/dash+xml"),
    MP4("video/mp4"),
    WEBM("video/webm"),
    MP2T("video/MP2T"),
    PNG("image/png"),
    ;

    companion object {
        fun fromValue(value: String): CreativeType {
            // Both sides are lowercased with Locale.ROOT, so "VIDEO/MP2T" resolves to MP2T under
            // any default locale.
            return entries.find { it.value.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) }
                ?: throw Throwable("Unknown creative type: $value")
        }

        fun fromUrl(urlString: String): CreativeType {
            // Last path segment of the parsed URL decides the type
            val fileName = Url(urlString).encodedPath.split("/").last()

            // Matching is case-sensitive and never yields PNG; "/ads/clip.m4f?x=1" yields MP4
            // because the query is not part of encodedPath.
            return when {
                fileName.endsWith(".m3u8") -> HLS
                fileName.endsWith(".mpd") -> DASH
                fileName.endsWith(".mp4") -> MP4
                fileName.endsWith(".m4f") -> MP4
                fileName.endsWith(".webm") -> WEBM
                fileName.endsWith(".ts") -> MP2T
                else -> throw Throwable("Unknown creative type: $urlString")
            }
        }
    }
}
